/*
 * Gives typed access to the activity_vr_map layout: a FrameLayout container, a back icon, a
 * RecyclerView and a SmartRefreshLayout from the scwang refresh library. inflate builds the tree
 * detached, optionally attaches it, and delegates to bind. bind looks up banner_container, ivBack,
 * rvList and srlRefresh in that order and constructs the object only when all four exist.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_vr_map. The constructor sets each field once, and bind never
 * passes a null view.
 */
public final class ActivityVrMapBinding implements ViewBinding {
  /**
   * Same object bind received as its root; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Bound from the layout id ivBack; recyclerView from rvList and refreshLayout from srlRefresh.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.srlRefresh; the lookup is generic, so a view with that id of a different class
   * would fail with ClassCastException here rather than being reported as missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only stores references; the argument order matches the call in bind.
   */
  public ActivityVrMapBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout
      bannerContainer, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView, @NonNull
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVrMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVrMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_vr_map, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVrMapBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        // The first absent id ends the search, and id keeps its value for the error message.
        break missingId;
      }

      id = R.id.ivBack;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVrMapBinding((ConstraintLayout) rootView, bannerContainer, closeButton,
          recyclerView, refreshLayout);
    }
    // For example, a missing srlRefresh gives a message ending in
    // com.belrarex.wxmap:id/srlRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
