// Stand-in for an obfuscated class of Teads' copy of ExoPlayer: the async codec callback's flush state
// (lock a, pending flushes k, shut down l, flush done a(), error b(e)).
package tv.teads.android.exoplayer2.mediacodec;

public final class f_2 {
    public final Object a = new Object();
    public long k;
    public boolean l;
    public IllegalStateException error;

    public void a() {
        error = null;
    }

    public void b(IllegalStateException e) {
        error = e;
    }
}
