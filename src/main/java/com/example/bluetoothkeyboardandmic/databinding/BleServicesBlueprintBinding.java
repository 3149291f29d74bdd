/*
 * Binds R.layout.ble_services_blueprint, whose LinearLayout root holds a RecyclerView and a
 * TextView, into a typed holder. inflate builds the view tree and passes it to bind. bind resolves
 * both children and throws as soon as one is absent.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class BleServicesBlueprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on it, so the caller must set both before it can
   * show items.
   */
  @NonNull
  public final RecyclerView rvChar;

  @NonNull
  public final TextView tvService;

  private BleServicesBlueprintBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChar, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.rvChar = rvChar;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleServicesBlueprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleServicesBlueprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply without attaching the view. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ble_services_blueprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleServicesBlueprintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rv_char, then tv_service. If both are missing, only rv_char is reported, because
    // the block breaks at the first null.
    missingId: {
      id = R.id.rv_char;
      RecyclerView rvChar = ViewBindings.findChildViewById(rootView, id);
      if (rvChar == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new BleServicesBlueprintBinding((LinearLayout) rootView, rvChar, tvService);
    }
    // getResourceName turns the int id back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
