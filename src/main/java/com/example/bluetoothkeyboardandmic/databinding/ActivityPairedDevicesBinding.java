/*
 * Gives typed, non-null access to the seven child views of the activity_paired_devices layout.
 * inflate creates the tree and always passes it to bind. bind looks up each child by id and, once
 * all are found, builds the instance through the private constructor. Any missing child raises a
 * NullPointerException with its resource name, so the public fields are never null.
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
 * Binds the activity_paired_devices layout: a RelativeLayout root with the header, the list of
 * paired devices and the noLayout panel, with its btnGoBack button, shown when there are none.
 */
public final class ActivityPairedDevicesBinding implements ViewBinding {
  /**
   * bind casts the root it receives to RelativeLayout; any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  /**
   * Held as a TextView, so the view at btnGoBack must be a TextView or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final LinearLayout noLayout;

  /**
   * Looked up by recycler_view_ble_scanner, the same id the two scanner bindings use for their
   * lists.
   */
  @NonNull
  public final RecyclerView recyclerViewBleScanner;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private; bind reaches it only after all seven lookups returned a view.
   */
  private ActivityPairedDevicesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView btnBack, @NonNull TextView btnGoBack, @NonNull LinearLayout noLayout,
      @NonNull RecyclerView recyclerViewBleScanner, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.btnGoBack = btnGoBack;
    this.noLayout = noLayout;
    this.recyclerViewBleScanner = recyclerViewBleScanner;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params; attaching happens below on request.
    View root = inflater.inflate(R.layout.activity_paired_devices, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairedDevicesBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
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

      id = R.id.btnGoBack;
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      // Example: a layout missing both noLayout and title_2 reports noLayout, since it is looked
      // up first.
      id = R.id.noLayout;
      LinearLayout noLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_ble_scanner;
      RecyclerView recyclerViewBleScanner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBleScanner == null) {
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

      return new ActivityPairedDevicesBinding((RelativeLayout) rootView, bg, btnBack, btnGoBack,
          noLayout, recyclerViewBleScanner, title1, title2);
    }
    // The message carries the full resource name, such as package:id/noLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
