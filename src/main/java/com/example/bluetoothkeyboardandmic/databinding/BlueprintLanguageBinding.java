/*
 * Wraps R.layout.blueprint_language, which holds two ImageViews and a TextView under a
 * LinearLayout root. bind resolves all three once. inflate builds the tree and binds it in one
 * call, while bind alone wraps a view tree inflated elsewhere.
 */
package com.example.bluetoothkeyboardandmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bluetoothkeyboardandmic.R;

public final class BlueprintLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final ImageView radio;

  /**
   * This is the same LinearLayout as rootView, cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout root;

  private BlueprintLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView flag,
      @NonNull TextView languageName, @NonNull ImageView radio, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.flag = flag;
    this.languageName = languageName;
    this.radio = radio;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueprintLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueprintLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.blueprint_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueprintLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flag, language_name and radio are looked up in that order, so when several are missing the
      // message names the earliest one.
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.radio;
      ImageView radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a wrong root type is detected only once every
      // child has been found, and it raises ClassCastException rather than the missing-view
      // message.
      LinearLayout root = (LinearLayout) rootView;

      return new BlueprintLanguageBinding((LinearLayout) rootView, flag, languageName, radio, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
