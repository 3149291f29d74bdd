/*
 * Binds the activity_iap3 layout, whose root is a LinearLayout, to one object with a final field
 * for each required view. Both inflate methods end in bind, which looks up the required children
 * in order and constructs the binding only when none is missing; otherwise it throws a
 * NullPointerException naming the first missing id. The root itself is held twice, privately for
 * getRoot and publicly as main.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.bluetoothkeyboardandmic.R;

public final class ActivityIap3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAnytime;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout continueBtn;

  /**
   * Same object as the root, so changes made through main and through getRoot affect one view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView ppLink;

  @NonNull
  public final ImageView proBtns;

  @NonNull
  public final TextView termLink;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIap3Binding(@NonNull LinearLayout rootView, @NonNull TextView cancelAnytime,
      @NonNull ImageView cancelBtn, @NonNull LinearLayout continueBtn, @NonNull LinearLayout main,
      @NonNull TextView ppLink, @NonNull ImageView proBtns, @NonNull TextView termLink,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cancelAnytime = cancelAnytime;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.main = main;
    this.ppLink = ppLink;
    this.proBtns = proBtns;
    this.termLink = termLink;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIap3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIap3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_iap3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIap3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.cancelAnytime;
      TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytime == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      LinearLayout continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout and throws ClassCastException otherwise; it
      // follows the first three lookups, so a missing cancelAnytime, cancelBtn or continueBtn is
      // reported before a wrong root type.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.ppLink;
      TextView ppLink = ViewBindings.findChildViewById(rootView, id);
      if (ppLink == null) {
        break missingId;
      }

      id = R.id.proBtns;
      ImageView proBtns = ViewBindings.findChildViewById(rootView, id);
      if (proBtns == null) {
        break missingId;
      }

      id = R.id.termLink;
      TextView termLink = ViewBindings.findChildViewById(rootView, id);
      if (termLink == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIap3Binding((LinearLayout) rootView, cancelAnytime, cancelBtn, continueBtn,
          main, ppLink, proBtns, termLink, viewPager);
    }
    // id holds whichever lookup broke out of the block, for example R.id.proBtns when only that
    // view is missing, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
