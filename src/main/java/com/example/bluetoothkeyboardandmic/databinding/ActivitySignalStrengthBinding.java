/*
 * Holds final references to the ten child views with ids in an inflated activity_signal_strength
 * tree, so screen code reads fields rather than searching the tree. The two inflate overloads feed
 * bind, and bind is the only route to the private constructor. bind checks the children one by one
 * in declaration order and throws on the first that is absent, so a returned binding always has
 * every field non-null.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the activity_signal_strength layout (find my device): a RelativeLayout root with the
 * header, the distance meter of the tracked device and the list of nearby devices.
 */
public final class ActivitySignalStrengthBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot; the children are all looked up beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ProgressBar distanceProgress;

  @NonNull
  public final LinearLayout lyDistanceMeter;

  @NonNull
  public final TextView rssi;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvDistance;

  /**
   * Reached only from bind, after each child has been found.
   */
  private ActivitySignalStrengthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView btnBack, @NonNull TextView distance,
      @NonNull ProgressBar distanceProgress, @NonNull LinearLayout lyDistanceMeter,
      @NonNull TextView rssi, @NonNull RecyclerView rv, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.distance = distance;
    this.distanceProgress = distanceProgress;
    this.lyDistanceMeter = lyDistanceMeter;
    this.rssi = rssi;
    this.rv = rv;
    this.title1 = title1;
    this.title2 = title2;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back unattached and without parent layout params.
   */
  @NonNull
  public static ActivitySignalStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignalStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than the parent;
    // attaching, if asked, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_signal_strength, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow field order, bg through tvDistance, so when several ids are absent the
   * error names the earliest of them.
   */
  @NonNull
  public static ActivitySignalStrengthBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    // Any break jumps straight to the error path after this block.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_progress;
      ProgressBar distanceProgress = ViewBindings.findChildViewById(rootView, id);
      if (distanceProgress == null) {
        break missingId;
      }

      id = R.id.ly_distance_meter;
      LinearLayout lyDistanceMeter = ViewBindings.findChildViewById(rootView, id);
      if (lyDistanceMeter == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even though
      // every child was found.
      return new ActivitySignalStrengthBinding((RelativeLayout) rootView, bg, btnBack, distance,
          distanceProgress, lyDistanceMeter, rssi, rv, title1, title2, tvDistance);
    }
    // For example, a tree with no RecyclerView under the id rv reports the resource name of
    // R.id.rv, in package:id/rv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
