package api.compat;

import android.text.StaticLayout;
import android.text.TextPaint;

public final class StaticLayoutBuilderHelper {

    public static StaticLayout.Builder obtainBuilder(CharSequence text, int w, TextPaint p) {
        // Arguments map to start 0, end w and width Integer.MAX_VALUE.
        return StaticLayout.Builder.obtain(text, 0, w, p, Integer.MAX_VALUE);
    }
}
