/*
 * Builds a typed holder for the activity_point_list layout: a back icon, a FrameLayout container
 * and a RecyclerView. inflate creates the view tree detached, attaches it only when asked, and
 * hands the root to bind. bind resolves the three ids in order and throws on the first one that is
 * absent, so it returns a binding only when all three views exist.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_point_list. backIcon comes from R.id.ivBack, list from R.id.rvList
 * and bannerContainer from R.id.banner_container; every field is required.
 */
public final class ActivityPointListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.ivBack, an id other layouts in this package also use; the lookup is confined
   * to this binding's root, so those other layouts do not affect it.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RecyclerView list;

  public ActivityPointListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull FrameLayout bannerContainer, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bannerContainer = bannerContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_point_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointListBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        // The ids are checked in the order ivBack, banner_container, rvList; if several are
        // missing, only the first one is named in the exception.
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPointListBinding((ConstraintLayout) rootView, backIcon, bannerContainer,
          list);
    }
    // id still holds the id of the failed lookup, so the message names that view, e.g.
    // com.belrarex.wxmap:id/rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
