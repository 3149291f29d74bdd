/*
 * Wraps the welcome back dialog layout, whose root is a CardView. It exposes a proceed control,
 * which is itself a CardView, and a top image. The inflate overloads build the view tree and call
 * bind, which needs both children present and otherwise throws a NullPointerException naming the
 * missing one.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Gives typed access to the child views of the welcome back dialog layout.
 */
public final class WelcomeBackDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView proceedBtn;

  @NonNull
  public final ImageView topImage;

  private WelcomeBackDialogBinding(@NonNull CardView rootView, @NonNull CardView proceedBtn,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.proceedBtn = proceedBtn;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand after inflating unattached, so the returned binding
    // wraps the layout root. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.welcome_back_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBackDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.proceed_btn;
      CardView proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Casts the root to CardView. A root of another type makes bind throw ClassCastException
      // rather than the NullPointerException used for missing children.
      return new WelcomeBackDialogBinding((CardView) rootView, proceedBtn, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
