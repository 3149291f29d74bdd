/*
 * Wraps the iap_layout2 view tree so callers can reach its fourteen named children through typed
 * final fields instead of repeated id lookups. Creation runs one way: inflate builds the tree and
 * hands it to bind, which finds every child by id and stops at the first absent one. Only then
 * does bind call the private constructor, so an instance that exists holds every field non-null.
 * getRoot returns the same top-level LinearLayout that bind received, and no state changes after
 * construction.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class IapLayout2Binding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. It is reached only through getRoot, which narrows the
   * ViewBinding return type so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ads;

  @NonNull
  public final LinearLayout banner1;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelAnytime;

  @NonNull
  public final LinearLayout continueBtn;

  @NonNull
  public final FrameLayout frameViewRView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView keyboard;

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

  /**
   * Private so that instances come only from bind, after each argument has been checked against
   * null. Arguments are stored as given, in field order.
   */
  private IapLayout2Binding(@NonNull LinearLayout rootView, @NonNull TextView ads,
      @NonNull LinearLayout banner1, @NonNull ImageView btnCancel, @NonNull TextView cancel,
      @NonNull TextView cancelAnytime, @NonNull LinearLayout continueBtn,
      @NonNull FrameLayout frameViewRView, @NonNull ImageView img, @NonNull TextView keyboard,
      @NonNull TextView mouse, @NonNull TextView ppLink, @NonNull RecyclerView rView,
      @NonNull TextView termLink, @NonNull TextView widgets) {
    this.rootView = rootView;
    this.ads = ads;
    this.banner1 = banner1;
    this.btnCancel = btnCancel;
    this.cancel = cancel;
    this.cancelAnytime = cancelAnytime;
    this.continueBtn = continueBtn;
    this.frameViewRView = frameViewRView;
    this.img = img;
    this.keyboard = keyboard;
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

  @NonNull
  public static IapLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params for
    // that parent type, while attaching is left to the explicit addView below. bind then runs on
    // the returned root in both cases.
    View root = inflater.inflate(R.layout.iap_layout2, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IapLayout2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its id can be reported.
    int id;
    // For example, if ads and banner1 are found but btnCancel is not, id still holds
    // R.id.btnCancel at the break. The remaining eleven lookups never run, and the thrown message
    // names btnCancel.
    missingId: {
      id = R.id.ads;
      TextView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.banner1;
      LinearLayout banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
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

      id = R.id.frameViewRView;
      FrameLayout frameViewRView = ViewBindings.findChildViewById(rootView, id);
      if (frameViewRView == null) {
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

      // The cast requires the layout's top element to be a LinearLayout. Any other root type
      // raises ClassCastException here instead of a missing-id error.
      return new IapLayout2Binding((LinearLayout) rootView, ads, banner1, btnCancel, cancel,
          cancelAnytime, continueBtn, frameViewRView, img, keyboard, mouse, ppLink, rView,
          termLink, widgets);
    }
    // This line is reached only through a break, so id is the first absent child. getResourceName
    // expands it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so it ends the caller's flow unless the
    // caller catches it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
