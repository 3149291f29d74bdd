/*
 * Exposes the required views of the activity_iap layout, rooted at a LinearLayout, as final fields
 * of one immutable object. A caller gets an instance from inflate, which inflates the layout,
 * optionally attaches it and then calls bind, or by calling bind on a root it already has. bind
 * checks each required id in turn, and the private constructor runs only after all of them are
 * found, so no field is ever null. The first missing id aborts with a NullPointerException
 * carrying its resource name.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Only bind builds instances, and the fields never change once set.
 */
public final class ActivityIapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ads;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelAnytime;

  @NonNull
  public final LinearLayout continueBtn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView keyboard;

  /**
   * Refers to the root LinearLayout, not to a child looked up by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView mouse;

  @NonNull
  public final TextView ppLink;

  @NonNull
  public final RecyclerView rView;

  @NonNull
  public final TextView termLink;

  @NonNull
  public final TextView widgets;

  private ActivityIapBinding(@NonNull LinearLayout rootView, @NonNull TextView ads,
      @NonNull ImageView btnCancel, @NonNull TextView cancel, @NonNull TextView cancelAnytime,
      @NonNull LinearLayout continueBtn, @NonNull ImageView img, @NonNull TextView keyboard,
      @NonNull LinearLayout main, @NonNull TextView mouse, @NonNull TextView ppLink,
      @NonNull RecyclerView rView, @NonNull TextView termLink, @NonNull TextView widgets) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnCancel = btnCancel;
    this.cancel = cancel;
    this.cancelAnytime = cancelAnytime;
    this.continueBtn = continueBtn;
    this.img = img;
    this.keyboard = keyboard;
    this.main = main;
    this.mouse = mouse;
    this.ppLink = ppLink;
    this.rView = rView;
    this.termLink = termLink;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root rather than the
    // parent, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.activity_iap, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIapBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.ads;
      TextView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelAnytime;
      TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytime == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      LinearLayout continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.keyboard;
      TextView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; by this point ads
      // through keyboard have already been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mouse;
      TextView mouse = ViewBindings.findChildViewById(rootView, id);
      if (mouse == null) {
        break missingId;
      }

      id = R.id.ppLink;
      TextView ppLink = ViewBindings.findChildViewById(rootView, id);
      if (ppLink == null) {
        break missingId;
      }

      id = R.id.rView;
      RecyclerView rView = ViewBindings.findChildViewById(rootView, id);
      if (rView == null) {
        break missingId;
      }

      id = R.id.termLink;
      TextView termLink = ViewBindings.findChildViewById(rootView, id);
      if (termLink == null) {
        break missingId;
      }

      id = R.id.widgets;
      TextView widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      // Every one of the twelve lookups above succeeded to reach this line, so all views passed in
      // are non-null.
      return new ActivityIapBinding((LinearLayout) rootView, ads, btnCancel, cancel, cancelAnytime,
          continueBtn, img, keyboard, main, mouse, ppLink, rView, termLink, widgets);
    }
    // If both rView and widgets are missing, the sequence stops at rView, so only R.id.rView is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
