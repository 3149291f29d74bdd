/*
 * Holds a typed reference to the single text view of a row layout whose root is a LinearLayout.
 * inflate builds R.layout.ble_char and passes the root to bind. bind requires tv_char and throws,
 * naming that ID, if it is missing.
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

public final class BleCharBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChar;

  private BleCharBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChar) {
    this.rootView = rootView;
    this.tvChar = tvChar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleCharBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleCharBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; it is attached separately below, so root is always
    // the row itself.
    View root = inflater.inflate(R.layout.ble_char, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleCharBinding bind(@NonNull View rootView) {
    // There is only one lookup, so a direct null check reports the failure without a labeled
    // block.
    int id = R.id.tv_char;
    TextView tvChar = ViewBindings.findChildViewById(rootView, id);
    if (tvChar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new BleCharBinding((LinearLayout) rootView, tvChar);
  }
}
