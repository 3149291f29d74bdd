/*
 * Wraps a layout whose root is a single TextView and exposes it both as the root and as
 * spinnerText, so both references point at the same view. There are no child lookups, so bind
 * fails only on a null root or a root that is not a TextView.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.bluetoothkeyboardandmic.R;

public final class LySpinnerBandBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerText;

  private LySpinnerBandBinding(@NonNull TextView rootView, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LySpinnerBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LySpinnerBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_spinner_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LySpinnerBandBinding bind(@NonNull View rootView) {
    // A null root is rejected, before the cast, with a NullPointerException whose message is just
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so setting text on spinnerText changes what getRoot()
    // shows.
    TextView spinnerText = (TextView) rootView;

    return new LySpinnerBandBinding((TextView) rootView, spinnerText);
  }
}
