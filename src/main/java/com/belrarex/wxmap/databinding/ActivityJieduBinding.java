/*
 * Binds the views of the activity_jiedu layout: a FrameLayout, an ImageView, two LinearLayouts,
 * two TextViews, a ViewPager2 and two plain Views. The inflate methods inflate that layout and
 * pass the root to bind, which also works on a root inflated elsewhere. bind resolves nine ids in
 * a fixed order and builds the binding only if each one is found. The first missing id ends the
 * lookup with a NullPointerException that carries its resource name.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrarex.wxmap.R;

/**
 * Class containing named views that have IDs
 */
public final class ActivityJieduBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFxJd;

  @NonNull
  public final LinearLayout llLpJd;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  /**
   * A ViewPager2 even though the field is named viewPager. The layout's view with this id must be
   * a ViewPager2 or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so the layout may use any view class here, and callers see only View
   * methods.
   */
  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  public ActivityJieduBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout llFxJd, @NonNull LinearLayout llLpJd, @NonNull TextView tvTab1,
      @NonNull TextView tvTab2, @NonNull ViewPager2 viewPager, @NonNull View viewTab1,
      @NonNull View viewTab2) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivBack = ivBack;
    this.llFxJd = llFxJd;
    this.llLpJd = llLpJd;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.viewPager = viewPager;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJieduBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJieduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only lets inflation create matching layout params, and
    // any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_jiedu, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJieduBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // A null lookup breaks out with id still holding that view's id. For example, if both llLpJd
    // and viewTab2 were absent, llLpJd would be reported, since it is checked first.
    missingId: {
      // The id resource is banner_container while the field is bannerContainer, so a rename in the
      // layout must be matched here.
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

      id = R.id.llFxJd;
      LinearLayout llFxJd = ViewBindings.findChildViewById(rootView, id);
      if (llFxJd == null) {
        break missingId;
      }

      id = R.id.llLpJd;
      LinearLayout llLpJd = ViewBindings.findChildViewById(rootView, id);
      if (llLpJd == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTab1;
      View viewTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab1 == null) {
        break missingId;
      }

      id = R.id.viewTab2;
      View viewTab2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTab2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityJieduBinding((ConstraintLayout) rootView, bannerContainer, ivBack, llFxJd,
          llLpJd, tvTab1, tvTab2, viewPager, viewTab1, viewTab2);
    }
    // getResourceName yields the package:type/entry form, so the exception message names the view
    // rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
