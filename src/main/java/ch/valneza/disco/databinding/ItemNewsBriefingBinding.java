/*
 * Binds the item_news_briefing layout to typed view fields so callers reach its six child views
 * without repeated lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind. bind resolves every child once and builds the binding
 * through the private constructor. A binding exists only when every required child was found, so
 * all public fields are non-null.
 */
package ch.valneza.disco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.valneza.disco.R;

public final class ItemNewsBriefingBinding implements ViewBinding {
    @NonNull
    public final TextView iahBriefingActionTextView;
    @NonNull
    public final View iahBriefingGradientView;
    @NonNull
    public final ImageView iahBriefingImageView1;
    @NonNull
    public final ImageView iahBriefingImageView2;
    @NonNull
    public final TextView iahBriefingLeadTextView;
    @NonNull
    public final TextView iahBriefingTitleTextView;
    /**
     * Kept private and exposed through getRoot, which returns it as the ConstraintLayout that bind
     * cast it to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemNewsBriefingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iahBriefingActionTextView, @NonNull View iahBriefingGradientView, @NonNull ImageView iahBriefingImageView1, @NonNull ImageView iahBriefingImageView2, @NonNull TextView iahBriefingLeadTextView, @NonNull TextView iahBriefingTitleTextView) {
        this.rootView = rootView;
        this.iahBriefingActionTextView = iahBriefingActionTextView;
        this.iahBriefingGradientView = iahBriefingGradientView;
        this.iahBriefingImageView1 = iahBriefingImageView1;
        this.iahBriefingImageView2 = iahBriefingImageView2;
        this.iahBriefingLeadTextView = iahBriefingLeadTextView;
        this.iahBriefingTitleTextView = iahBriefingTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the six children in a fixed order and stops at the first one that is absent.
     * Nothing is constructed unless every lookup succeeds.
     */
    @NonNull
    public static ItemNewsBriefingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the chain fails it still holds the
        // identifier of the first missing child; for example, if only the second image view is
        // absent, id ends as R.id.iahBriefingImageView2.
        int id = R.id.iah_briefing_action_text_view;
        TextView iahBriefingActionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (iahBriefingActionTextView != null) {
            id = R.id.iahBriefingGradientView;
            View iahBriefingGradientView = ViewBindings.findChildViewById(rootView, id);
            if (iahBriefingGradientView != null) {
                id = R.id.iahBriefingImageView1;
                ImageView iahBriefingImageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iahBriefingImageView1 != null) {
                    id = R.id.iahBriefingImageView2;
                    ImageView iahBriefingImageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iahBriefingImageView2 != null) {
                        id = R.id.iah_briefing_lead_text_view;
                        TextView iahBriefingLeadTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (iahBriefingLeadTextView != null) {
                            id = R.id.iahBriefingTitleTextView;
                            TextView iahBriefingTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (iahBriefingTitleTextView != null) {
                                // The root itself must be a ConstraintLayout, otherwise this cast
                                // throws ClassCastException even when every child was found.
                                return new ItemNewsBriefingBinding((ConstraintLayout) rootView, iahBriefingActionTextView, iahBriefingGradientView, iahBriefingImageView1, iahBriefingImageView2, iahBriefingLeadTextView, iahBriefingTitleTextView);
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing identifier into its resource name so the exception names the
        // missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemNewsBriefingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout parameters. The view
     * is then added by hand when requested, which means parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static ItemNewsBriefingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_briefing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
