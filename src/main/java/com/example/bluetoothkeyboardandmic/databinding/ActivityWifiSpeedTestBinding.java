/*
 * Holds typed references to the views of the Wi-Fi speed test screen: an ad container, a start
 * button, a PointerSpeedometer gauge, text views for the connected network's status, name and IP,
 * and download and upload figures. inflate builds R.layout.activity_wifi_speed_test and passes the
 * root to bind. bind looks up fourteen required children in a fixed order and builds the binding
 * only when all of them exist. The first missing ID aborts with an exception naming it, so callers
 * never receive a binding with an absent view.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;
import com.github.anastr.speedviewlib.PointerSpeedometer;

public final class ActivityWifiSpeedTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the Wi-Fi management bindings, there is no separate public field
   * aliasing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required like every other field, so a layout without ad_view_container makes bind throw rather
   * than leaving this null.
   */
  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout lyBgMainTitle;

  /**
   * A gauge view from the speedviewlib library. The lookup result is cast to this type on
   * assignment, so a view with this ID but of another class throws ClassCastException.
   */
  @NonNull
  public final PointerSpeedometer pointerSpeedometer;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvConnectedWifiIp;

  @NonNull
  public final TextView tvConnectedWifiName;

  @NonNull
  public final TextView txtNumberDownload;

  @NonNull
  public final TextView txtNumberUpload;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ActivityWifiSpeedTestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull ImageView bg, @NonNull ImageView btnBack,
      @NonNull Button btnStart, @NonNull LinearLayout lyBgMainTitle,
      @NonNull PointerSpeedometer pointerSpeedometer, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull LinearLayout top, @NonNull TextView tvConnected,
      @NonNull TextView tvConnectedWifiIp, @NonNull TextView tvConnectedWifiName,
      @NonNull TextView txtNumberDownload, @NonNull TextView txtNumberUpload) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bg = bg;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.lyBgMainTitle = lyBgMainTitle;
    this.pointerSpeedometer = pointerSpeedometer;
    this.title1 = title1;
    this.title2 = title2;
    this.top = top;
    this.tvConnected = tvConnected;
    this.tvConnectedWifiIp = tvConnectedWifiIp;
    this.tvConnectedWifiName = tvConnectedWifiName;
    this.txtNumberDownload = txtNumberDownload;
    this.txtNumberUpload = txtNumberUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching is done below, so root is always the
    // inflated layout itself.
    View root = inflater.inflate(R.layout.activity_wifi_speed_test, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSpeedTestBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left by break it still holds the ID
    // that was not found.
    int id;
    missingId: {
      // The ad container is checked first, so a layout missing it fails here before any other view
      // is examined.
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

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

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ly_bg_main_title;
      LinearLayout lyBgMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyBgMainTitle == null) {
        break missingId;
      }

      id = R.id.pointerSpeedometer;
      PointerSpeedometer pointerSpeedometer = ViewBindings.findChildViewById(rootView, id);
      if (pointerSpeedometer == null) {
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

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tv_connected_wifi_ip;
      TextView tvConnectedWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiIp == null) {
        break missingId;
      }

      id = R.id.tv_connected_wifi_name;
      TextView tvConnectedWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiName == null) {
        break missingId;
      }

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

      // The root is cast only here, after all fourteen lookups succeeded, so a root that is not a
      // RelativeLayout surfaces as ClassCastException only once every child has been found.
      return new ActivityWifiSpeedTestBinding((RelativeLayout) rootView, adViewContainer, bg,
          btnBack, btnStart, lyBgMainTitle, pointerSpeedometer, title1, title2, top, tvConnected,
          tvConnectedWifiIp, tvConnectedWifiName, txtNumberDownload, txtNumberUpload);
    }
    // Converts the failing integer ID to its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
