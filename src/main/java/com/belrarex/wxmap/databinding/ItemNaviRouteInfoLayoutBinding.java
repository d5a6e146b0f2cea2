/*
 * Gives typed access to the item_navi_route_info_layout resource: one ImageView, one LinearLayout
 * and four TextViews under a ConstraintLayout root. inflate builds the tree from the layout and
 * hands it to bind. bind looks up the six children by id in a fixed order and passes them all to
 * the constructor at once, so a binding from bind never has a partial set. If a lookup fails, no
 * instance is created and the first missing id is reported.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class ItemNaviRouteInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivTraffic;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuring;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTrafficNum;

  public ItemNaviRouteInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTraffic, @NonNull LinearLayout llRoot, @NonNull TextView tvDistance,
      @NonNull TextView tvDuring, @NonNull TextView tvName, @NonNull TextView tvTrafficNum) {
    this.root = rootView;
    this.ivTraffic = ivTraffic;
    this.llRoot = llRoot;
    this.tvDistance = tvDistance;
    this.tvDuring = tvDuring;
    this.tvName = tvName;
    this.tvTrafficNum = tvTrafficNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNaviRouteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the layout no parent, so it is inflated without container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNaviRouteInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is wanted, so the view is added only once, by the
    // addView call below.
    View root = inflater.inflate(R.layout.item_navi_route_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNaviRouteInfoLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // The lookups run in the order ivTraffic, llRoot, tvDistance, tvDuring, tvName, tvTrafficNum.
    // For example, if tvDuring and tvName are both absent, the block is left with id equal to
    // R.id.tvDuring.
    missingId: {
      id = R.id.ivTraffic;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      ImageView ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuring;
      TextView tvDuring = ViewBindings.findChildViewById(rootView, id);
      if (tvDuring == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTrafficNum;
      TextView tvTrafficNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficNum == null) {
        break missingId;
      }

      // The constructor argument order must match the parameter list; the four TextViews share a
      // type, so a swap would still compile.
      return new ItemNaviRouteInfoLayoutBinding((ConstraintLayout) rootView, ivTraffic, llRoot,
          tvDistance, tvDuring, tvName, tvTrafficNum);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
