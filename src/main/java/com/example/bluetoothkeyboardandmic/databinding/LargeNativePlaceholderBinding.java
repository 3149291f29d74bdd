/*
 * Wraps the large_native_placeholder layout, whose root is a NativeAdView, and exposes only three
 * children: the ad_stars rating bar, nativePrice and nativeStore. These three ids also appear in
 * the large native ad layout binding. inflate builds the tree and hands it to bind. bind looks the
 * ids up in that order, throws on the first absent one with its resource name, and otherwise
 * returns a binding whose fields and root are all non-null.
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

public final class LargeNativePlaceholderBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView nativePrice;

  @NonNull
  public final TextView nativeStore;

  private LargeNativePlaceholderBinding(@NonNull NativeAdView rootView,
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
  public static LargeNativePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeNativePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false for the inflater, so parent supplies only layout params.
    // Attaching needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.large_native_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeNativePlaceholderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its id can be reported.
    int id;
    missingId: {
      // If ad_stars is found but nativePrice is not, id is R.id.nativePrice at the break.
      // nativeStore is never searched for, and the message names nativePrice.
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

      // The top element must be a NativeAdView, or this cast throws ClassCastException before any
      // binding exists.
      return new LargeNativePlaceholderBinding((NativeAdView) rootView, adStars, nativePrice,
          nativeStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
