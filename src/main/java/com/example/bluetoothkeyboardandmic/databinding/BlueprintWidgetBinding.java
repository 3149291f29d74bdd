/*
 * Binds R.layout.blueprint_widget, a LinearLayout root with one ImageView, so callers reach the
 * image through widgetImage instead of searching the tree.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class BlueprintWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView widgetImage;

  private BlueprintWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView widgetImage) {
    this.rootView = rootView;
    this.widgetImage = widgetImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueprintWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // This variant passes no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueprintWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.blueprint_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueprintWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so id is always R.id.widget_image when the block breaks, and the
      // exception always names that view.
      id = R.id.widget_image;
      ImageView widgetImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new BlueprintWidgetBinding((LinearLayout) rootView, widgetImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
