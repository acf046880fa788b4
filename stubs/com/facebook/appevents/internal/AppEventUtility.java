// Stand-in for the Facebook SDK: an activity's root view.
package com.facebook.appevents.internal;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class AppEventUtility {
    public static View getRootView(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        return window == null ? null : window.getDecorView().getRootView();
    }
}
