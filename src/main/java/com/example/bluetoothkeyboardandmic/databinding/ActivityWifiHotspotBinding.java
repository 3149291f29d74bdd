/*
 * Binds the activity_wifi_hotspot layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up seven child views by ID and reuses the root as rootLy. The
 * binding is created only if all lookups succeed; otherwise bind throws a NullPointerException
 * naming the first missing ID, so every field of a returned binding is non-null.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Holds eight public view fields and the private root, all final and assigned once in the private
 * constructor.
 */
public final class ActivityWifiHotspotBinding
implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final RelativeLayout lyRootAd;
    /**
     * Refers to the same RelativeLayout as rootView and getRoot().
     */
    @NonNull
    public final RelativeLayout rootLy;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final LinearLayout top;

    private ActivityWifiHotspotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg, @NonNull ImageView btnBack, @NonNull Button btnStart, @NonNull RelativeLayout lyRootAd, @NonNull RelativeLayout rootLy, @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout top) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnBack = btnBack;
        this.btnStart = btnStart;
        this.lyRootAd = lyRootAd;
        this.rootLy = rootLy;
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
    public static ActivityWifiHotspotBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root unattached, with no parent layout parameters; the caller
        // attaches getRoot() itself.
        return ActivityWifiHotspotBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root rather than the parent,
        // and attaching happens only through addView below. That call requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wifi_hotspot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityWifiHotspotBinding.bind(root);
    }

    @NonNull
    public static ActivityWifiHotspotBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, reported when that view is missing
        int id = R.id.bg;
        // Each lookup returns null when the ID is not found under rootView, and that null stops
        // the chain at the matching check.
        ImageView bg = ViewBindings.findChildViewById(rootView, id);
        if (bg != null) {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btn_start;
                Button btnStart = ViewBindings.findChildViewById(rootView, id);
                if (btnStart != null) {
                    id = R.id.ly_root_ad;
                    RelativeLayout lyRootAd = ViewBindings.findChildViewById(rootView, id);
                    if (lyRootAd != null) {
                        // the root view itself is the rootLy layout
                        RelativeLayout rootLy = (RelativeLayout) rootView;
                        // From here on, only title1, title2 or top can be reported missing,
                        // because rootLy is taken from the root without a lookup.
                        id = R.id.title_1;
                        TextView title1 = ViewBindings.findChildViewById(rootView, id);
                        if (title1 != null) {
                            id = R.id.title_2;
                            TextView title2 = ViewBindings.findChildViewById(rootView, id);
                            if (title2 != null) {
                                id = R.id.top;
                                LinearLayout top = ViewBindings.findChildViewById(rootView, id);
                                if (top != null) {
                                    // The cast above throws ClassCastException if the layout's
                                    // root is not a RelativeLayout; here the same object fills
                                    // both rootView and rootLy.
                                    return new ActivityWifiHotspotBinding(rootLy, bg, btnBack, btnStart, lyRootAd, rootLy, title1, title2, top);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_start is absent, id still equals R.id.btn_start, so the exception
        // names it and lyRootAd and the later views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
