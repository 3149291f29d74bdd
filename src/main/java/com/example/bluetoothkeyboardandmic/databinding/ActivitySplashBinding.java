/*
 * Binds an inflated activity_splash tree to final references for its three child views with ids,
 * looked up under the root. The inflate overloads create the tree and hand it to bind, which finds
 * getstarted, progress and videoView in that order. bind builds the binding only if all three are
 * present; otherwise it throws and names the first one missing.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

/**
 * Binds the activity_splash layout: a RelativeLayout root with the intro videoView, the getstarted
 * button and the progress indicator shown until it appears.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView getstarted;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; bind calls it only after all three lookups return views.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView getstarted,
      @NonNull ProgressBar progress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.getstarted = getstarted;
    this.progress = progress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the splash root itself; attaching follows
    // by hand when asked, and a null parent then throws in addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If getstarted is absent, progress and videoView are never looked up, and the error names
   * getstarted.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookups; its id is the one reported.
    int id;
    missingId: {
      id = R.id.getstarted;
      TextView getstarted = ViewBindings.findChildViewById(rootView, id);
      if (getstarted == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, getstarted, progress, videoView);
    }
    // The id left from the failed lookup becomes its resource name for the message, for example
    // one ending in id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
