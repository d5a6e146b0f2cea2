/*
 * Holds typed references to the views of the activity_feed_back layout: two EditTexts, three
 * RoundedImageViews, three RelativeLayouts, a LinearLayout, an ImageView and two TextViews. Both
 * inflate methods inflate that layout and pass the root to bind, and bind can also be called on a
 * root inflated elsewhere. bind resolves twelve ids in a fixed order. It builds the binding only
 * if every one is found; otherwise it throws a NullPointerException carrying the resource name of
 * the first id that failed.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrarex.wxmap.R;

/**
 * Class containing named views that have IDs
 */
public final class ActivityFeedBackBinding implements ViewBinding {

  /**
   * Same object that getRoot returns; bind casts the given root to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library. The views with ids ivPic1
   * to ivPic3 must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivPic1;

  @NonNull
  public final RoundedImageView ivPic2;

  @NonNull
  public final RoundedImageView ivPic3;

  /**
   * Declared as a TextView despite its iv prefix, so the view with id ivSubmit in the layout has
   * to be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivSubmit;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final RelativeLayout rlPic1;

  @NonNull
  public final RelativeLayout rlPic2;

  @NonNull
  public final RelativeLayout rlPic3;

  @NonNull
  public final TextView tv2;

  public ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull RoundedImageView ivPic1,
      @NonNull RoundedImageView ivPic2, @NonNull RoundedImageView ivPic3,
      @NonNull TextView ivSubmit, @NonNull LinearLayout llPic, @NonNull RelativeLayout rlPic1,
      @NonNull RelativeLayout rlPic2, @NonNull RelativeLayout rlPic3, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.ivSubmit = ivSubmit;
    this.llPic = llPic;
    this.rlPic1 = rlPic1;
    this.rlPic2 = rlPic2;
    this.rlPic3 = rlPic3;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always told not to attach; the parent only shapes the layout params, and
    // attaching happens solely through the addView below.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Every failed lookup breaks out with id holding that view's id. If, for example, etPhone and
    // tv2 were both absent, etPhone would be reported, since it is checked earlier.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPic1;
      RoundedImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.ivPic2;
      RoundedImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.ivPic3;
      RoundedImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      TextView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.llPic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.rlPic1;
      RelativeLayout rlPic1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPic1 == null) {
        break missingId;
      }

      id = R.id.rlPic2;
      RelativeLayout rlPic2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPic2 == null) {
        break missingId;
      }

      id = R.id.rlPic3;
      RelativeLayout rlPic3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPic3 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Only reached once all twelve views were found; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, etContent, etPhone, ivBack,
          ivPic1, ivPic2, ivPic3, ivSubmit, llPic, rlPic1, rlPic2, rlPic3, tv2);
    }
    // Converts the failing int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
