/*
 * Wraps the item_newsletter layout and exposes its header views, the email input with its
 * validation error text and send button, the terms text, and a response area made of a container,
 * icon and text. inflate creates the view and passes it to bind, while code holding an inflated
 * view calls bind directly. Both reach the private constructor, which resolves every child through
 * required.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.disco.R;

public final class ItemNewsletterBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView inlLogoImageView;
    @NonNull
    public final TextView inlTitleTextView;
    @NonNull
    public final TextView inlDescriptionTextView;
    @NonNull
    public final EditText inlInputEditText;
    @NonNull
    public final TextView inlEmailValidationErrorTextView;
    @NonNull
    public final Button inlSendButton;
    @NonNull
    public final TextView inlAcceptTermsTextView;
    @NonNull
    public final LinearLayout inlResponseResultContainer;
    @NonNull
    public final ImageView inlResponseResultIconImageView;
    @NonNull
    public final TextView inlResponseResultTextView;

    private ItemNewsletterBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Lookups run in field order and stop at the first absent id. Each cast expects the found
        // view to be of the declared widget type; any other type throws a ClassCastException.
        this.inlLogoImageView = (ImageView) required(rootView, R.id.inlLogoImageView);
        this.inlTitleTextView = (TextView) required(rootView, R.id.inlTitleTextView);
        this.inlDescriptionTextView = (TextView) required(rootView, R.id.inlDescriptionTextView);
        this.inlInputEditText = (EditText) required(rootView, R.id.inlInputEditText);
        this.inlEmailValidationErrorTextView = (TextView) required(rootView, R.id.inlEmailValidationErrorTextView);
        this.inlSendButton = (Button) required(rootView, R.id.inlSendButton);
        this.inlAcceptTermsTextView = (TextView) required(rootView, R.id.inlAcceptTermsTextView);
        this.inlResponseResultContainer = (LinearLayout) required(rootView, R.id.inlResponseResultContainer);
        this.inlResponseResultIconImageView = (ImageView) required(rootView, R.id.inlResponseResultIconImageView);
        this.inlResponseResultTextView = (TextView) required(rootView, R.id.inlResponseResultTextView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    private static View required(View rootView, int id) {
        // Searches the descendants of rootView. When nothing matches, the exception message uses
        // getResourceName to show which id was absent.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static ItemNewsletterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so the parent only provides layout params here. When
        // attachToParent is true the view is added below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_newsletter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsletterBinding bind(@NonNull View rootView) {
        return new ItemNewsletterBinding(rootView);
    }
}
