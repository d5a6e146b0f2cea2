/*
 * Produces a typed holder for activity_search with two image views, a LinearLayout, a RecyclerView
 * and a text view. The flow is inflate, then bind, then the constructor. bind resolves ivBack,
 * banner_image, llChange, rvMoreList and tvSearch in that order and returns an object only when
 * all five exist. A missing view becomes a NullPointerException that names its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_search. The constructor sets each field once, and bind never
 * passes a null view.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the same reference getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the layout id ivBack; changeLayout from llChange, moreList from rvMoreList and searchText from tvSearch.
   */
  @NonNull
  public final ImageView backIcon;

  /**
   * Bound from R.id.banner_image; it is an ImageView, unlike the FrameLayout banner_container
   * fields of other bindings here.
   */
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout changeLayout;

  @NonNull
  public final RecyclerView moreList;

  @NonNull
  public final TextView searchText;

  /**
   * backIcon and bannerImage are both ImageView, so swapping them in a call still compiles and
   * binds the wrong views.
   */
  public ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView bannerImage, @NonNull LinearLayout changeLayout, @NonNull RecyclerView
      moreList, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bannerImage = bannerImage;
    this.changeLayout = changeLayout;
    this.moreList = moreList;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        // Leaving here skips the remaining four lookups, so the message always names the earliest
        // missing view in this order.
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.llChange;
      LinearLayout changeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.rvMoreList;
      RecyclerView moreList = ViewBindings.findChildViewById(rootView, id);
      if (moreList == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, backIcon, bannerImage,
          changeLayout, moreList, searchText);
    }
    // e.g. a missing llChange gives a message ending in com.belrarex.wxmap:id/llChange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
