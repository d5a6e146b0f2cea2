/*
 * Binds the item_select_layer_layout resource: three ImageViews (ivBg, ivBottom, ivSelectBorder)
 * and the TextView tvName under a ConstraintLayout root. inflate creates the tree, and bind
 * resolves the four children by id in a fixed sequence. Only when every lookup succeeds does bind
 * construct the binding, which stores the views in final fields. The first missing child is
 * reported through its resource name in an exception.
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

public final class ItemSelectLayerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivSelectBorder;

  @NonNull
  public final TextView tvName;

  public ItemSelectLayerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBottom, @NonNull ImageView ivSelectBorder, @NonNull TextView tvName) {
    this.root = rootView;
    this.ivBg = ivBg;
    this.ivBottom = ivBottom;
    this.ivSelectBorder = ivSelectBorder;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectLayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling without a parent gives a detached view with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens solely through the addView
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_layer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLayerLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // The lookup order is ivBg, ivBottom, ivSelectBorder, tvName. If both ivBottom and tvName are
    // absent, id holds R.id.ivBottom when the block is left, so only that one is named.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivSelectBorder;
      ImageView ivSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBorder == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The three ImageView arguments have the same type, so their order must follow the
      // constructor's parameter list; a mix-up would compile without error.
      return new ItemSelectLayerLayoutBinding((ConstraintLayout) rootView, ivBg, ivBottom,
          ivSelectBorder, tvName);
    }
    // getResourceName throws Resources.NotFoundException if the id is not defined in the resources
    // reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
