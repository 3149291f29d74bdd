/*
 * Wraps the laoding_app_open_dialog layout, whose root is a CardView, and exposes its progressBar
 * and topImage as typed fields. inflate builds the tree and hands it to bind. bind checks
 * progressBar first and topImage second and throws naming the first one absent. Otherwise it calls
 * the private constructor, so on a built instance getRoot and both fields are non-null.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class LaodingAppOpenDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView topImage;

  private LaodingAppOpenDialogBinding(@NonNull CardView rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LaodingAppOpenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaodingAppOpenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so parent contributes only layout params. Attaching
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.laoding_app_open_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaodingAppOpenDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its id can be reported.
    int id;
    // With progressBar present and topImage missing, id is R.id.topImage when the block is left,
    // so the message names topImage.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type fails this cast with ClassCastException,
      // not with the missing-view message.
      return new LaodingAppOpenDialogBinding((CardView) rootView, progressBar, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
