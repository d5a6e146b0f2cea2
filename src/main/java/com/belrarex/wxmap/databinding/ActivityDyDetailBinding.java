/*
 * Wraps the views of the activity_dy_detail layout in typed final fields, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes a root it already inflated straight to
 * bind. bind looks up nine child ids in a fixed order and hands them, with the root, to the
 * constructor. The first id that is not found stops the lookup and turns into a
 * NullPointerException naming that resource. An instance holds no state beyond these view
 * references.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Class containing named views that have IDs
 */
public final class ActivityDyDetailBinding implements ViewBinding {

  /**
   * The layout's root, cast from the view passed to bind; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDyxq;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  public ActivityDyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow1, @NonNull ImageView ivBack, @NonNull RelativeLayout rlDyxq,
      @NonNull RelativeLayout rlVersion, @NonNull TextView tvCancel, @NonNull TextView tvEmpty,
      @NonNull TextView tvEndDate, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrow1 = ivArrow1;
    this.ivBack = ivBack;
    this.rlDyxq = rlDyxq;
    this.rlVersion = rlVersion;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params that match it. Attaching is
    // left to the explicit addView below, so this call never attaches on its own.
    View root = inflater.inflate(R.layout.activity_dy_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDyDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Each lookup that returns null breaks out to the throw below with id still set to that view's
    // id, so only the first missing view is reported. When several are missing, the order here
    // decides which one is named.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlDyxq;
      RelativeLayout rlDyxq = ViewBindings.findChildViewById(rootView, id);
      if (rlDyxq == null) {
        break missingId;
      }

      id = R.id.rlVersion;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityDyDetailBinding((ConstraintLayout) rootView, ivArrow, ivArrow1, ivBack,
          rlDyxq, rlVersion, tvCancel, tvEmpty, tvEndDate, tvStartDate);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, so the message
    // names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
