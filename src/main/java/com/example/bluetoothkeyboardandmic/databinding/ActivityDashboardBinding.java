/*
 * Collects typed references to the views of the dashboard layout, so callers can reach each widget
 * through a field instead of searching by ID. Either inflate method builds the view tree from
 * R.layout.activity_dashboard and hands its root to bind. bind looks up every required ID in a
 * fixed order and stops at the first one it cannot find, throwing with that ID's resource name.
 * Otherwise it passes all the found views to the private constructor. The resulting object only
 * holds these references and does not change the views.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.bluetoothkeyboardandmic.R;
import com.google.android.material.navigation.NavigationView;

/**
 * An instance exists only after a complete bind, so each public field refers to a view of the same
 * inflated tree, and none of them is null.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * The top of the bound tree; the public field rootLy points to this same object, because bind
   * fills both from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView Gift;

  @NonNull
  public final LinearLayout adPlace;

  @NonNull
  public final FrameLayout adaptiveBannerFrame;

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
  public final ImageView bg;

  @NonNull
  public final LinearLayout bgAirpod;

  @NonNull
  public final ImageView bgNav;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout btnBluetoothAuto;

  @NonNull
  public final ImageView btnHowToUse;

  @NonNull
  public final LinearLayout btnWifiAnalyzer;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout exit;

  @NonNull
  public final CardView findMyDevice;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView headsetName;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final LinearLayout ivKeyboard;

  @NonNull
  public final LinearLayout ivMouse;

  @NonNull
  public final ImageView ivSideNavMenu;

  @NonNull
  public final ImageView languageBtn;

  @NonNull
  public final LinearLayout languages;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LinearLayout mode;

  @NonNull
  public final LinearLayout moreApps;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout refer;

  /**
   * Not searched for among the children: bind casts the root itself into this field, so it is the
   * same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootLy;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final SeekBar verticalSeekBar;

  @NonNull
  public final TextView volumeText;

  /**
   * Private, so bind is the only way to create a binding, and every argument has passed its null
   * check; the parameters follow the same order as the lookups in bind.
   */
  private ActivityDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView Gift, @NonNull LinearLayout adPlace,
      @NonNull FrameLayout adaptiveBannerFrame, @NonNull ImageView airpodsStatus,
      @NonNull ProgressBar batterLevelLeft, @NonNull ProgressBar batterLevelRight,
      @NonNull TextView batteryPercentageLeft, @NonNull TextView batteryPercentageRight,
      @NonNull ImageView bg, @NonNull LinearLayout bgAirpod, @NonNull ImageView bgNav,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout btnBluetoothAuto,
      @NonNull ImageView btnHowToUse, @NonNull LinearLayout btnWifiAnalyzer, @NonNull ImageView cancel,
      @NonNull LinearLayout container, @NonNull DrawerLayout drawer, @NonNull LinearLayout exit,
      @NonNull CardView findMyDevice, @NonNull FrameLayout frame, @NonNull TextView headsetName,
      @NonNull LinearLayout home, @NonNull LinearLayout ivKeyboard, @NonNull LinearLayout ivMouse,
      @NonNull ImageView ivSideNavMenu, @NonNull ImageView languageBtn,
      @NonNull LinearLayout languages, @NonNull LottieAnimationView lottie,
      @NonNull LinearLayout mode, @NonNull LinearLayout moreApps, @NonNull NavigationView navigation,
      @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout refer,
      @NonNull RelativeLayout rootLy, @NonNull ScrollView scrollView, @NonNull ImageView sound,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull SwitchCompat toggleSwitch,
      @NonNull LinearLayout top, @NonNull LinearLayout topView, @NonNull SeekBar verticalSeekBar,
      @NonNull TextView volumeText) {
    // Every field is final and assigned once here, so a binding refers to the same views for its
    // whole lifetime.
    this.rootView = rootView;
    this.Gift = Gift;
    this.adPlace = adPlace;
    this.adaptiveBannerFrame = adaptiveBannerFrame;
    this.airpodsStatus = airpodsStatus;
    this.batterLevelLeft = batterLevelLeft;
    this.batterLevelRight = batterLevelRight;
    this.batteryPercentageLeft = batteryPercentageLeft;
    this.batteryPercentageRight = batteryPercentageRight;
    this.bg = bg;
    this.bgAirpod = bgAirpod;
    this.bgNav = bgNav;
    this.bottomBar = bottomBar;
    this.btnBluetoothAuto = btnBluetoothAuto;
    this.btnHowToUse = btnHowToUse;
    this.btnWifiAnalyzer = btnWifiAnalyzer;
    this.cancel = cancel;
    this.container = container;
    this.drawer = drawer;
    this.exit = exit;
    this.findMyDevice = findMyDevice;
    this.frame = frame;
    this.headsetName = headsetName;
    this.home = home;
    this.ivKeyboard = ivKeyboard;
    this.ivMouse = ivMouse;
    this.ivSideNavMenu = ivSideNavMenu;
    this.languageBtn = languageBtn;
    this.languages = languages;
    this.lottie = lottie;
    this.mode = mode;
    this.moreApps = moreApps;
    this.navigation = navigation;
    this.privacyPolicy = privacyPolicy;
    this.refer = refer;
    this.rootLy = rootLy;
    this.scrollView = scrollView;
    this.sound = sound;
    this.title1 = title1;
    this.title2 = title2;
    this.toggleSwitch = toggleSwitch;
    this.top = top;
    this.topView = topView;
    this.verticalSeekBar = verticalSeekBar;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout root, the same view passed to bind; callers that used the one-argument
    // inflate must place this view into a parent themselves.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout parameters from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout parameters for the
    // root, and inflate returns the inflated root rather than the parent; attaching, if wanted,
    // happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so if an ID is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The label lets each failed lookup skip all remaining lookups and the construction in one
    // jump, straight to the throw after the block.
    missingId: {
      // id is stored before each lookup so that after a break it still holds the ID that failed;
      // for example, if Gift is found and adPlace is not, the message names adPlace's ID.
      id = R.id.Gift;
      // The generic lookup takes the declared type of this local; a view with this ID but another
      // class fails here with ClassCastException, not with the missing-view message.
      LottieAnimationView Gift = ViewBindings.findChildViewById(rootView, id);
      if (Gift == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.adPlace;
      LinearLayout adPlace = ViewBindings.findChildViewById(rootView, id);
      if (adPlace == null) {
        break missingId;
      }

      id = R.id.adaptive_banner_frame;
      FrameLayout adaptiveBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBannerFrame == null) {
        break missingId;
      }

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

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_airpod;
      LinearLayout bgAirpod = ViewBindings.findChildViewById(rootView, id);
      if (bgAirpod == null) {
        break missingId;
      }

      id = R.id.bg_nav;
      ImageView bgNav = ViewBindings.findChildViewById(rootView, id);
      if (bgNav == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_bluetooth_auto;
      LinearLayout btnBluetoothAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothAuto == null) {
        break missingId;
      }

      id = R.id.btn_how_to_use;
      ImageView btnHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToUse == null) {
        break missingId;
      }

      id = R.id.btn_wifi_analyzer;
      LinearLayout btnWifiAnalyzer = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiAnalyzer == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The drawer is found like any other child: bind only requires that a view with this ID
      // exists somewhere below the root, not where it sits in the tree.
      id = R.id.drawer;
      DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.exit;
      LinearLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.find_my_device;
      CardView findMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (findMyDevice == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.headset_name;
      TextView headsetName = ViewBindings.findChildViewById(rootView, id);
      if (headsetName == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      LinearLayout ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_mouse;
      LinearLayout ivMouse = ViewBindings.findChildViewById(rootView, id);
      if (ivMouse == null) {
        break missingId;
      }

      id = R.id.iv_side_nav_menu;
      ImageView ivSideNavMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSideNavMenu == null) {
        break missingId;
      }

      id = R.id.language_btn;
      ImageView languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.languages;
      LinearLayout languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.mode;
      LinearLayout mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.more_apps;
      LinearLayout moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.navigation;
      // The navigation view is checked only for presence and type; nothing here configures it.
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.refer;
      LinearLayout refer = ViewBindings.findChildViewById(rootView, id);
      if (refer == null) {
        break missingId;
      }

      // rootLy is the root view itself, cast directly, so it needs no lookup and cannot be
      // missing; a root that is not a RelativeLayout throws ClassCastException here, before the
      // later lookups run.
      RelativeLayout rootLy = (RelativeLayout) rootView;

      // At this point id still holds R.id.refer, which does no harm, because it is set again
      // before the next possible break.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageView sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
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

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar;
      SeekBar verticalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBar == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required view was found.
      id = R.id.volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // The root is cast again for the constructor, and rootLy is passed as a separate argument,
      // although both refer to the same object.
      return new ActivityDashboardBinding((RelativeLayout) rootView, Gift, adPlace, adaptiveBannerFrame,
          airpodsStatus, batterLevelLeft, batterLevelRight, batteryPercentageLeft,
          batteryPercentageRight, bg, bgAirpod, bgNav, bottomBar, btnBluetoothAuto, btnHowToUse,
          btnWifiAnalyzer, cancel, container, drawer, exit, findMyDevice, frame, headsetName, home,
          ivKeyboard, ivMouse, ivSideNavMenu, languageBtn, languages, lottie, mode, moreApps,
          navigation, privacyPolicy, refer, rootLy, scrollView, sound, title1, title2, toggleSwitch,
          top, topView, verticalSeekBar, volumeText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
