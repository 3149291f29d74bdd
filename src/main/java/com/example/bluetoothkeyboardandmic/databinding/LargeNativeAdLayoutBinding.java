/*
 * Wraps the large_native_ad_layout tree, whose root is the Google Mobile Ads NativeAdView, and
 * exposes nine child views as typed fields. These are a RatingBar, a Button, five TextViews, a
 * ShapeableImageView and a MediaView. inflate builds the tree and delegates to bind, which
 * resolves every id under the root, throws on the first absent one, and only then calls the
 * private constructor. getRoot returns that NativeAdView itself, so callers get the container and
 * every child as non-null references.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LargeNativeAdLayoutBinding implements ViewBinding {
  /**
   * Typed as NativeAdView instead of a plain ViewGroup, so getRoot gives callers the ad
   * container's own class without a cast.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * Bound from R.id.ad_stars. The snake_case id differs from this field name, so searching the
   * layout for adStars will not find it.
   */
  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final Button nativeAction;

  @NonNull
  public final TextView nativeAdvertiser;

  @NonNull
  public final TextView nativeBody;

  @NonNull
  public final TextView nativeHeadline;

  @NonNull
  public final ShapeableImageView nativeIcon;

  @NonNull
  public final MediaView nativeMedia;

  @NonNull
  public final TextView nativePrice;

  @NonNull
  public final TextView nativeStore;

  /**
   * Private, and called only after bind has found all nine children, so none of these arguments
   * can be null.
   */
  private LargeNativeAdLayoutBinding(@NonNull NativeAdView rootView, @NonNull RatingBar adStars,
      @NonNull Button nativeAction, @NonNull TextView nativeAdvertiser,
      @NonNull TextView nativeBody, @NonNull TextView nativeHeadline,
      @NonNull ShapeableImageView nativeIcon, @NonNull MediaView nativeMedia,
      @NonNull TextView nativePrice, @NonNull TextView nativeStore) {
    this.rootView = rootView;
    this.adStars = adStars;
    this.nativeAction = nativeAction;
    this.nativeAdvertiser = nativeAdvertiser;
    this.nativeBody = nativeBody;
    this.nativeHeadline = nativeHeadline;
    this.nativeIcon = nativeIcon;
    this.nativeMedia = nativeMedia;
    this.nativePrice = nativePrice;
    this.nativeStore = nativeStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params, because attachToParent is fixed to false for
    // the inflater. Attaching happens in addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.large_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its id can be reported.
    int id;
    // If nativeIcon is absent, the lookups for ad_stars through nativeHeadline have already
    // succeeded and id holds R.id.nativeIcon at the break. nativeMedia, nativePrice and
    // nativeStore are then never searched for.
    missingId: {
      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.nativeAction;
      Button nativeAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAction == null) {
        break missingId;
      }

      id = R.id.nativeAdvertiser;
      TextView nativeAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdvertiser == null) {
        break missingId;
      }

      id = R.id.nativeBody;
      TextView nativeBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeBody == null) {
        break missingId;
      }

      id = R.id.nativeHeadline;
      TextView nativeHeadline = ViewBindings.findChildViewById(rootView, id);
      if (nativeHeadline == null) {
        break missingId;
      }

      id = R.id.nativeIcon;
      ShapeableImageView nativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeIcon == null) {
        break missingId;
      }

      id = R.id.nativeMedia;
      // findChildViewById is generic, so its result is cast at this assignment. A view under
      // R.id.nativeMedia that is not a MediaView raises ClassCastException here, not the
      // missing-view message.
      MediaView nativeMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeMedia == null) {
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

      // The layout's top element must be a NativeAdView, or this cast throws ClassCastException.
      return new LargeNativeAdLayoutBinding((NativeAdView) rootView, adStars, nativeAction,
          nativeAdvertiser, nativeBody, nativeHeadline, nativeIcon, nativeMedia, nativePrice,
          nativeStore);
    }
    // id names the first child not found, and getResourceName expands it into the
    // package:type/entry form placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
