/*
 * Gives typed, non-null access to the six child views of the activity_show_password layout.
 * inflate creates the tree and hands it to bind. bind looks up each child by id, starting with
 * adPlace, and builds the instance through the private constructor only after all are found. If a
 * child is missing, bind throws a NullPointerException naming it, so no instance holds a null
 * view.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the activity_show_password layout: a RelativeLayout root with the header, the adPlace ad
 * container and the rv list of saved networks.
 */
public final class ActivityShowPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a LinearLayout, so the view at adPlace must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout adPlace;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private, and called from bind only after all six lookups succeeded.
   */
  private ActivityShowPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adPlace, @NonNull ImageView bg, @NonNull ImageView btnBack,
      @NonNull RecyclerView rv, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.adPlace = adPlace;
    this.bg = bg;
    this.btnBack = btnBack;
    this.rv = rv;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_password, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attachToParent set with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPasswordBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
      // Example: a layout lacking both adPlace and bg reports adPlace, since it is checked first.
      id = R.id.adPlace;
      LinearLayout adPlace = ViewBindings.findChildViewById(rootView, id);
      if (adPlace == null) {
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      return new ActivityShowPasswordBinding((RelativeLayout) rootView, adPlace, bg, btnBack, rv,
          title1, title2);
    }
    // getResourceName gives the readable form, such as package:id/adPlace, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
