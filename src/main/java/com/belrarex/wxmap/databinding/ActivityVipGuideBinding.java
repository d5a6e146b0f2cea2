/*
 * Binds the activity_vip_guide layout to a typed holder exposing its root ConstraintLayout and
 * nine child views: four ImageViews, a LinearLayout, a RelativeLayout, a RecyclerView and two
 * TextViews. Callers either inflate the layout, which passes the new tree to bind, or call bind on
 * a tree inflated elsewhere. bind checks each required child in turn, and the holder is built only
 * when all nine are present.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.belrarex.wxmap.R;

/**
 * Every field is final and set once in the constructor; getRoot returns the same rootView each
 * time, and that view is what goes to setContentView or a parent.
 */
public final class ActivityVipGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuanyiBg;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final RelativeLayout rlOpen;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvVipPrivacy;

  public ActivityVipGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCheck, @NonNull ImageView ivClose, @NonNull ImageView ivQuanyiBg,
      @NonNull LinearLayout llPrivacy, @NonNull RelativeLayout rlOpen,
      @NonNull RecyclerView rvList, @NonNull TextView tvConfirm, @NonNull TextView tvVipPrivacy) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.ivQuanyiBg = ivQuanyiBg;
    this.llPrivacy = llPrivacy;
    this.rlOpen = rlOpen;
    this.rvList = rvList;
    this.tvConfirm = tvConfirm;
    this.tvVipPrivacy = tvVipPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attach is false so the inflater can derive the root's layout
    // params from it. addView below then does the attaching, and it throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipGuideBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in field order, starting with ivBg, and the first absent view ends the block:
      // with ivClose and rvList both missing, only ivClose is reported.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivQuanyiBg;
      ImageView ivQuanyiBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQuanyiBg == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.rlOpen;
      RelativeLayout rlOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlOpen == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvVipPrivacy;
      TextView tvVipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // even when every child lookup succeeded.
      return new ActivityVipGuideBinding((ConstraintLayout) rootView, ivBg, ivCheck, ivClose,
          ivQuanyiBg, llPrivacy, rlOpen, rvList, tvConfirm, tvVipPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "com.belrarex.wxmap:id/tvConfirm", rather
    // than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
