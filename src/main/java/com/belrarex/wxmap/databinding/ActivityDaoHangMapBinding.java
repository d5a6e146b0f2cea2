/*
 * Inflates the activity_dao_hang_map layout and gathers its ConstraintLayout root and seventeen
 * child views into one immutable holder, among them a MapView, an AMapNaviView and a RecyclerView.
 * Callers reach it through either inflate overload or through bind on a view that is already
 * inflated. Every path ends in bind, which resolves the ids one at a time in a fixed order.
 * Construction succeeds only when all seventeen views exist; otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNaviView;
import com.belrarex.wxmap.R;

public final class ActivityDaoHangMapBinding implements ViewBinding {
  /**
   * Layout root; every other field is a view that bind found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBike;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivWalk;

  @NonNull
  public final LinearLayout llBike;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llNaviInfo;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final LinearLayout llWalk;

  /**
   * The map and navigation views are held as plain references, and this class makes no calls on
   * them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AMapNaviView naviView;

  @NonNull
  public final RelativeLayout rlTOp;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvStartNavi;

  /**
   * Takes views already resolved by bind; nothing here checks them, so a direct caller must pass
   * the non-null views the annotations require.
   */
  public ActivityDaoHangMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView ivBack, @NonNull ImageView ivBike,
      @NonNull ImageView ivCar, @NonNull ImageView ivChange, @NonNull ImageView ivWalk,
      @NonNull LinearLayout llBike, @NonNull LinearLayout llCar, @NonNull LinearLayout llNaviInfo,
      @NonNull LinearLayout llStart, @NonNull LinearLayout llView, @NonNull LinearLayout llWalk,
      @NonNull MapView mapView, @NonNull AMapNaviView naviView, @NonNull RelativeLayout rlTOp,
      @NonNull RecyclerView rvList, @NonNull TextView tvStartNavi) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivBack = ivBack;
    this.ivBike = ivBike;
    this.ivCar = ivCar;
    this.ivChange = ivChange;
    this.ivWalk = ivWalk;
    this.llBike = llBike;
    this.llCar = llCar;
    this.llNaviInfo = llNaviInfo;
    this.llStart = llStart;
    this.llView = llView;
    this.llWalk = llWalk;
    this.mapView = mapView;
    this.naviView = naviView;
    this.rlTOp = rlTOp;
    this.rvList = rvList;
    this.tvStartNavi = tvStartNavi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityDaoHangMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout parameters from a container,
    // nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDaoHangMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps root as the
    // inflated view itself, so bind searches from the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dao_hang_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all seventeen ids beneath rootView, so the view passed must be the ConstraintLayout
   * root of this layout.
   */
  @NonNull
  public static ActivityDaoHangMapBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBike;
      ImageView ivBike = ViewBindings.findChildViewById(rootView, id);
      if (ivBike == null) {
        break missingId;
      }

      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivWalk;
      ImageView ivWalk = ViewBindings.findChildViewById(rootView, id);
      if (ivWalk == null) {
        break missingId;
      }

      id = R.id.llBike;
      LinearLayout llBike = ViewBindings.findChildViewById(rootView, id);
      if (llBike == null) {
        break missingId;
      }

      id = R.id.llCar;
      LinearLayout llCar = ViewBindings.findChildViewById(rootView, id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.llNaviInfo;
      LinearLayout llNaviInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNaviInfo == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.llWalk;
      LinearLayout llWalk = ViewBindings.findChildViewById(rootView, id);
      if (llWalk == null) {
        break missingId;
      }

      // The map and navigation views are checked like any other child, so a layout without either
      // one fails here with that id.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.naviView;
      AMapNaviView naviView = ViewBindings.findChildViewById(rootView, id);
      if (naviView == null) {
        break missingId;
      }

      id = R.id.rlTOp;
      RelativeLayout rlTOp = ViewBindings.findChildViewById(rootView, id);
      if (rlTOp == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvStartNavi;
      TextView tvStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNavi == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityDaoHangMapBinding((ConstraintLayout) rootView, bannerContainer, ivBack,
          ivBike, ivCar, ivChange, ivWalk, llBike, llCar, llNaviInfo, llStart, llView, llWalk,
          mapView, naviView, rlTOp, rvList, tvStartNavi);
    }
    // Example: with every view up to llStart present but llView absent, id holds R.id.llView when
    // the block exits, and getResourceName turns that id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
