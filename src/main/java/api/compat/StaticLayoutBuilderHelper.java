package api.compat;

import android.text.StaticLayout;
import android.text.TextPaint;

public final class StaticLayoutBuilderHelper {

    public static StaticLayout.Builder obtainBuilder(CharSequence text, int end, TextPaint p) {
        // Arguments map to start 0, end and width Integer.MAX_VALUE.
        return StaticLayout.Builder.obtain(text, 0, end, p, Integer.MAX_VALUE);
    }
}
