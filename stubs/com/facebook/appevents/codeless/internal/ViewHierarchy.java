// Stand-in for the Facebook SDK: view tree helpers used by advanced matching.
package com.facebook.appevents.codeless.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ViewHierarchy {
    public static String getHintOfView(View view) {
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        return hint == null ? "" : hint.toString();
    }

    public static ViewGroup getParentOfView(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    public static List<View> getChildrenOfView(View view) {
        ArrayList<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }
}
