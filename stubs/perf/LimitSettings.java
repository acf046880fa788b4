// Stand-in for a Firebase Performance internal: rate limits chosen by whether a flag is set, and the handler they go to.
package perf;

public final class LimitSettings {
    public interface Handler {
        void apply(boolean flag);
    }

    public static final class Limits {
        public long first;
        public long second;
        public long firstIfSet;
        public long firstIfUnset;
        public long secondIfSet;
        public long secondIfUnset;
    }

    public final Limits limits = new Limits();
    public final Handler handler;

    public LimitSettings(Handler handler) {
        this.handler = handler;
    }
}
