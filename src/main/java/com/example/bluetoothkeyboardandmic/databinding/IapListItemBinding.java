/*
 * Wraps the iap_list_item layout so a caller holds its five named children, check, frameBg,
 * relLayout, txt1 and txtPrice, in typed final fields under a LinearLayout root. inflate builds
 * the tree and delegates to bind. bind resolves each id beneath the root, stops at the first
 * absent one with an exception naming it, and otherwise builds the binding through the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class IapListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final FrameLayout frameBg;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txtPrice;

  private IapListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull FrameLayout frameBg, @NonNull RelativeLayout relLayout, @NonNull TextView txt1,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.check = check;
    this.frameBg = frameBg;
    this.relLayout = relLayout;
    this.txt1 = txt1;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IapListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false even when attaching, so parent only supplies
    // layout params. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.iap_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IapListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its id can be reported.
    int id;
    // Lookup order matters only for reporting. With check present and frameBg absent, id is
    // R.id.frameBg at the break, so relLayout, txt1 and txtPrice are never searched for and the
    // message names frameBg.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.frameBg;
      FrameLayout frameBg = ViewBindings.findChildViewById(rootView, id);
      if (frameBg == null) {
        break missingId;
      }

      id = R.id.relLayout;
      RelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);
      if (relLayout == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast throws ClassCastException. This same
      // object is what getRoot later returns.
      return new IapListItemBinding((LinearLayout) rootView, check, frameBg, relLayout, txt1,
          txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
