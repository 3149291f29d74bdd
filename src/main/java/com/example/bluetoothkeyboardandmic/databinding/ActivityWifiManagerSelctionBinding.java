/*
 * Holds typed references to the views of the Wi-Fi manager selection screen: a RelativeLayout root
 * with a scroll view, top and bottom containers, a back image, two titles and four tappable
 * LinearLayout entries. An instance comes only from inflate or bind. inflate builds
 * R.layout.activity_wifi_manager_selction and hands its root to bind, which looks up each required
 * child by ID and passes them all to the private constructor. A returned binding therefore has
 * every field set. If any ID is absent, bind throws an exception naming that ID instead of
 * returning a partial binding.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class ActivityWifiManagerSelctionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public rootLy, because
   * bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final FrameLayout bottom;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnShowPassword;

  @NonNull
  public final LinearLayout btnSpeedTest;

  @NonNull
  public final LinearLayout btnWifiHotspot;

  @NonNull
  public final LinearLayout btnWifiInfo;

  @NonNull
  public final RelativeLayout rootLy;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout top;

  /**
   * Private, so the only path in is bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityWifiManagerSelctionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull FrameLayout bottom, @NonNull ImageView btnBack, @NonNull LinearLayout btnShowPassword,
      @NonNull LinearLayout btnSpeedTest, @NonNull LinearLayout btnWifiHotspot,
      @NonNull LinearLayout btnWifiInfo, @NonNull RelativeLayout rootLy,
      @NonNull ScrollView scrollView, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.btnShowPassword = btnShowPassword;
    this.btnSpeedTest = btnSpeedTest;
    this.btnWifiHotspot = btnWifiHotspot;
    this.btnWifiInfo = btnWifiInfo;
    this.rootLy = rootLy;
    this.scrollView = scrollView;
    this.title1 = title1;
    this.title2 = title2;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityWifiManagerSelctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiManagerSelctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attaching is
    // done separately below so that root stays the inflated layout itself, not the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_wifi_manager_selction, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiManagerSelctionBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up right now. When a lookup fails, the labeled block is left
    // with id still set to the failing ID, and the code after the block turns it into the message.
    int id;
    missingId: {
      id = R.id.bg;
      // The lookups run in a fixed order and the first missing one ends bind, so only that ID is
      // reported even if later ones are absent too.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom;
      FrameLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      LinearLayout btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.btn_speed_test;
      LinearLayout btnSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedTest == null) {
        break missingId;
      }

      id = R.id.btn_wifi_hotspot;
      LinearLayout btnWifiHotspot = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiHotspot == null) {
        break missingId;
      }

      id = R.id.btn_wifi_info;
      LinearLayout btnWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiInfo == null) {
        break missingId;
      }

      // rootLy is the root itself, cast rather than looked up, so it needs no null check; the cast
      // throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rootLy = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only when all eleven lookups succeeded; rootView is passed twice, as the private
      // root and as rootLy.
      return new ActivityWifiManagerSelctionBinding((RelativeLayout) rootView, bg, bottom, btnBack,
          btnShowPassword, btnSpeedTest, btnWifiHotspot, btnWifiInfo, rootLy, scrollView, title1,
          title2, top);
    }
    // getResourceName gives the qualified name, so a missing btn_speed_test is reported by its
    // package-qualified id name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
