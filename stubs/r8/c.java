// Stand-in for an obfuscated Firebase Performance class: a pending event, its metric (a) and app state (b).
package r8;

public final class c {
    public final Object a;
    public final Object b;

    public c(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
