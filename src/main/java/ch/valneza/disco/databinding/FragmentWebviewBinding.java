/*
 * Wraps the web view screen layout: close, title and browser TextViews, a ProgressBar, the WebView
 * and an error TextView. The constructor resolves all six by ID from the root that inflate
 * produces. inflate alone decides whether that root is added to parent.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.valneza.disco.R;

public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * closeButton and browserButton are declared as TextViews, not Buttons, so only TextView
     * members are available on them.
     */
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView browserButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView errorView;

    private FragmentWebviewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.titleTextView = rootView.findViewById(R.id.titleTextView);
        this.browserButton = rootView.findViewById(R.id.browserButton);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.webView = rootView.findViewById(R.id.webView);
        this.errorView = rootView.findViewById(R.id.errorView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only to build layout params for the root. Because the attach flag is
        // false, the inflater returns the layout root itself, which the cast below expects to be a
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWebviewBinding((LinearLayout) root);
    }
}
