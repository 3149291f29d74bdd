/*
 * Binds the activity_bluetooth_mouse layout to typed references for its root and 12 required views
 * inside it. inflate inflates the layout and passes the root to bind, and bind finds each view by
 * id before building the object. A single missing view makes bind throw, so no partly filled
 * binding is returned. All fields are final and set once.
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

public final class ActivityBluetoothMouseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout btnLeftClick;

    @NonNull
    public final LinearLayout btnRightClick;

    @NonNull
    public final ImageView disconnectBtn;

    @NonNull
    public final ImageView ivScrolling;

    @NonNull
    public final LinearLayout lyMouse;

    /**
     * lyRootAd and rootLy are found among the root's descendants, so neither can be the rootView
     * object itself.
     */
    @NonNull
    public final RelativeLayout lyRootAd;

    @NonNull
    public final RelativeLayout rootLy;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final LinearLayout top;

    /**
     * Called only from bind once all 12 lookups have succeeded; each argument goes into the field
     * of the same name.
     */
    private ActivityBluetoothMouseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
            @NonNull ImageView btnBack, @NonNull LinearLayout btnLeftClick,
            @NonNull LinearLayout btnRightClick, @NonNull ImageView disconnectBtn,
            @NonNull ImageView ivScrolling, @NonNull LinearLayout lyMouse,
            @NonNull RelativeLayout lyRootAd, @NonNull RelativeLayout rootLy,
            @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout top) {
        this.rootView = rootView;
        this.bg = bg;
        this.btnBack = btnBack;
        this.btnLeftClick = btnLeftClick;
        this.btnRightClick = btnRightClick;
        this.disconnectBtn = disconnectBtn;
        this.ivScrolling = ivScrolling;
        this.lyMouse = lyMouse;
        this.lyRootAd = lyRootAd;
        this.rootLy = rootLy;
        this.title1 = title1;
        this.title2 = title2;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBluetoothMouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothMouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added to parent by hand only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_bluetooth_mouse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout; the cast in the return runs only after all 12 lookups
     * succeed.
     */
    @NonNull
    public static ActivityBluetoothMouseBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends the lookup.
        int id;
        // Normal completion returns from inside the block, so break is the only way out, and it
        // leaves id set to the failed lookup. Example: with bg and btnBack present but
        // btn_left_click absent, id is R.id.btn_left_click when the break runs.
        missingId: {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_left_click;
            LinearLayout btnLeftClick = ViewBindings.findChildViewById(rootView, id);
            if (btnLeftClick == null) {
                break missingId;
            }

            id = R.id.btn_right_click;
            LinearLayout btnRightClick = ViewBindings.findChildViewById(rootView, id);
            if (btnRightClick == null) {
                break missingId;
            }

            id = R.id.disconnect_btn;
            ImageView disconnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (disconnectBtn == null) {
                break missingId;
            }

            id = R.id.iv_scrolling;
            ImageView ivScrolling = ViewBindings.findChildViewById(rootView, id);
            if (ivScrolling == null) {
                break missingId;
            }

            id = R.id.ly_mouse;
            LinearLayout lyMouse = ViewBindings.findChildViewById(rootView, id);
            if (lyMouse == null) {
                break missingId;
            }

            id = R.id.ly_root_ad;
            // A view that has this id but is not a RelativeLayout throws ClassCastException here
            // instead of taking the break.
            RelativeLayout lyRootAd = ViewBindings.findChildViewById(rootView, id);
            if (lyRootAd == null) {
                break missingId;
            }

            id = R.id.root_ly;
            RelativeLayout rootLy = ViewBindings.findChildViewById(rootView, id);
            if (rootLy == null) {
                break missingId;
            }

            id = R.id.title_1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title_2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null.
            return new ActivityBluetoothMouseBinding((RelativeLayout) rootView, bg, btnBack,
                    btnLeftClick, btnRightClick, disconnectBtn, ivScrolling, lyMouse, lyRootAd,
                    rootLy, title1, title2, top);
        }
        // getResourceName yields a readable package:type/entry name for the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        // The fixed prefix followed by that name is the whole message, and no binding object
        // exists once this throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
