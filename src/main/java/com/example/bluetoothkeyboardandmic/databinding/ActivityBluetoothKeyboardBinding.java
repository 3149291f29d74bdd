/*
 * Wraps an inflated activity_bluetooth_keyboard layout and holds typed references to its root and
 * to 27 required views inside it. Callers either call inflate, which inflates the layout and hands
 * the result to bind, or call bind on a view they already have; both paths end in bind. bind looks
 * up every view by id and calls the private constructor only after all of them are found, so a
 * binding is built whole or not at all. Once built, every field is final and keeps the same view
 * for the life of the binding.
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

public final class ActivityBluetoothKeyboardBinding implements ViewBinding {
    /**
     * Top-level view of the layout, reachable only through getRoot; its type is RelativeLayout
     * because bind casts the root view to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public view references are set once in the constructor, and bind only constructs the object
     * when none of them is null.
     */
    @NonNull
    public final LinearLayout alphaKeyRow1;

    @NonNull
    public final LinearLayout alphaKeyRow2;

    @NonNull
    public final LinearLayout alphaKeyRow3;

    @NonNull
    public final LinearLayout alphaKeyRow4;

    @NonNull
    public final ImageView alphabetKeyboardBtn;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView disconnectBtn;

    @NonNull
    public final LinearLayout fkPotrait1;

    @NonNull
    public final LinearLayout fkPotrait2;

    @NonNull
    public final LinearLayout fkPotrait3;

    @NonNull
    public final LinearLayout fkPotrait4;

    @NonNull
    public final LinearLayout fkPotrait5;

    @NonNull
    public final LinearLayout fkPotrait6;

    @NonNull
    public final LinearLayout fullKeyboard;

    @NonNull
    public final ImageView fullKeyboardBtn;

    @NonNull
    public final LinearLayout keyboardAlphabets;

    @NonNull
    public final LinearLayout keyboardNumbers;

    @NonNull
    public final LinearLayout numKeyRow1;

    @NonNull
    public final LinearLayout numKeyRow2;

    @NonNull
    public final LinearLayout numKeyRow3;

    @NonNull
    public final LinearLayout numKeyRow4;

    @NonNull
    public final ImageView numKeyboardBtn;

    @NonNull
    public final ImageView screenRotate;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final LinearLayout top;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so every argument is
     * non-null; each one is stored in the field of the same name.
     */
    private ActivityBluetoothKeyboardBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout alphaKeyRow1, @NonNull LinearLayout alphaKeyRow2,
            @NonNull LinearLayout alphaKeyRow3, @NonNull LinearLayout alphaKeyRow4,
            @NonNull ImageView alphabetKeyboardBtn, @NonNull ImageView bg, @NonNull ImageView btnBack,
            @NonNull ImageView disconnectBtn, @NonNull LinearLayout fkPotrait1,
            @NonNull LinearLayout fkPotrait2, @NonNull LinearLayout fkPotrait3,
            @NonNull LinearLayout fkPotrait4, @NonNull LinearLayout fkPotrait5,
            @NonNull LinearLayout fkPotrait6, @NonNull LinearLayout fullKeyboard,
            @NonNull ImageView fullKeyboardBtn, @NonNull LinearLayout keyboardAlphabets,
            @NonNull LinearLayout keyboardNumbers, @NonNull LinearLayout numKeyRow1,
            @NonNull LinearLayout numKeyRow2, @NonNull LinearLayout numKeyRow3,
            @NonNull LinearLayout numKeyRow4, @NonNull ImageView numKeyboardBtn,
            @NonNull ImageView screenRotate, @NonNull TextView title1, @NonNull TextView title2,
            @NonNull LinearLayout top) {
        this.rootView = rootView;
        this.alphaKeyRow1 = alphaKeyRow1;
        this.alphaKeyRow2 = alphaKeyRow2;
        this.alphaKeyRow3 = alphaKeyRow3;
        this.alphaKeyRow4 = alphaKeyRow4;
        this.alphabetKeyboardBtn = alphabetKeyboardBtn;
        this.bg = bg;
        this.btnBack = btnBack;
        this.disconnectBtn = disconnectBtn;
        this.fkPotrait1 = fkPotrait1;
        this.fkPotrait2 = fkPotrait2;
        this.fkPotrait3 = fkPotrait3;
        this.fkPotrait4 = fkPotrait4;
        this.fkPotrait5 = fkPotrait5;
        this.fkPotrait6 = fkPotrait6;
        this.fullKeyboard = fullKeyboard;
        this.fullKeyboardBtn = fullKeyboardBtn;
        this.keyboardAlphabets = keyboardAlphabets;
        this.keyboardNumbers = keyboardNumbers;
        this.numKeyRow1 = numKeyRow1;
        this.numKeyRow2 = numKeyRow2;
        this.numKeyRow3 = numKeyRow3;
        this.numKeyRow4 = numKeyRow4;
        this.numKeyboardBtn = numKeyboardBtn;
        this.screenRotate = screenRotate;
        this.title1 = title1;
        this.title2 = title2;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object bind received as rootView, the top-level view of the inflated
        // layout.
        return rootView;
    }

    @NonNull
    public static ActivityBluetoothKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout_ attributes
        // against, and nothing is attached; the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; passing
        // parent still lets the root's layout_ attributes be resolved for that parent, and
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_bluetooth_keyboard, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException. The root is added before bind runs, so if bind then throws,
            // the root stays in the parent.
            parent.addView(root);
        }
        // Throws if the inflated layout lacks any required id.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry the required ids, not only one produced by inflate.
     * rootView itself must be a RelativeLayout, or the cast in the return throws
     * ClassCastException, which can only happen after all 27 lookups pass.
     */
    @NonNull
    public static ActivityBluetoothKeyboardBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one ends the lookup.
        int id;
        // A successful run returns from inside this labeled block, so the code after it is reached
        // only through a break, with id still holding the id that failed. Example: if
        // alpha_key_row_1 and alpha_key_row_2 are found but alpha_key_row_3 is not, id equals
        // R.id.alpha_key_row_3 at the break and the thrown message names that id.
        missingId: {
            id = R.id.alpha_key_row_1;
            // findChildViewById searches the views under rootView and returns null when no view
            // has the id. A view that has the id but is of another type fails the assignment's
            // cast with ClassCastException instead of taking the break.
            LinearLayout alphaKeyRow1 = ViewBindings.findChildViewById(rootView, id);
            if (alphaKeyRow1 == null) {
                break missingId;
            }

            id = R.id.alpha_key_row_2;
            LinearLayout alphaKeyRow2 = ViewBindings.findChildViewById(rootView, id);
            if (alphaKeyRow2 == null) {
                break missingId;
            }

            id = R.id.alpha_key_row_3;
            LinearLayout alphaKeyRow3 = ViewBindings.findChildViewById(rootView, id);
            if (alphaKeyRow3 == null) {
                break missingId;
            }

            id = R.id.alpha_key_row_4;
            LinearLayout alphaKeyRow4 = ViewBindings.findChildViewById(rootView, id);
            if (alphaKeyRow4 == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several views are missing only the first
            // one in this order is reported.
            id = R.id.alphabet_keyboard_btn;
            ImageView alphabetKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
            if (alphabetKeyboardBtn == null) {
                break missingId;
            }

            // The bg, btnBack, disconnect_btn, title_1, title_2 and top ids are the same R.id
            // constants the mouse binding requires; dropping one from this layout makes only this
            // bind throw, but removing it from R breaks both classes.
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

            id = R.id.disconnect_btn;
            ImageView disconnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (disconnectBtn == null) {
                break missingId;
            }

            id = R.id.fk_potrait_1;
            LinearLayout fkPotrait1 = ViewBindings.findChildViewById(rootView, id);
            if (fkPotrait1 == null) {
                break missingId;
            }

            id = R.id.fk_potrait_2;
            LinearLayout fkPotrait2 = ViewBindings.findChildViewById(rootView, id);
            if (fkPotrait2 == null) {
                break missingId;
            }

            id = R.id.fk_potrait_3;
            LinearLayout fkPotrait3 = ViewBindings.findChildViewById(rootView, id);
            if (fkPotrait3 == null) {
                break missingId;
            }

            id = R.id.fk_potrait_4;
            LinearLayout fkPotrait4 = ViewBindings.findChildViewById(rootView, id);
            if (fkPotrait4 == null) {
                break missingId;
            }

            id = R.id.fk_potrait_5;
            LinearLayout fkPotrait5 = ViewBindings.findChildViewById(rootView, id);
            if (fkPotrait5 == null) {
                break missingId;
            }

            id = R.id.fk_potrait_6;
            LinearLayout fkPotrait6 = ViewBindings.findChildViewById(rootView, id);
            if (fkPotrait6 == null) {
                break missingId;
            }

            id = R.id.full_keyboard;
            LinearLayout fullKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (fullKeyboard == null) {
                break missingId;
            }

            id = R.id.full_keyboard_btn;
            ImageView fullKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
            if (fullKeyboardBtn == null) {
                break missingId;
            }

            id = R.id.keyboard_alphabets;
            LinearLayout keyboardAlphabets = ViewBindings.findChildViewById(rootView, id);
            if (keyboardAlphabets == null) {
                break missingId;
            }

            id = R.id.keyboard_numbers;
            LinearLayout keyboardNumbers = ViewBindings.findChildViewById(rootView, id);
            if (keyboardNumbers == null) {
                break missingId;
            }

            id = R.id.num_key_row_1;
            LinearLayout numKeyRow1 = ViewBindings.findChildViewById(rootView, id);
            if (numKeyRow1 == null) {
                break missingId;
            }

            id = R.id.num_key_row_2;
            LinearLayout numKeyRow2 = ViewBindings.findChildViewById(rootView, id);
            if (numKeyRow2 == null) {
                break missingId;
            }

            id = R.id.num_key_row_3;
            LinearLayout numKeyRow3 = ViewBindings.findChildViewById(rootView, id);
            if (numKeyRow3 == null) {
                break missingId;
            }

            id = R.id.num_key_row_4;
            LinearLayout numKeyRow4 = ViewBindings.findChildViewById(rootView, id);
            if (numKeyRow4 == null) {
                break missingId;
            }

            id = R.id.num_keyboard_btn;
            ImageView numKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
            if (numKeyboardBtn == null) {
                break missingId;
            }

            id = R.id.screen_rotate;
            ImageView screenRotate = ViewBindings.findChildViewById(rootView, id);
            if (screenRotate == null) {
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

            // Reached only when all 27 lookups returned non-null.
            return new ActivityBluetoothKeyboardBinding((RelativeLayout) rootView, alphaKeyRow1,
                    alphaKeyRow2, alphaKeyRow3, alphaKeyRow4, alphabetKeyboardBtn, bg, btnBack,
                    disconnectBtn, fkPotrait1, fkPotrait2, fkPotrait3, fkPotrait4, fkPotrait5,
                    fkPotrait6, fullKeyboard, fullKeyboardBtn, keyboardAlphabets, keyboardNumbers,
                    numKeyRow1, numKeyRow2, numKeyRow3, numKeyRow4, numKeyboardBtn, screenRotate,
                    title1, title2, top);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:type/entry, and throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means callers never get a partly bound
        // object; the message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
