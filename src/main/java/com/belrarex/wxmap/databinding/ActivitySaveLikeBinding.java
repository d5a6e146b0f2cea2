/*
 * Gives typed access to the nine child views of activity_save_like: text views for address, lat,
 * lng, save and type, one EditText, two icons and a RelativeLayout. The path is always inflate,
 * then bind, then the constructor. bind must find every id before it builds the object. It checks
 * them in the order tvAddress, ivBack, tvLat, tvLng, etContent, tvSave, ivType, rlType, tvType,
 * and stops at the first missing one.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_save_like. The fields come from R.id.tvAddress (addressText),
 * ivBack (backIcon), tvLat (latText), tvLng (lngText), etContent (nameInput), tvSave (saveText),
 * ivType (typeIcon), rlType (typeLayout) and tvType (typeText); every field is required.
 */
public final class ActivitySaveLikeBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView latText;

  @NonNull
  public final TextView lngText;

  /**
   * The only editable field, taken from R.id.etContent, so its field name differs from its id.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final TextView typeText;

  /**
   * Parameters after the root follow the field names alphabetically. latText, lngText, saveText
   * and typeText are all TextView, so swapping two of them in a call would still compile and
   * quietly bind the wrong views.
   */
  public ActivitySaveLikeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull ImageView backIcon, @NonNull TextView latText, @NonNull TextView lngText,
      @NonNull EditText nameInput, @NonNull TextView saveText, @NonNull ImageView typeIcon,
      @NonNull RelativeLayout typeLayout, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.backIcon = backIcon;
    this.latText = latText;
    this.lngText = lngText;
    this.nameInput = nameInput;
    this.saveText = saveText;
    this.typeIcon = typeIcon;
    this.typeLayout = typeLayout;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose; inflate then returns the layout root itself, which is
    // what bind must search.
    View root = inflater.inflate(R.layout.activity_save_like, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveLikeBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tvAddress;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        // A missing view exits the labelled block at once, so the later lookups never run and id
        // keeps the failing id.
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tvLat;
      TextView latText = ViewBindings.findChildViewById(rootView, id);
      if (latText == null) {
        break missingId;
      }

      id = R.id.tvLng;
      TextView lngText = ViewBindings.findChildViewById(rootView, id);
      if (lngText == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.rlType;
      RelativeLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivitySaveLikeBinding((ConstraintLayout) rootView, addressText, backIcon,
          latText, lngText, nameInput, saveText, typeIcon, typeLayout, typeText);
    }
    // For example, a missing rlType gives "Missing required view with ID:
    // com.belrarex.wxmap:id/rlType".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
