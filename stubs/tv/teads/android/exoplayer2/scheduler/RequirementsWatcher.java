// Stand-in for Teads' copy of ExoPlayer: requirements watcher with its obfuscated state (network callback g,
// not-met requirements f, re-check a()) and the network callback b_2.
package tv.teads.android.exoplayer2.scheduler;

public final class RequirementsWatcher {
    public Object g;
    public int f;

    /** Re-checks the requirements; none are watched on this machine. */
    public void a() {
    }

    public final class b_2 {
        public final RequirementsWatcher this$0 = RequirementsWatcher.this;
    }
}
