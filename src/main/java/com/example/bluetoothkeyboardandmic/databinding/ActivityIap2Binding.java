/*
 * Wraps the view tree of the activity_iap2 layout in one object whose final fields hold its
 * required views, so callers reach them without their own lookups. Callers either get an instance
 * from one of the inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind finds every required child, and the private constructor stores them only
 * after all lookups succeed, so an instance never holds a null view. A root that lacks any
 * required id fails with a NullPointerException naming that id, and a root that is not a
 * FrameLayout fails on the cast.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Instances come only from bind, so every public field is non-null and stays fixed for the life of
 * the binding.
 */
public final class ActivityIap2Binding implements ViewBinding {
  /**
   * Same object as main; kept private and returned by getRoot as the ViewBinding root.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final ImageView imgView;

  @NonNull
  public final TextView keyboard;

  /**
   * The root view itself, taken by a cast in bind rather than by a child lookup.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView mouse;

  @NonNull
  public final TextView ppLink;

  @NonNull
  public final RecyclerView rView2;

  @NonNull
  public final TextView termLink;

  @NonNull
  public final LinearLayout txts;

  @NonNull
  public final VideoView videoview;

  @NonNull
  public final TextView widgets;

  private ActivityIap2Binding(@NonNull FrameLayout rootView, @NonNull TextView ads,
      @NonNull ImageView btnCancel, @NonNull TextView cancel, @NonNull TextView cancelAnytime,
      @NonNull LinearLayout continueBtn, @NonNull ImageView imgView, @NonNull TextView keyboard,
      @NonNull FrameLayout main, @NonNull TextView mouse, @NonNull TextView ppLink,
      @NonNull RecyclerView rView2, @NonNull TextView termLink, @NonNull LinearLayout txts,
      @NonNull VideoView videoview, @NonNull TextView widgets) {
    this.rootView = rootView;
    this.ads = ads;
    this.btnCancel = btnCancel;
    this.cancel = cancel;
    this.cancelAnytime = cancelAnytime;
    this.continueBtn = continueBtn;
    this.imgView = imgView;
    this.keyboard = keyboard;
    this.main = main;
    this.mouse = mouse;
    this.ppLink = ppLink;
    this.rView2 = rView2;
    this.termLink = termLink;
    this.txts = txts;
    this.videoview = videoview;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityIap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the root by hand, while
    // the parent still supplies layout params; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_iap2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception comes after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first miss; with ads present and btnCancel
   * absent, id still holds R.id.btnCancel when the block is left, so that id is reported even if
   * later views are missing too.
   */
  @NonNull
  public static ActivityIap2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    // Each step writes id before its lookup so that a break leaves id naming the view that failed.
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

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.keyboard;
      TextView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; it runs after the
      // first seven lookups, so a missing earlier view is reported first.
      FrameLayout main = (FrameLayout) rootView;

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

      id = R.id.rView2;
      RecyclerView rView2 = ViewBindings.findChildViewById(rootView, id);
      if (rView2 == null) {
        break missingId;
      }

      id = R.id.termLink;
      TextView termLink = ViewBindings.findChildViewById(rootView, id);
      if (termLink == null) {
        break missingId;
      }

      id = R.id.txts;
      LinearLayout txts = ViewBindings.findChildViewById(rootView, id);
      if (txts == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      id = R.id.widgets;
      TextView widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as main.
      return new ActivityIap2Binding((FrameLayout) rootView, ads, btnCancel, cancel, cancelAnytime,
          continueBtn, imgView, keyboard, main, mouse, ppLink, rView2, termLink, txts, videoview,
          widgets);
    }
    // getResourceName gives the full resource name, a string ending in id/btnCancel in the example
    // above, which completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
