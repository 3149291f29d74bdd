/*
 * Binds the views of the activity_bluetooth_scan layout to typed public fields so callers can
 * reach them without their own id lookups. A caller gets an instance from inflate, which builds
 * the layout and then binds it, or from bind, which takes a view already built from that layout.
 * bind searches below the root for 26 required children, casts the root to RelativeLayout and
 * passes everything to the private constructor, so every public field is non-null once an instance
 * exists. If any listed id has no match, no binding is made and a NullPointerException names the
 * first id in check order that failed.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class ActivityBluetoothScanBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adPlace;

  @NonNull
  public final FrameLayout adaptiveBannerFrame;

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
  public final LinearLayout btnLeftClick;

  @NonNull
  public final LinearLayout btnRightClick;

  @NonNull
  public final ImageView fullKeyboardBtn;

  @NonNull
  public final ImageView ivScrolling;

  @NonNull
  public final LinearLayout keyboardAlphabets;

  @NonNull
  public final LinearLayout lyKeyboard;

  @NonNull
  public final LinearLayout lyKeyboardDescription;

  @NonNull
  public final LinearLayout lyMouse;

  @NonNull
  public final LinearLayout mouseDesc;

  @NonNull
  public final ImageView numKeyboardBtn;

  /**
   * A nested RelativeLayout carrying id root_ly, found by searching below the root like every
   * other child, so it is a different view from rootView.
   */
  @NonNull
  public final RelativeLayout rootLy;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView scanning;

  @NonNull
  public final ImageView screenRotate;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument; the constructor only stores the references.
   */
  private ActivityBluetoothScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adPlace, @NonNull FrameLayout adaptiveBannerFrame,
      @NonNull LinearLayout alphaKeyRow1, @NonNull LinearLayout alphaKeyRow2,
      @NonNull LinearLayout alphaKeyRow3, @NonNull LinearLayout alphaKeyRow4,
      @NonNull ImageView alphabetKeyboardBtn, @NonNull ImageView bg, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnLeftClick, @NonNull LinearLayout btnRightClick,
      @NonNull ImageView fullKeyboardBtn, @NonNull ImageView ivScrolling,
      @NonNull LinearLayout keyboardAlphabets, @NonNull LinearLayout lyKeyboard,
      @NonNull LinearLayout lyKeyboardDescription, @NonNull LinearLayout lyMouse,
      @NonNull LinearLayout mouseDesc, @NonNull ImageView numKeyboardBtn,
      @NonNull RelativeLayout rootLy, @NonNull RecyclerView rv, @NonNull TextView scanning,
      @NonNull ImageView screenRotate, @NonNull LinearLayout top,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adPlace = adPlace;
    this.adaptiveBannerFrame = adaptiveBannerFrame;
    this.alphaKeyRow1 = alphaKeyRow1;
    this.alphaKeyRow2 = alphaKeyRow2;
    this.alphaKeyRow3 = alphaKeyRow3;
    this.alphaKeyRow4 = alphaKeyRow4;
    this.alphabetKeyboardBtn = alphabetKeyboardBtn;
    this.bg = bg;
    this.btnBack = btnBack;
    this.btnLeftClick = btnLeftClick;
    this.btnRightClick = btnRightClick;
    this.fullKeyboardBtn = fullKeyboardBtn;
    this.ivScrolling = ivScrolling;
    this.keyboardAlphabets = keyboardAlphabets;
    this.lyKeyboard = lyKeyboard;
    this.lyKeyboardDescription = lyKeyboardDescription;
    this.lyMouse = lyMouse;
    this.mouseDesc = mouseDesc;
    this.numKeyboardBtn = numKeyboardBtn;
    this.rootLy = rootLy;
    this.rv = rv;
    this.scanning = scanning;
    this.screenRotate = screenRotate;
    this.top = top;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view bind received as its root, typed as RelativeLayout; every public field refers
   * to a view somewhere inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes have no parent to produce
   * layout params from, and the result is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // stays false; with true the inflater would return the parent, and bind needs the new root
    // itself.
    View root = inflater.inflate(R.layout.activity_bluetooth_scan, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; the
    // view is added before bind runs, so a missing child still throws after the view is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from activity_bluetooth_scan; matches are searched among the
   * descendants of rootView, never rootView itself, and nothing is cached, so each call repeats
   * all lookups.
   */
  @NonNull
  public static ActivityBluetoothScanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one jumps to the error below.
    int id;
    // The labeled block lets each failed check leave with break while id still holds the id just
    // tried; with several views absent, only the first in this fixed order is reported.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first check fails
      // and the error names the adPlace id.
      id = R.id.adPlace;
      LinearLayout adPlace = ViewBindings.findChildViewById(rootView, id);
      if (adPlace == null) {
        break missingId;
      }

      id = R.id.adaptive_banner_frame;
      FrameLayout adaptiveBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBannerFrame == null) {
        break missingId;
      }

      id = R.id.alpha_key_row_1;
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

      id = R.id.alphabet_keyboard_btn;
      ImageView alphabetKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (alphabetKeyboardBtn == null) {
        break missingId;
      }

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

      id = R.id.full_keyboard_btn;
      ImageView fullKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullKeyboardBtn == null) {
        break missingId;
      }

      id = R.id.iv_scrolling;
      ImageView ivScrolling = ViewBindings.findChildViewById(rootView, id);
      if (ivScrolling == null) {
        break missingId;
      }

      id = R.id.keyboard_alphabets;
      LinearLayout keyboardAlphabets = ViewBindings.findChildViewById(rootView, id);
      if (keyboardAlphabets == null) {
        break missingId;
      }

      id = R.id.ly_keyboard;
      LinearLayout lyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lyKeyboard == null) {
        break missingId;
      }

      id = R.id.ly_keyboard_description;
      LinearLayout lyKeyboardDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyKeyboardDescription == null) {
        break missingId;
      }

      id = R.id.ly_mouse;
      LinearLayout lyMouse = ViewBindings.findChildViewById(rootView, id);
      if (lyMouse == null) {
        break missingId;
      }

      id = R.id.mouse_desc;
      LinearLayout mouseDesc = ViewBindings.findChildViewById(rootView, id);
      if (mouseDesc == null) {
        break missingId;
      }

      id = R.id.num_keyboard_btn;
      ImageView numKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (numKeyboardBtn == null) {
        break missingId;
      }

      // root_ly gets no special treatment: a layout whose root itself carries root_ly, with no
      // nested view of that id, fails here.
      id = R.id.root_ly;
      RelativeLayout rootLy = ViewBindings.findChildViewById(rootView, id);
      if (rootLy == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scanning;
      TextView scanning = ViewBindings.findChildViewById(rootView, id);
      if (scanning == null) {
        break missingId;
      }

      id = R.id.screen_rotate;
      ImageView screenRotate = ViewBindings.findChildViewById(rootView, id);
      if (screenRotate == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast comes after the checks, so a root
      // that is not a RelativeLayout but has every child throws ClassCastException rather than the
      // missing-view error.
      return new ActivityBluetoothScanBinding((RelativeLayout) rootView, adPlace,
          adaptiveBannerFrame, alphaKeyRow1, alphaKeyRow2, alphaKeyRow3, alphaKeyRow4,
          alphabetKeyboardBtn, bg, btnBack, btnLeftClick, btnRightClick, fullKeyboardBtn,
          ivScrolling, keyboardAlphabets, lyKeyboard, lyKeyboardDescription, lyMouse, mouseDesc,
          numKeyboardBtn, rootLy, rv, scanning, screenRotate, top, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:id/entry name; if only the
    // tv_title lookup failed, for example, the message ends with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
