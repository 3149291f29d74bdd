/*
 * Gives typed, non-null access to the eight child views of the activity_bluetooth_connect_menu
 * layout. inflate creates the view tree and hands it to bind. bind looks up each child by id in a
 * fixed order, and only if all are found calls the private constructor. A missing child ends in a
 * NullPointerException naming its resource, so no instance ever holds a null view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the activity_bluetooth_connect_menu layout: a RelativeLayout root with the header, the
 * Bluetooth on/off switch and the classic scanner, BLE scanner and paired devices entries.
 */
public final class ActivityBluetoothConnectMenuBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with another root type throws
   * ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bleScanner;

  /**
   * Typed as SwitchCompat, so the view at bluetooth_service_switch must be a SwitchCompat or
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat bluetoothServiceSwitch;

  /**
   * Bound from the blutooth_scanner id; the field keeps the id's spelling.
   */
  @NonNull
  public final LinearLayout blutoothScanner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout pairedDevices;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private, and bind calls it only after all eight lookups returned a view.
   */
  private ActivityBluetoothConnectMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull LinearLayout bleScanner,
      @NonNull SwitchCompat bluetoothServiceSwitch, @NonNull LinearLayout blutoothScanner,
      @NonNull ImageView btnBack, @NonNull LinearLayout pairedDevices, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.bg = bg;
    this.bleScanner = bleScanner;
    this.bluetoothServiceSwitch = bluetoothServiceSwitch;
    this.blutoothScanner = blutoothScanner;
    this.btnBack = btnBack;
    this.pairedDevices = pairedDevices;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothConnectMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root parent's layout params but
    // leaves adding it to the check below.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothConnectMenuBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The three LinearLayout entries are found by their ids; a view of another class at one of
      // them throws ClassCastException at its assignment.
      id = R.id.ble_scanner;
      LinearLayout bleScanner = ViewBindings.findChildViewById(rootView, id);
      if (bleScanner == null) {
        break missingId;
      }

      id = R.id.bluetooth_service_switch;
      SwitchCompat bluetoothServiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothServiceSwitch == null) {
        break missingId;
      }

      id = R.id.blutooth_scanner;
      LinearLayout blutoothScanner = ViewBindings.findChildViewById(rootView, id);
      if (blutoothScanner == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.paired_devices;
      LinearLayout pairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (pairedDevices == null) {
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

      return new ActivityBluetoothConnectMenuBinding((RelativeLayout) rootView, bg, bleScanner,
          bluetoothServiceSwitch, blutoothScanner, btnBack, pairedDevices, title1, title2);
    }
    // getResourceName turns the id into a name such as package:id/paired_devices for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
