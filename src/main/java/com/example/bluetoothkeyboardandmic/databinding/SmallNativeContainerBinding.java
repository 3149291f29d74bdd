/*
 * Binds a FrameLayout container that holds a nativeAd FrameLayout and a shimmer placeholder
 * layout. bind requires both children, checking nativeAd first, and throws naming the first one
 * that is absent. Otherwise it wraps the root, cast to FrameLayout, together with both child
 * references.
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

public final class SmallNativeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAd;

  /**
   * A ShimmerFrameLayout from the Facebook Shimmer library, found by the shimmer_view_container
   * ID.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private SmallNativeContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nativeAd,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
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
  public static SmallNativeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated FrameLayout itself. Attaching,
    // when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.small_native_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.nativeAd;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new SmallNativeContainerBinding((FrameLayout) rootView, nativeAd,
          shimmerViewContainer);
    }
    // For example, if nativeAd exists but shimmer_view_container does not, id still equals
    // R.id.shimmer_view_container, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
