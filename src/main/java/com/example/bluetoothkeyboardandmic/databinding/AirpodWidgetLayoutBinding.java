/*
 * Holds typed references to the views of an earbud battery widget layout: a status image, left and
 * right progress bars with matching percentage texts, and a headset name. The root LinearLayout is
 * exposed both through getRoot and as rootLy. inflate builds R.layout.airpod_widget_layout and
 * passes its root to bind, which finds the six required children in order. bind throws, naming the
 * first absent ID, so a returned binding always has every view.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class AirpodWidgetLayoutBinding implements ViewBinding {
  /**
   * The same object as rootLy, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airpodsStatus;

  @NonNull
  public final ProgressBar batterLevelLeft;

  @NonNull
  public final ProgressBar batterLevelRight;

  @NonNull
  public final TextView batteryPercentageLeft;

  @NonNull
  public final TextView batteryPercentageRight;

  @NonNull
  public final TextView headsetName;

  @NonNull
  public final LinearLayout rootLy;

  /**
   * Private, so construction happens only in bind, after its null checks.
   */
  private AirpodWidgetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView airpodsStatus, @NonNull ProgressBar batterLevelLeft,
      @NonNull ProgressBar batterLevelRight, @NonNull TextView batteryPercentageLeft,
      @NonNull TextView batteryPercentageRight, @NonNull TextView headsetName,
      @NonNull LinearLayout rootLy) {
    this.rootView = rootView;
    this.airpodsStatus = airpodsStatus;
    this.batterLevelLeft = batterLevelLeft;
    this.batterLevelRight = batterLevelRight;
    this.batteryPercentageLeft = batteryPercentageLeft;
    this.batteryPercentageRight = batteryPercentageRight;
    this.headsetName = headsetName;
    this.rootLy = rootLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirpodWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirpodWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done below so that root
    // stays the inflated layout itself.
    View root = inflater.inflate(R.layout.airpod_widget_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirpodWidgetLayoutBinding bind(@NonNull View rootView) {
    // Records the ID under lookup, so that after a break the exception names exactly the failing
    // view.
    int id;
    missingId: {
      // Checked first, so a layout missing several views reports airpods_status before the battery
      // views.
      id = R.id.airpods_status;
      ImageView airpodsStatus = ViewBindings.findChildViewById(rootView, id);
      if (airpodsStatus == null) {
        break missingId;
      }

      id = R.id.batter_level_left;
      ProgressBar batterLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (batterLevelLeft == null) {
        break missingId;
      }

      id = R.id.batter_level_right;
      ProgressBar batterLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (batterLevelRight == null) {
        break missingId;
      }

      id = R.id.battery_percentage_left;
      TextView batteryPercentageLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentageLeft == null) {
        break missingId;
      }

      id = R.id.battery_percentage_right;
      TextView batteryPercentageRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentageRight == null) {
        break missingId;
      }

      id = R.id.headset_name;
      TextView headsetName = ViewBindings.findChildViewById(rootView, id);
      if (headsetName == null) {
        break missingId;
      }

      // The root itself is used as rootLy without a lookup; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootLy = (LinearLayout) rootView;

      // Reached only when all six child lookups returned non-null; the root appears twice, as
      // rootView and as rootLy.
      return new AirpodWidgetLayoutBinding((LinearLayout) rootView, airpodsStatus, batterLevelLeft,
          batterLevelRight, batteryPercentageLeft, batteryPercentageRight, headsetName, rootLy);
    }
    // Turns the failing integer ID into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
