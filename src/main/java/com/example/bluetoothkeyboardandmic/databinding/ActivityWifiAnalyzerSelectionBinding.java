/*
 * Binds the activity_wifi_analyzer_selection layout to typed fields. inflate builds the view tree
 * from the resource and passes its root to bind. bind checks eleven child IDs one after another
 * and treats the root itself as the rootLy field. Only when every lookup succeeds does bind
 * construct the immutable binding. Otherwise it throws a NullPointerException naming the first ID
 * it could not find. A binding that exists therefore never holds a null field, and getRoot() and
 * rootLy refer to the same RelativeLayout.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Exposes twelve public view fields plus the private root. All are final and are filled once by
 * the private constructor that bind calls.
 */
public final class ActivityWifiAnalyzerSelectionBinding
implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final FrameLayout bottom;
    @NonNull
    public final LinearLayout btnAccessPoint;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout btnChannelGrapgh;
    @NonNull
    public final LinearLayout btnChannelRatings;
    @NonNull
    public final LinearLayout btnSignalStrength;
    /**
     * Set from the same object as rootView, so code may use rootLy or getRoot() interchangeably.
     */
    @NonNull
    public final RelativeLayout rootLy;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final LinearLayout top;

    /**
     * Takes the root twice, as rootView and rootLy. bind passes the one RelativeLayout into both
     * positions, so they cannot diverge.
     */
    private ActivityWifiAnalyzerSelectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg, @NonNull FrameLayout bottom, @NonNull LinearLayout btnAccessPoint, @NonNull ImageView btnBack, @NonNull LinearLayout btnChannelGrapgh, @NonNull LinearLayout btnChannelRatings, @NonNull LinearLayout btnSignalStrength, @NonNull RelativeLayout rootLy, @NonNull ScrollView scrollView, @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout top) {
        this.rootView = rootView;
        this.bg = bg;
        this.bottom = bottom;
        this.btnAccessPoint = btnAccessPoint;
        this.btnBack = btnBack;
        this.btnChannelGrapgh = btnChannelGrapgh;
        this.btnChannelRatings = btnChannelRatings;
        this.btnSignalStrength = btnSignalStrength;
        this.rootLy = rootLy;
        this.scrollView = scrollView;
        this.title1 = title1;
        this.title2 = title2;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityWifiAnalyzerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The root is not attached anywhere until the caller adds
        // getRoot() to a window or container.
        return ActivityWifiAnalyzerSelectionBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiAnalyzerSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps the returned view equal to the layout root even when a
        // parent is given; the parent then only lends layout parameters. If attachToParent is
        // true, parent must not be null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_wifi_analyzer_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityWifiAnalyzerSelectionBinding.bind(root);
    }

    @NonNull
    public static ActivityWifiAnalyzerSelectionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported when that view is missing
        int id = R.id.bg;
        // findChildViewById returns null when no descendant has the ID, and each such null ends
        // the chain at the matching check.
        ImageView bg = ViewBindings.findChildViewById(rootView, id);
        if (bg != null) {
            id = R.id.bottom;
            FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom != null) {
                id = R.id.btn_access_point;
                LinearLayout btnAccessPoint = ViewBindings.findChildViewById(rootView, id);
                if (btnAccessPoint != null) {
                    id = R.id.btnBack;
                    ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
                    if (btnBack != null) {
                        id = R.id.btn_channel_grapgh;
                        LinearLayout btnChannelGrapgh = ViewBindings.findChildViewById(rootView, id);
                        if (btnChannelGrapgh != null) {
                            id = R.id.btn_channel_ratings;
                            LinearLayout btnChannelRatings = ViewBindings.findChildViewById(rootView, id);
                            if (btnChannelRatings != null) {
                                id = R.id.btn_signal_strength;
                                LinearLayout btnSignalStrength = ViewBindings.findChildViewById(rootView, id);
                                if (btnSignalStrength != null) {
                                    // the root view itself is the rootLy layout
                                    RelativeLayout rootLy = (RelativeLayout) rootView;
                                    // rootLy needs no lookup and cannot be missing. A failure
                                    // after this point can only come from scrollView, title1,
                                    // title2 or top, in that order.
                                    id = R.id.scrollView;
                                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        id = R.id.title_1;
                                        TextView title1 = ViewBindings.findChildViewById(rootView, id);
                                        if (title1 != null) {
                                            id = R.id.title_2;
                                            TextView title2 = ViewBindings.findChildViewById(rootView, id);
                                            if (title2 != null) {
                                                id = R.id.top;
                                                LinearLayout top = ViewBindings.findChildViewById(rootView, id);
                                                if (top != null) {
                                                    // rootLy appears twice in this call, filling both
                                                    // the rootView and rootLy parameters; the argument
                                                    // order must stay aligned with the constructor's.
                                                    return new ActivityWifiAnalyzerSelectionBinding(rootLy, bg, bottom, btnAccessPoint, btnBack, btnChannelGrapgh, btnChannelRatings, btnSignalStrength, rootLy, scrollView, title1, title2, top);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup failed. For example, if btnChannelRatings is absent,
        // the exception names that resource, and btnSignalStrength and every later view are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
