/*
 * Binds three children of an inflated item_vip_quanyi_layout tree: two ImageViews, ivBg and ivSel,
 * and a TextView, tvName. bind finds them in that order under the root and builds the binding, or
 * throws with the first id that is absent. Both inflate methods end in bind, so these checks apply
 * however the binding is made.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class ItemVipQuanyiLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the id ivBg, which other layouts also use; the lookup is limited to this root, so the ids
   * do not clash across bindings.
   */
  @NonNull
  public final ImageView backgroundImage;

  /**
   * Bound to ivSel; if the layout declared a view of another type under this id, the assignment in
   * bind would fail with ClassCastException.
   */
  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView nameText;

  public ItemVipQuanyiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView selectedImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.selectedImage = selectedImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipQuanyiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipQuanyiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_quanyi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipQuanyiLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // This lookup is checked after ivBg, so if both views are missing the message names ivBg,
      // not ivSel.
      id = R.id.ivSel;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a missing
      // view is reported before a wrong root type.
      return new ItemVipQuanyiLayoutBinding((ConstraintLayout) rootView, backgroundImage,
          selectedImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
