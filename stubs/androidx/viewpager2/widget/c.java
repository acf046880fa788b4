// Stand-in for an obfuscated ViewPager2 internal: its page-change callback type (named only).
package androidx.viewpager2.widget;

public final class c {
}
