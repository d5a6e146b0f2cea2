/*
 * Inflates the activity_about_us layout and collects its ConstraintLayout root and six child views
 * into one immutable holder. Both inflate overloads lead into bind, which looks up each view by id
 * in a fixed order and fails with a NullPointerException naming the first id it cannot find.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDyxq;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvVersion;

  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlDyxq, @NonNull RelativeLayout rlVersion,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.rlDyxq = rlDyxq;
    this.rlVersion = rlVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so bind receives the root view itself
    // and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, bannerContainer, ivArrow,
          ivBack, rlDyxq, rlVersion, tvVersion);
    }
    // Example: if banner_container and ivArrow are found but ivBack is not, id still holds
    // R.id.ivBack here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
