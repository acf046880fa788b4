/*
 * Binds the story details screen. Its FrameLayout root contains twelve views, from scrolling
 * content and embedded web and slideshow views to progress, error and extra FrameLayout
 * containers. inflate creates the tree and optionally attaches it, then the constructor resolves
 * every view by ID once. Each field is therefore a fixed reference into the same inflated tree
 * that getRoot returns.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;
import ch.valneza.disco.ui.screens.custom.ShareToolbarComponent;
import ch.valneza.disco.ui.screens.story.component.NewsletterComponentLayout;
import ch.valneza.unitystory.misc.widget.NestedScrollView;
import ch.valneza.unitystory.ui.actionbar.InlineActionBarView;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleView;

public final class FragmentStoryDetailsBinding implements ViewBinding {
    /**
     * The root is a FrameLayout rather than a LinearLayout, so its direct children are stacked on
     * top of one another instead of arranged in a row or column.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final NestedScrollView storyScrollView;
    @NonNull
    public final LinearLayout storyContent;
    @NonNull
    public final WebView storyWebView;
    @NonNull
    public final SlideshowInArticleView storySlideshow;
    @NonNull
    public final InlineActionBarView storyActionBar;
    @NonNull
    public final NewsletterComponentLayout storyNewsletter;
    @NonNull
    public final RecyclerView storyRelatedList;
    @NonNull
    public final ShareToolbarComponent storyToolbar;
    @NonNull
    public final ProgressBar storyProgress;
    @NonNull
    public final TextView storyErrorView;
    @NonNull
    public final FrameLayout storyOverlayContainer;
    @NonNull
    public final FrameLayout storyFullscreenContainer;

    /**
     * All twelve lookups walk the tree from the root once, here. Later field access is then a
     * plain read with no further search.
     */
    private FragmentStoryDetailsBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.storyScrollView = rootView.findViewById(R.id.storyScrollView);
        this.storyContent = rootView.findViewById(R.id.storyContent);
        // storyWebView is a platform WebView, while storySlideshow, storyActionBar and
        // storyScrollView come from the ch.valneza.unitystory package and are typed by their own
        // classes.
        this.storyWebView = rootView.findViewById(R.id.storyWebView);
        this.storySlideshow = rootView.findViewById(R.id.storySlideshow);
        this.storyActionBar = rootView.findViewById(R.id.storyActionBar);
        this.storyNewsletter = rootView.findViewById(R.id.storyNewsletter);
        this.storyRelatedList = rootView.findViewById(R.id.storyRelatedList);
        this.storyToolbar = rootView.findViewById(R.id.storyToolbar);
        this.storyProgress = rootView.findViewById(R.id.storyProgress);
        this.storyErrorView = rootView.findViewById(R.id.storyErrorView);
        this.storyOverlayContainer = rootView.findViewById(R.id.storyOverlayContainer);
        this.storyFullscreenContainer = rootView.findViewById(R.id.storyFullscreenContainer);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_story_details, parent, false);
        // When attachToParent is true, parent must be non-null because addView is invoked on it.
        // Since the inflater was told not to attach, this is the only attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a FrameLayout; any other type fails
        // with ClassCastException.
        return new FragmentStoryDetailsBinding((FrameLayout) root);
    }
}
