/*
 * Holds the rounded background image and the name text of an inflated item_vr_map_layout tree. The
 * image field is a RoundedImageView from the makeramen roundedimageview library, so the layout
 * must declare that class for id ivBg. bind looks up ivBg and then tvName, and throws with the
 * resource name of the first one it cannot find.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrarex.wxmap.R;

public final class ItemVrMapLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView rather than ImageView, so callers can use that library's own methods
   * without a cast.
   */
  @NonNull
  public final RoundedImageView backgroundImage;

  @NonNull
  public final TextView nameText;

  public ItemVrMapLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView backgroundImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVrMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVrMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for layout parameters; attaching to it is a separate addView
    // step below.
    View root = inflater.inflate(R.layout.item_vr_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVrMapLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivBg;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // This is reached only when both lookups found views; the root cast here throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemVrMapLayoutBinding((ConstraintLayout) rootView, backgroundImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
