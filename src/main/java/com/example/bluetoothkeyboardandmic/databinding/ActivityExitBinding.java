/*
 * Gives typed access to the views of the exit screen layout. inflate builds R.layout.activity_exit
 * and calls bind. bind finds the six required child views in order, then either passes them with
 * the root to the private constructor or throws, naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.bluetoothkeyboardandmic.R;

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout bleScanner;

  @NonNull
  public final TextView exit;

  @NonNull
  public final LinearLayout pairedDevices;

  @NonNull
  public final LinearLayout rate;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityExitBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView bg,
      @NonNull LinearLayout bleScanner, @NonNull TextView exit,
      @NonNull LinearLayout pairedDevices, @NonNull LinearLayout rate) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bg = bg;
    this.bleScanner = bleScanner;
    this.exit = exit;
    this.pairedDevices = pairedDevices;
    this.rate = rate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to anything; the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout parameters; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing ID available after a break; a view with
      // this ID but another class throws ClassCastException instead.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ble_scanner;
      LinearLayout bleScanner = ViewBindings.findChildViewById(rootView, id);
      if (bleScanner == null) {
        break missingId;
      }

      // Here exit is a TextView, unlike the field of the same name in the dashboard binding, which
      // is a LinearLayout.
      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.paired_devices;
      LinearLayout pairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (pairedDevices == null) {
        break missingId;
      }

      id = R.id.rate;
      LinearLayout rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ActivityExitBinding((RelativeLayout) rootView, animationView, bg, bleScanner,
          exit, pairedDevices, rate);
    }
    // Reached only through a break; the resource name of the ID that failed forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
