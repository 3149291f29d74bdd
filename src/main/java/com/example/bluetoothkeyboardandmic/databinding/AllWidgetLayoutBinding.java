/*
 * Holds a typed reference to the single image view of a widget layout whose root is a
 * RelativeLayout. inflate builds R.layout.all_widget_layout and passes the root to bind. bind
 * requires all_image and throws, naming that ID, if it is absent.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class AllWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allImage;

  private AllWidgetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView allImage) {
    this.rootView = rootView;
    this.allImage = allImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment is separate, so root is the inflated layout
    // itself.
    View root = inflater.inflate(R.layout.all_widget_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWidgetLayoutBinding bind(@NonNull View rootView) {
    // With only one required child, a plain null check stands in for the labeled block the larger
    // bindings use.
    int id = R.id.all_image;
    ImageView allImage = ViewBindings.findChildViewById(rootView, id);
    if (allImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout or this cast throws ClassCastException.
    return new AllWidgetLayoutBinding((RelativeLayout) rootView, allImage);
  }
}
