/*
 * Binds the views of the activity_home_search layout: a FrameLayout, an EditText, two ImageViews,
 * a LinearLayout, two RecyclerViews and a TextView. The inflate methods inflate that layout and
 * hand the root to bind, and bind can also take a root inflated elsewhere. bind looks up eight ids
 * in a fixed order. It builds the binding when all are found; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * Class containing named views that have IDs
 */
public final class ActivityHomeSearchBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the id banner_container; the field name is the camelCase form of that id.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final EditText etWords;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView; that is left to whoever
   * uses it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final TextView tvTitle;

  public ActivityHomeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull EditText etWords, @NonNull ImageView ivBack,
      @NonNull ImageView ivVip, @NonNull LinearLayout llSearch, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvSearchList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.etWords = etWords;
    this.ivBack = ivBack;
    this.ivVip = ivVip;
    this.llSearch = llSearch;
    this.rvList = rvList;
    this.rvSearchList = rvSearchList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only shapes the layout params, and attaching is done
    // by the addView below when asked.
    View root = inflater.inflate(R.layout.activity_home_search, parent, false);
    // With attachToParent true, a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSearchBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // A null from any lookup breaks out with id still set to that view, so the first missing view
    // in this order is the one reported.
    missingId: {
      // The resource id uses the snake_case name banner_container, unlike the other ids, so a
      // rename in the layout has to be matched here.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.etWords;
      EditText etWords = ViewBindings.findChildViewById(rootView, id);
      if (etWords == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      RecyclerView rvSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityHomeSearchBinding((ConstraintLayout) rootView, bannerContainer, etWords,
          ivBack, ivVip, llSearch, rvList, rvSearchList, tvTitle);
    }
    // Turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
