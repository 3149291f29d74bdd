/*
 * Wraps the speed test widget layout, a LinearLayout holding a start control, a network name
 * label, and download and upload number labels. Both inflate overloads produce the root view and
 * hand it to bind. Bind finds each child by ID in a fixed order and throws a NullPointerException
 * naming the first one missing, so any instance it returns carries every view.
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

/**
 * Gives typed access to the child views of the speed test widget layout.
 */
public final class SpeedTestWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView networkName;

  /**
   * Same object as the root view, exposed under the layout's root ID; it is not a separate child.
   */
  @NonNull
  public final LinearLayout rootLy;

  @NonNull
  public final TextView txtNumberDownload;

  @NonNull
  public final TextView txtNumberUpload;

  private SpeedTestWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull TextView networkName, @NonNull LinearLayout rootLy,
      @NonNull TextView txtNumberDownload, @NonNull TextView txtNumberUpload) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.networkName = networkName;
    this.rootLy = rootLy;
    this.txtNumberDownload = txtNumberDownload;
    this.txtNumberUpload = txtNumberUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedTestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedTestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, since that would make inflate return the parent. Passing
    // the parent still gives the root matching layout params, and attachToParent adds the root
    // afterwards.
    View root = inflater.inflate(R.layout.speed_test_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedTestWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; `id` then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.network_name;
      TextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      // No lookup is done for rootLy because it is the root itself, so it cannot be missing. The
      // cast still throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLy = (LinearLayout) rootView;

      id = R.id.txt_number_download;
      TextView txtNumberDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberDownload == null) {
        break missingId;
      }

      id = R.id.txt_number_upload;
      TextView txtNumberUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberUpload == null) {
        break missingId;
      }

      return new SpeedTestWidgetLayoutBinding((LinearLayout) rootView, btnStart, networkName,
          rootLy, txtNumberDownload, txtNumberUpload);
    }
    // If the start control is the first missing view, the message ends with the resource name of
    // btn_start, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
