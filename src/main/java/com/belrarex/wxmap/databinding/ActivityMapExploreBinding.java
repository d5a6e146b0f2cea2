/*
 * Finds the ten required views of activity_map_explore (three ImageViews, two RecyclerViews and
 * five TextViews) and keeps them as final fields. inflate creates the layout, adds it to parent
 * only when asked, then calls bind; bind also accepts a root inflated elsewhere. A layout that
 * lacks any of these ids makes bind throw instead of returning a binding with gaps.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_map_explore. The constructor sets each field once, and bind never
 * passes a null view.
 */
public final class ActivityMapExploreBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as ConstraintLayout by the cast there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final RecyclerView rvList1;

  @NonNull
  public final RecyclerView rvList2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  public ActivityMapExploreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg1, @NonNull ImageView ivBg2, @NonNull RecyclerView rvList1, @NonNull
      RecyclerView rvList2, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull
      TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitle5) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.rvList1 = rvList1;
    this.rvList2 = rvList2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the root is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, root is the inflated layout itself, and parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_map_explore, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapExploreBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivBack;
      // findChildViewById looks only below rootView. The lookups run one after another, so only
      // the first absent view is reported.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.ivBg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.rvList1;
      RecyclerView rvList1 = ViewBindings.findChildViewById(rootView, id);
      if (rvList1 == null) {
        break missingId;
      }

      id = R.id.rvList2;
      RecyclerView rvList2 = ViewBindings.findChildViewById(rootView, id);
      if (rvList2 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitle5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the layout root is another
      // type.
      return new ActivityMapExploreBinding((ConstraintLayout) rootView, ivBack, ivBg1, ivBg2,
          rvList1, rvList2, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5);
    }
    // getResourceName gives the id's package:type/name for the message, for example the name of
    // rvList2 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
