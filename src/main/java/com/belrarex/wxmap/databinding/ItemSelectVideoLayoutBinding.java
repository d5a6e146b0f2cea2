/*
 * Binds the item_select_video_layout resource, holding its RoundedImageView ivBg, its TextViews
 * tvDuring and tvTitle, and its ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves the three children by id and builds the instance only when all are present; a missing
 * child leads to an exception naming its id.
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

public final class ItemSelectVideoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final TextView tvDuring;

  @NonNull
  public final TextView tvTitle;

  public ItemSelectVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivBg, @NonNull TextView tvDuring, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivBg = ivBg;
    this.tvDuring = tvDuring;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag yield a standalone view that is not attached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.item_select_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVideoLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups stop at the first null: a missing ivBg ends the block before tvDuring or tvTitle are
    // searched, and id keeps R.id.ivBg.
    missingId: {
      id = R.id.ivBg;
      RoundedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDuring;
      TextView tvDuring = ViewBindings.findChildViewById(rootView, id);
      if (tvDuring == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a layout whose top element is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemSelectVideoLayoutBinding((ConstraintLayout) rootView, ivBg, tvDuring, tvTitle);
    }
    // Reached only after a break, so id names a view that findChildViewById could not locate under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
