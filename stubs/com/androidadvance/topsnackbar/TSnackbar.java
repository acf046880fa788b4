// Stand-in for TopSnackbar (com.androidadvance:topsnackbar, not served): a bar with a message and
// an action shown at the top of the screen's content until its time is up or it is dismissed.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView action;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(0xFF323232);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new TextView(parent.getContext());
        action.setTextColor(0xFFFFC107);
        action.setVisibility(View.GONE);
        view.addView(action);
    }

    /** The bar goes over the content of the window that holds view. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup content = view.getRootView().findViewById(android.R.id.content);
        return new TSnackbar(content != null ? content : (ViewGroup) view.getRootView(), text, duration);
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
        return this;
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        // Each call posts its own timed dismiss, and no manager queues bars as TopSnackbar does,
        // so several bars can be on screen together and none slides in.
        if (duration != LENGTH_INDEFINITE) view.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
    }

    public void dismiss() {
        // The bar is removed at once, where the library animates it out first.
        parent.removeView(view);
    }

    public boolean isShown() {
        return view.getParent() != null;
    }
}
