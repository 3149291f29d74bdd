/*
 * Wraps the item_list3 layout and gives callers its twelve named children, from Img1 through
 * widgets, as typed final fields under a LinearLayout root. Instances come only from bind, which
 * inflate calls on the freshly inflated tree. bind resolves each id in turn beneath the root and
 * aborts with an exception naming the first id it cannot find. Otherwise it passes all twelve
 * views to the private constructor, so a binding that exists never carries a null field.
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

public final class ItemList3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id R.id.Img1, the first id bind checks. A layout without that id
   * fails before any other child is looked up.
   */
  @NonNull
  public final ImageView Img1;

  @NonNull
  public final TextView ads;

  @NonNull
  public final LinearLayout boxCard;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout frameView;

  @NonNull
  public final TextView keyboard;

  @NonNull
  public final TextView mouse;

  @NonNull
  public final TextView myTxt;

  @NonNull
  public final TextView myTxt1;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPrice1;

  @NonNull
  public final TextView widgets;

  /**
   * Reachable only from bind, which has already rejected every null, so each field is assigned
   * straight from its argument without further checks.
   */
  private ItemList3Binding(@NonNull LinearLayout rootView, @NonNull ImageView Img1,
      @NonNull TextView ads, @NonNull LinearLayout boxCard, @NonNull TextView cancel,
      @NonNull LinearLayout frameView, @NonNull TextView keyboard, @NonNull TextView mouse,
      @NonNull TextView myTxt, @NonNull TextView myTxt1, @NonNull TextView txtPrice,
      @NonNull TextView txtPrice1, @NonNull TextView widgets) {
    this.rootView = rootView;
    this.Img1 = Img1;
    this.ads = ads;
    this.boxCard = boxCard;
    this.cancel = cancel;
    this.frameView = frameView;
    this.keyboard = keyboard;
    this.mouse = mouse;
    this.myTxt = myTxt;
    this.myTxt1 = myTxt1;
    this.txtPrice = txtPrice;
    this.txtPrice1 = txtPrice1;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemList3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemList3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, with attachToParent false.
    // Attaching happens solely through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemList3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its id can be reported.
    int id;
    // If the first eleven lookups succeed and widgets is missing, id ends as R.id.widgets. The
    // message then names widgets, even though every other child was found.
    missingId: {
      id = R.id.Img1;
      ImageView Img1 = ViewBindings.findChildViewById(rootView, id);
      if (Img1 == null) {
        break missingId;
      }

      id = R.id.ads;
      TextView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      id = R.id.boxCard;
      LinearLayout boxCard = ViewBindings.findChildViewById(rootView, id);
      if (boxCard == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.frameView;
      LinearLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.keyboard;
      TextView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.mouse;
      TextView mouse = ViewBindings.findChildViewById(rootView, id);
      if (mouse == null) {
        break missingId;
      }

      id = R.id.myTxt;
      TextView myTxt = ViewBindings.findChildViewById(rootView, id);
      if (myTxt == null) {
        break missingId;
      }

      id = R.id.myTxt1;
      TextView myTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (myTxt1 == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPrice1;
      TextView txtPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice1 == null) {
        break missingId;
      }

      id = R.id.widgets;
      TextView widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout. Another root type fails this cast with
      // ClassCastException after all twelve lookups have already succeeded.
      return new ItemList3Binding((LinearLayout) rootView, Img1, ads, boxCard, cancel, frameView,
          keyboard, mouse, myTxt, myTxt1, txtPrice, txtPrice1, widgets);
    }
    // Only the first missing id is ever reported, so a layout lacking several children surfaces
    // them one at a time across successive runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
