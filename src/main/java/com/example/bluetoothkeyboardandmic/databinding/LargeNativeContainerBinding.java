/*
 * Wraps the large_native_container layout: a FrameLayout root holding a nativeAd FrameLayout and a
 * ShimmerFrameLayout from the Facebook shimmer library. inflate builds the tree and passes it to
 * bind. bind requires both children and throws naming whichever it finds absent first. Otherwise
 * it builds the binding through the private constructor, so both fields and the root are non-null.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LargeNativeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private LargeNativeContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAd, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.nativeAd = nativeAd;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeNativeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeNativeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.large_native_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeNativeContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its id can be reported.
    int id;
    missingId: {
      id = R.id.nativeAd;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The id is shimmer_view_container in snake_case, while the field is shimmerViewContainer.
      // With nativeAd present and this view absent, the thrown message names
      // shimmer_view_container.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException. getRoot returns
      // this same object.
      return new LargeNativeContainerBinding((FrameLayout) rootView, nativeAd,
          shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
