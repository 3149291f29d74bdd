/*
 * Binds the views of the how-to-use screen layout to typed fields. The inflate methods create
 * R.layout.activity_how_to_use and pass its root to bind. bind requires seven child views and
 * stops at the first missing one, reporting its resource name in a NullPointerException. If all
 * seven are found, it constructs the binding around the root.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class ActivityHowToUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adPlace;

  @NonNull
  public final FrameLayout adaptiveBannerFrame;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout top;

  /**
   * Called only from bind, so every argument has already been checked for null.
   */
  private ActivityHowToUseBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adPlace,
      @NonNull FrameLayout adaptiveBannerFrame, @NonNull ImageView bg, @NonNull ImageView btnBack,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.adPlace = adPlace;
    this.adaptiveBannerFrame = adaptiveBannerFrame;
    this.bg = bg;
    this.btnBack = btnBack;
    this.title1 = title1;
    this.title2 = title2;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView rather than by inflate, so the returned root is always
    // the layout itself; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The first lookup; if adPlace is absent, id already holds R.id.adPlace and the message
      // names it.
      id = R.id.adPlace;
      LinearLayout adPlace = ViewBindings.findChildViewById(rootView, id);
      if (adPlace == null) {
        break missingId;
      }

      id = R.id.adaptive_banner_frame;
      FrameLayout adaptiveBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBannerFrame == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout,
      // even after every lookup has succeeded.
      return new ActivityHowToUseBinding((RelativeLayout) rootView, adPlace, adaptiveBannerFrame, bg,
          btnBack, title1, title2, top);
    }
    // Converts the last assigned id to its resource name; the lookups after the failing one never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
