/*
 * Binds the views of the activity_channel_ratings layout, among them a RatingBar, a Spinner and a
 * RecyclerView, to typed public fields. inflate creates the layout and passes its root to bind,
 * which can also wrap a view built elsewhere from the same layout. bind searches below the root
 * for 15 required children, takes rootLy from the root itself and hands all of them to the private
 * constructor, so every public field is non-null in any instance. A lookup that finds nothing ends
 * bind with a NullPointerException naming the first failing id in check order.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class ActivityChannelRatingsBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot; bind sets it from the view it was given, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Spinner channelSpinner;

  @NonNull
  public final LinearLayout lyBgMainTitle;

  @NonNull
  public final RelativeLayout lyRootAd;

  @NonNull
  public final RatingBar rbRatting;

  /**
   * Refers to the same view as rootView, because bind fills it with a cast of the root instead of
   * an id search, so the layout needs no root_ly child.
   */
  @NonNull
  public final RelativeLayout rootLy;

  @NonNull
  public final RecyclerView rvAccessPoints;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvConnectedWifiMac;

  @NonNull
  public final TextView tvConnectedWifiName;

  @NonNull
  public final TextView tvCurrentChannel;

  @NonNull
  public final TextView tvRecomendedChannels;

  /**
   * Only bind calls this, after all children were found; the argument order must match the call at
   * the end of bind exactly, since several neighbours share a type.
   */
  private ActivityChannelRatingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView btnBack, @NonNull Spinner channelSpinner,
      @NonNull LinearLayout lyBgMainTitle, @NonNull RelativeLayout lyRootAd,
      @NonNull RatingBar rbRatting, @NonNull RelativeLayout rootLy,
      @NonNull RecyclerView rvAccessPoints, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull LinearLayout top, @NonNull TextView tvConnected, @NonNull TextView tvConnectedWifiMac,
      @NonNull TextView tvConnectedWifiName, @NonNull TextView tvCurrentChannel,
      @NonNull TextView tvRecomendedChannels) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnBack = btnBack;
    this.channelSpinner = channelSpinner;
    this.lyBgMainTitle = lyBgMainTitle;
    this.lyRootAd = lyRootAd;
    this.rbRatting = rbRatting;
    this.rootLy = rootLy;
    this.rvAccessPoints = rvAccessPoints;
    this.title1 = title1;
    this.title2 = title2;
    this.top = top;
    this.tvConnected = tvConnected;
    this.tvConnectedWifiMac = tvConnectedWifiMac;
    this.tvConnectedWifiName = tvConnectedWifiName;
    this.tvCurrentChannel = tvCurrentChannel;
    this.tvRecomendedChannels = tvRecomendedChannels;
  }

  /**
   * Returns the RelativeLayout root; every public field other than rootLy is a descendant of it,
   * and rootLy is the root itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element gets no layout params from a parent and is returned
   * detached.
   */
  @NonNull
  public static ActivityChannelRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root instead of the parent, which
    // bind needs; attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.activity_channel_ratings, parent, false);
    // A true flag with a null parent makes the addView call throw; when it succeeds, the view is
    // already in the parent before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Search covers only the descendants of rootView; if it is not a ViewGroup, the first check, for
   * bg, fails and that id is reported.
   */
  @NonNull
  public static ActivityChannelRatingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one jumps to the error below.
    int id;
    // After a break, id still holds the value set just before the failing lookup, and the code
    // after the block turns it into the message.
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

      id = R.id.channelSpinner;
      Spinner channelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (channelSpinner == null) {
        break missingId;
      }

      id = R.id.ly_bg_main_title;
      LinearLayout lyBgMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyBgMainTitle == null) {
        break missingId;
      }

      id = R.id.ly_root_ad;
      RelativeLayout lyRootAd = ViewBindings.findChildViewById(rootView, id);
      if (lyRootAd == null) {
        break missingId;
      }

      id = R.id.rb_ratting;
      RatingBar rbRatting = ViewBindings.findChildViewById(rootView, id);
      if (rbRatting == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, even when rv_access_points or a later child is also absent; id is
      // left at rb_ratting's value, but no break follows.
      RelativeLayout rootLy = (RelativeLayout) rootView;

      id = R.id.rv_access_points;
      RecyclerView rvAccessPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessPoints == null) {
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

      id = R.id.tv_connected_wifi_mac;
      TextView tvConnectedWifiMac = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiMac == null) {
        break missingId;
      }

      id = R.id.tv_connected_wifi_name;
      TextView tvConnectedWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiName == null) {
        break missingId;
      }

      id = R.id.tv_current_channel;
      TextView tvCurrentChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentChannel == null) {
        break missingId;
      }

      id = R.id.tv_recomended_channels;
      TextView tvRecomendedChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomendedChannels == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as rootLy, so getRoot() and rootLy
      // refer to one view.
      return new ActivityChannelRatingsBinding((RelativeLayout) rootView, bg, btnBack,
          channelSpinner, lyBgMainTitle, lyRootAd, rbRatting, rootLy, rvAccessPoints, title1,
          title2, top, tvConnected, tvConnectedWifiMac, tvConnectedWifiName, tvCurrentChannel,
          tvRecomendedChannels);
    }
    // getResourceName yields the full name of the failed id, for example one ending in
    // id/tv_recomended_channels when only that final lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
