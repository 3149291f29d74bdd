/*
 * Binds a pop-up dialog layout rooted at a CardView, exposing text views, two images and a second
 * CardView as final fields. bind checks seven IDs in declaration order, and each null result ends
 * the labeled block early. The ID left in id is then turned into a resource name for a
 * NullPointerException. A binding is built only when all seven views are present.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class PopUpDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelAnytime;

  /**
   * This is a CardView child, a separate view from the CardView root returned by getRoot().
   */
  @NonNull
  public final CardView getPremBtn;

  @NonNull
  public final ImageView ivPrem;

  @NonNull
  public final ImageView tpImage;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtPrem;

  @NonNull
  public final TextView values;

  private PopUpDialogBinding(@NonNull CardView rootView, @NonNull TextView cancelAnytime,
      @NonNull CardView getPremBtn, @NonNull ImageView ivPrem, @NonNull ImageView tpImage,
      @NonNull TextView txtNo, @NonNull TextView txtPrem, @NonNull TextView values) {
    this.rootView = rootView;
    this.cancelAnytime = cancelAnytime;
    this.getPremBtn = getPremBtn;
    this.ivPrem = ivPrem;
    this.tpImage = tpImage;
    this.txtNo = txtNo;
    this.txtPrem = txtPrem;
    this.values = values;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent instead of the inflated view.
    // attach is therefore false here and addView runs afterwards, so bind still receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.pop_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancelAnytime;
      TextView cancelAnytime = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytime == null) {
        break missingId;
      }

      id = R.id.getPremBtn;
      CardView getPremBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPremBtn == null) {
        break missingId;
      }

      id = R.id.ivPrem;
      ImageView ivPrem = ViewBindings.findChildViewById(rootView, id);
      if (ivPrem == null) {
        break missingId;
      }

      id = R.id.tpImage;
      ImageView tpImage = ViewBindings.findChildViewById(rootView, id);
      if (tpImage == null) {
        break missingId;
      }

      id = R.id.txtNo;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txtPrem;
      TextView txtPrem = ViewBindings.findChildViewById(rootView, id);
      if (txtPrem == null) {
        break missingId;
      }

      id = R.id.values;
      TextView values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // The CardView cast happens only after all lookups pass, so a missing child is reported
      // before a wrong root type could throw ClassCastException.
      return new PopUpDialogBinding((CardView) rootView, cancelAnytime, getPremBtn, ivPrem, tpImage,
          txtNo, txtPrem, values);
    }
    // id still holds the ID of the failing lookup; for example, it is R.id.txtNo when
    // cancelAnytime through tpImage were found but txtNo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
