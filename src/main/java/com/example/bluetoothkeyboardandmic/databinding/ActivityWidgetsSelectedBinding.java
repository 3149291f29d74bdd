/*
 * Binds the activity_widgets_selected layout to typed fields. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind looks up seven child views by ID in a fixed
 * order and stores them, with the root, in an immutable instance. If a required child is absent,
 * bind stops at the first missing one and throws a NullPointerException naming that ID. A caller
 * therefore gets either every field non-null or no binding at all.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

/**
 * Holds the root RelativeLayout and its seven child views. Every field is final and is set once by
 * the private constructor, which only bind calls.
 */
public final class ActivityWidgetsSelectedBinding
implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout adViewContainer;
    @NonNull
    public final ImageView addWidget;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CarouselRecyclerview carouselRecyclerview;
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final TextView tvTitle;

    private ActivityWidgetsSelectedBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adViewContainer, @NonNull ImageView addWidget, @NonNull ImageView bg, @NonNull ImageView btnBack, @NonNull CarouselRecyclerview carouselRecyclerview, @NonNull LinearLayout top, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.addWidget = addWidget;
        this.bg = bg;
        this.btnBack = btnBack;
        this.carouselRecyclerview = carouselRecyclerview;
        this.top = top;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWidgetsSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached; the caller must attach getRoot() itself.
        return ActivityWidgetsSelectedBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetsSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of inflate and done below, so the view returned here is always
        // the layout's own root and never the parent. A non-null parent still supplies layout
        // parameters. When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_widgets_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityWidgetsSelectedBinding.bind(root);
    }

    @NonNull
    public static ActivityWidgetsSelectedBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported when that view is missing
        int id = R.id.ad_view_container;
        // findChildViewById searches the descendants of rootView and returns null when no view has
        // the ID; each null check below depends on that.
        RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (adViewContainer != null) {
            id = R.id.add_widget;
            ImageView addWidget = ViewBindings.findChildViewById(rootView, id);
            if (addWidget != null) {
                id = R.id.bg;
                ImageView bg = ViewBindings.findChildViewById(rootView, id);
                if (bg != null) {
                    id = R.id.btnBack;
                    ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                    if (btnBack != null) {
                        id = R.id.carouselRecyclerview;
                        CarouselRecyclerview carouselRecyclerview = ViewBindings.findChildViewById(rootView, id);
                        if (carouselRecyclerview != null) {
                            id = R.id.top;
                            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
                            if (top != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // Reached only when all seven lookups succeed. The cast throws
                                    // ClassCastException if the layout's root is not a
                                    // RelativeLayout.
                                    return new ActivityWidgetsSelectedBinding((RelativeLayout)rootView, adViewContainer, addWidget, bg, btnBack, carouselRecyclerview, top, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed first. For example, if btnBack is absent, id still
        // equals R.id.btnBack and carouselRecyclerview, top and tvTitle are never looked up. The
        // message then ends with the resource name for btnBack, and only that first gap is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
