/*
 * Binds the activity_language_selection layout, whose root is a RelativeLayout, to one object
 * holding its nine required child views in final fields. inflate inflates the layout and hands the
 * root to bind, and bind looks up each child by id in a fixed order and builds the object only
 * when all of them are present. The first absent id ends the lookups and is reported through a
 * NullPointerException. No field mirrors the root; it is reachable only through getRoot.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adPlace;

  /**
   * Field names are camel case while several layout ids use underscores, such as
   * adaptive_banner_frame; bind maps each id to its field.
   */
  @NonNull
  public final FrameLayout adaptiveBannerFrame;

  @NonNull
  public final TextView applyLang;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rv;

  /**
   * Looked up as title_1, and title2 likewise as title_2.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout top;

  private ActivityLanguageSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adPlace, @NonNull FrameLayout adaptiveBannerFrame,
      @NonNull TextView applyLang, @NonNull ImageView bg, @NonNull ImageView btnBack,
      @NonNull RecyclerView rv, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.adPlace = adPlace;
    this.adaptiveBannerFrame = adaptiveBannerFrame;
    this.applyLang = applyLang;
    this.bg = bg;
    this.btnBack = btnBack;
    this.rv = rv;
    this.title1 = title1;
    this.title2 = title2;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent but attachToParent false, the root carries that parent's layout params without
   * being added to it; with attachToParent true, the parent must be non-null.
   */
  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported below.
    int id;
    // id is set before each lookup, so breaking out leaves the failed id in place; with adPlace
    // and adaptive_banner_frame present and apply_lang missing, R.id.apply_lang is reported.
    missingId: {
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

      id = R.id.apply_lang;
      TextView applyLang = ViewBindings.findChildViewById(rootView, id);
      if (applyLang == null) {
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

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only here, after all nine lookups, so a missing view is
      // reported before a wrong root type throws ClassCastException.
      return new ActivityLanguageSelectionBinding((RelativeLayout) rootView, adPlace,
          adaptiveBannerFrame, applyLang, bg, btnBack, rv, title1, title2, top);
    }
    // getResourceName turns the int id back into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
