/*
 * Wraps the third fragment layout, a LinearLayout root holding two image views and a searching
 * text view. Both inflate overloads end in bind, which resolves each child by ID in the order
 * image1, image2, txtSearching. Bind throws a NullPointerException naming the first child it
 * cannot find.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Gives typed access to the child views of the third fragment layout.
 */
public final class ThirdFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView txtSearching;

  private ThirdFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull TextView txtSearching) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.txtSearching = txtSearching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not the parent, is returned and bound. The
    // one-argument overload passes a null parent and false, so in that case the root gets no
    // layout params from a parent.
    View root = inflater.inflate(R.layout.third_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.txtSearching;
      TextView txtSearching = ViewBindings.findChildViewById(rootView, id);
      if (txtSearching == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. Casting the root to LinearLayout throws
      // ClassCastException if the layout root is of another type.
      return new ThirdFragmentBinding((LinearLayout) rootView, image1, image2, txtSearching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
