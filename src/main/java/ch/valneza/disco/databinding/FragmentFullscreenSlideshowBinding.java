/*
 * Gives typed access to the fullscreen slideshow: a FrameLayout root over a ViewPager, a counter
 * text and a close control. inflate builds the tree detached, adds it to the parent when asked,
 * and wraps it. The constructor finds the three children by id once.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ch.valneza.disco.R;

public final class FragmentFullscreenSlideshowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ViewPager slideshowPager;
    @NonNull
    public final TextView slideshowCounter;
    @NonNull
    public final TextView slideshowClose;

    private FragmentFullscreenSlideshowBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Nothing is configured here: the pager has no adapter and the counter shows the layout's
        // text until other code sets them.
        this.slideshowPager = rootView.findViewById(R.id.slideshowPager);
        this.slideshowCounter = rootView.findViewById(R.id.slideshowCounter);
        this.slideshowClose = rootView.findViewById(R.id.slideshowClose);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFullscreenSlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned root is the slideshow's own FrameLayout.
        View root = inflater.inflate(R.layout.fragment_fullscreen_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root of another type throws ClassCastException here.
        return new FragmentFullscreenSlideshowBinding((FrameLayout) root);
    }
}
