/*
 * Holds typed references to the views of the Wi-Fi management screen: a RelativeLayout root with a
 * scroll view, top and bottom containers, a back image, two titles and two LinearLayout entries
 * for the analyzer and the manager. inflate builds R.layout.activity_wifi_managment and passes its
 * root to bind. bind resolves each required child by ID and hands them to the private constructor,
 * so a returned instance has every field set. If any ID is missing, bind throws instead of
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

public final class ActivityWifiManagmentBinding implements ViewBinding {
  /**
   * Same object as rootLy; it stays private and is exposed through getRoot.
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
  public final RelativeLayout rootLy;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout wifiAnalyzer;

  @NonNull
  public final LinearLayout wifiManager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityWifiManagmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull FrameLayout bottom, @NonNull ImageView btnBack, @NonNull RelativeLayout rootLy,
      @NonNull ScrollView scrollView, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull LinearLayout top, @NonNull LinearLayout wifiAnalyzer,
      @NonNull LinearLayout wifiManager) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottom = bottom;
    this.btnBack = btnBack;
    this.rootLy = rootLy;
    this.scrollView = scrollView;
    this.title1 = title1;
    this.title2 = title2;
    this.top = top;
    this.wifiAnalyzer = wifiAnalyzer;
    this.wifiManager = wifiManager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiManagmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back detached, without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiManagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens below, so root is always the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_wifi_managment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiManagmentBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so that after a break out of the labeled block the error names
    // exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.bg;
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

      // The root doubles as rootLy, so there is no lookup or null check here; a root that is not a
      // RelativeLayout throws ClassCastException.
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

      // The two entry views are looked up last, so a layout missing both reports wifi_analyzer
      // first.
      id = R.id.wifi_analyzer;
      LinearLayout wifiAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (wifiAnalyzer == null) {
        break missingId;
      }

      id = R.id.wifi_manager;
      LinearLayout wifiManager = ViewBindings.findChildViewById(rootView, id);
      if (wifiManager == null) {
        break missingId;
      }

      // Reached only after all nine child lookups returned non-null views.
      return new ActivityWifiManagmentBinding((RelativeLayout) rootView, bg, bottom, btnBack,
          rootLy, scrollView, title1, title2, top, wifiAnalyzer, wifiManager);
    }
    // Turns the failing integer ID into its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
