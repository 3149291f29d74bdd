/*
 * Gives typed access to a LinearLayout, a RelativeLayout, an ImageView and two TextViews in
 * R.layout.blueprint_show_password. bind resolves them in a fixed order and throws on the first
 * missing one. Both inflate overloads finish through bind. The root LinearLayout is reachable
 * through getRoot() and through the root field.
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

import com.example.bluetoothkeyboardandmic.R;

public final class BlueprintShowPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so its result is cast to LinearLayout on assignment in bind. A
   * different view type under R.id.copy would fail there with ClassCastException.
   */
  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView password;

  /**
   * This is the same object as rootView, taken by cast rather than looked up.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout showPassword;

  @NonNull
  public final TextView ssid;

  private BlueprintShowPasswordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout copy,
      @NonNull ImageView flag, @NonNull TextView password, @NonNull LinearLayout root,
      @NonNull RelativeLayout showPassword, @NonNull TextView ssid) {
    this.rootView = rootView;
    this.copy = copy;
    this.flag = flag;
    this.password = password;
    this.root = root;
    this.showPassword = showPassword;
    this.ssid = ssid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueprintShowPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueprintShowPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.blueprint_show_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueprintShowPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run copy, flag, password, show_password, ssid. The root is taken between password
      // and show_password without a lookup, so it never breaks the block.
      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after three children
      // have already been found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.show_password;
      RelativeLayout showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      // Example: with every child present except ssid, the four earlier lookups succeed, id ends
      // as R.id.ssid, and the exception names that view.
      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      return new BlueprintShowPasswordBinding((LinearLayout) rootView, copy, flag, password, root,
          showPassword, ssid);
    }
    // This line is reached only by a break; id identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
