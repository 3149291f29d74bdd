/*
 * Binds the native ad layout, whose root is a Google Mobile Ads NativeAdView. It exposes fields
 * for the headline, body, advertiser, icon, media, call-to-action button and two container
 * layouts. Both inflate paths end in bind, which runs seven child lookups in a fixed order and
 * casts the root once. It returns a binding only if every lookup succeeds.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final Button nativeAction;

  /**
   * This is the same instance as rootView; bind passes the root, cast to NativeAdView, for both
   * constructor arguments.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView nativeAdvertiser;

  @NonNull
  public final TextView nativeBody;

  @NonNull
  public final TextView nativeHeadline;

  @NonNull
  public final ImageView nativeIcon;

  @NonNull
  public final MediaView nativeMedia;

  @NonNull
  public final RelativeLayout rlAd;

  private NativeAdLayoutBinding(@NonNull NativeAdView rootView, @NonNull LinearLayout ly,
      @NonNull Button nativeAction, @NonNull NativeAdView nativeAdView,
      @NonNull TextView nativeAdvertiser, @NonNull TextView nativeBody,
      @NonNull TextView nativeHeadline, @NonNull ImageView nativeIcon,
      @NonNull MediaView nativeMedia, @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.ly = ly;
    this.nativeAction = nativeAction;
    this.nativeAdView = nativeAdView;
    this.nativeAdvertiser = nativeAdvertiser;
    this.nativeBody = nativeBody;
    this.nativeHeadline = nativeHeadline;
    this.nativeIcon = nativeIcon;
    this.nativeMedia = nativeMedia;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params, so callers
    // must add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only feeds layout params. When attachToParent is true, addView below adds the
    // root, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run ly, then nativeAction, then the remaining assets, and the first absent one
      // ends the block. For example, with nativeBody and nativeIcon both missing, only nativeBody
      // is named in the exception.
      id = R.id.ly;
      LinearLayout ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.nativeAction;
      Button nativeAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAction == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after ly and nativeAction have been found. If either of those is absent, the missing-ID
      // error is thrown instead.
      NativeAdView nativeAdView = (NativeAdView) rootView;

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
      ImageView nativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeIcon == null) {
        break missingId;
      }

      id = R.id.nativeMedia;
      MediaView nativeMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeMedia == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      return new NativeAdLayoutBinding((NativeAdView) rootView, ly, nativeAction,
          (NativeAdView) rootView, nativeAdvertiser, nativeBody, nativeHeadline, nativeIcon,
          nativeMedia, rlAd);
    }
    // Reached only through a break, with id holding the last ID tried; getResourceName turns it
    // into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
