/*
 * Gives typed access to the three child views with ids in an inflated forth_fragment tree, image2,
 * txtDownload and txtUpload. inflate creates the tree and passes it to bind. bind looks up each
 * child under the root in that order and builds the binding only when all three exist; otherwise
 * it throws and names the missing one.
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

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the forth_fragment onboarding page: a LinearLayout root with image2 and the txtDownload and
 * txtUpload counters.
 */
public final class ForthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtUpload;

  private ForthFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView image2,
      @NonNull TextView txtDownload, @NonNull TextView txtUpload) {
    this.rootView = rootView;
    this.image2 = image2;
    this.txtDownload = txtDownload;
    this.txtUpload = txtUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the value returned is this page's LinearLayout
    // rather than the parent; addView attaches it afterwards when requested, and fails with a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.forth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids; the root is not itself a candidate for any
   * of them.
   */
  @NonNull
  public static ForthFragmentBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.txtDownload;
      TextView txtDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txtUpload;
      TextView txtUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtUpload == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; another root type throws ClassCastException here after
      // every lookup has succeeded.
      return new ForthFragmentBinding((LinearLayout) rootView, image2, txtDownload, txtUpload);
    }
    // Reached only through a break; if txtDownload is missing, the message carries the resource
    // name of R.id.txtDownload and txtUpload is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
