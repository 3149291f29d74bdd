/*
 * Gives typed, non-null access to the six child views of the activity_ble_services_display layout.
 * Both inflate overloads end in bind, which looks up each child by id and then calls the private
 * constructor. A missing child stops construction with a NullPointerException that names it, so no
 * instance ever has a null view.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the activity_ble_services_display layout: a RelativeLayout root with the header, the empty
 * message and the rvServices list of GATT services.
 */
public final class ActivityBleServicesDisplayBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so a layout with another root type throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Reached only from bind, after the six lookups all returned a view.
   */
  private ActivityBleServicesDisplayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView btnBack, @NonNull TextView empty, @NonNull RecyclerView rvServices,
      @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.empty = empty;
    this.rvServices = rvServices;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleServicesDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleServicesDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ble_services_display, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent set throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleServicesDisplayBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
      // Each typed local checks the found view's class, so a view of another type at this id
      // throws ClassCastException.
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

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rv_services;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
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

      return new ActivityBleServicesDisplayBinding((RelativeLayout) rootView, bg, btnBack, empty,
          rvServices, title1, title2);
    }
    // getResourceName gives the readable form, such as package:id/rv_services, instead of the bare
    // int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
