/*
 * Holds typed references to two TextViews of R.layout.bluetooth_widget_layout plus its
 * LinearLayout root, which is exposed through getRoot() and as rootLy. bind looks up name, then
 * toggleButton, and throws a NullPointerException naming the first one not found.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class BluetoothWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * This is the same object as rootView, obtained in bind by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout rootLy;

  /**
   * bind casts the lookup result to TextView, so another view type under R.id.toggleButton fails
   * there with ClassCastException.
   */
  @NonNull
  public final TextView toggleButton;

  private BluetoothWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull LinearLayout rootLy, @NonNull TextView toggleButton) {
    this.rootView = rootView;
    this.name = name;
    this.rootLy = rootLy;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bluetooth_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast runs after name is found but before toggleButton is looked up. A wrong root type
      // therefore shows up as ClassCastException, not as the missing-view message.
      LinearLayout rootLy = (LinearLayout) rootView;

      id = R.id.toggleButton;
      TextView toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new BluetoothWidgetLayoutBinding((LinearLayout) rootView, name, rootLy, toggleButton);
    }
    // id holds whichever of name or toggleButton failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
