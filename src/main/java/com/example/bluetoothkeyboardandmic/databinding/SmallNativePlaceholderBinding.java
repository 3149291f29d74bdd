/*
 * Wraps the small native ad placeholder layout, whose root is a NativeAdView, and hands out its
 * star rating bar and its price and store text views as typed fields. Both inflate overloads
 * inflate the layout and pass the root to bind. Bind looks up each child by ID and throws if any
 * is absent, so a returned instance always holds all three views.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Gives typed access to the child views of the small native ad placeholder layout.
 */
public final class SmallNativePlaceholderBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView nativePrice;

  @NonNull
  public final TextView nativeStore;

  private SmallNativePlaceholderBinding(@NonNull NativeAdView rootView,
      @NonNull RatingBar adStars, @NonNull TextView nativePrice, @NonNull TextView nativeStore) {
    this.rootView = rootView;
    this.adStars = adStars;
    this.nativePrice = nativePrice;
    this.nativeStore = nativeStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallNativePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout root. The parent is still passed so the root gets
    // layout params from it, and the root is added to it by hand below.
    View root = inflater.inflate(R.layout.small_native_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativePlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.nativePrice;
      TextView nativePrice = ViewBindings.findChildViewById(rootView, id);
      if (nativePrice == null) {
        break missingId;
      }

      id = R.id.nativeStore;
      TextView nativeStore = ViewBindings.findChildViewById(rootView, id);
      if (nativeStore == null) {
        break missingId;
      }

      // The root is cast to NativeAdView, so binding any other view type fails here with a
      // ClassCastException, after all three children have been found.
      return new SmallNativePlaceholderBinding((NativeAdView) rootView, adStars, nativePrice,
          nativeStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
