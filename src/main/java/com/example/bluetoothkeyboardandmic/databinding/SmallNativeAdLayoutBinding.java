/*
 * Binds the small native ad layout, rooted at a NativeAdView, to its child views: a rating bar, a
 * call-to-action button, headline, body, advertiser, price and store texts, a shaped icon and a
 * media view. bind walks nine IDs in a fixed order inside a labeled block. The first lookup that
 * returns null breaks out with that ID still in id, and the ID is resolved to a resource name for
 * the thrown NullPointerException. Only when all nine resolve is the root cast to NativeAdView and
 * the binding built, so every public field of a returned instance is non-null.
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

public final class SmallNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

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

  /**
   * This is a Material ShapeableImageView rather than a plain ImageView, and the lookup in bind
   * uses the same type.
   */
  @NonNull
  public final ShapeableImageView nativeIcon;

  @NonNull
  public final MediaView nativeMedia;

  @NonNull
  public final TextView nativePrice;

  @NonNull
  public final TextView nativeStore;

  private SmallNativeAdLayoutBinding(@NonNull NativeAdView rootView, @NonNull RatingBar adStars,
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
  public static SmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only influences layout params here. The root is attached after inflation when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.small_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error message: with ad_stars present but nativeAction and
      // nativePrice both absent, the exception names nativeAction.
      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      // These ID names also appear in NativeAdLayoutBinding. Lookups are scoped to this rootView,
      // so the same ID inside another inflated layout is not picked up.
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

      // The root cast comes last, so a layout missing a child reports that ID rather than a
      // ClassCastException from a root that is not a NativeAdView.
      return new SmallNativeAdLayoutBinding((NativeAdView) rootView, adStars, nativeAction,
          nativeAdvertiser, nativeBody, nativeHeadline, nativeIcon, nativeMedia, nativePrice,
          nativeStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
