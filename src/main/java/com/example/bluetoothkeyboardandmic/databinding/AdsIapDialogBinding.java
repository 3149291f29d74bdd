/*
 * Holds typed references to the views of a dialog whose root is a CardView: a cancel text, a
 * nested CardView used as a button, and a top image. inflate builds R.layout.ads_iap_dialog and
 * passes the root to bind. bind checks the three children in order and throws, naming the first
 * missing ID, before building the binding.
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

public final class AdsIapDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancel;

  /**
   * A CardView distinct from the root CardView, found by its own ID inside it.
   */
  @NonNull
  public final CardView getPremBtn;

  @NonNull
  public final ImageView topImage;

  private AdsIapDialogBinding(@NonNull CardView rootView, @NonNull TextView cancel,
      @NonNull CardView getPremBtn, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.getPremBtn = getPremBtn;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsIapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsIapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is separate, so root is always the
    // dialog card itself.
    View root = inflater.inflate(R.layout.ads_iap_dialog, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsIapDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so a break leaves the failing ID for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.getPremBtn;
      CardView getPremBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPremBtn == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; the root must be a CardView or this cast
      // throws ClassCastException.
      return new AdsIapDialogBinding((CardView) rootView, cancel, getPremBtn, topImage);
    }
    // Reports the missing view by its qualified resource name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
