/*
 * Looks up the seven required views of activity_map_explore_detail, including a RelativeLayout and
 * a VideoView, and keeps them in final fields. inflate creates the layout, attaches it if asked,
 * then binds; bind on its own wraps a root inflated elsewhere. Any absent view makes bind throw
 * instead of returning.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_map_explore_detail. The constructor sets each field once, and bind never
 * passes a null view.
 */
public final class ActivityMapExploreDetailBinding implements ViewBinding {
  /**
   * The root from bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlCate;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final VideoView videoView;

  public ActivityMapExploreDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView
      ivBack, @NonNull RelativeLayout rlCate, @NonNull TextView tvAuthor, @NonNull TextView
      tvCateName, @NonNull TextView tvContent, @NonNull TextView tvReport, @NonNull VideoView
      videoView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlCate = rlCate;
    this.tvAuthor = tvAuthor;
    this.tvCateName = tvCateName;
    this.tvContent = tvContent;
    this.tvReport = tvReport;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root under which the fields were found.
    return rootView;
  }

  @NonNull
  public static ActivityMapExploreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapExploreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout itself; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_map_explore_detail, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapExploreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivBack;
      // Searches only inside rootView; null means the inflated layout has no view with this id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlCate;
      RelativeLayout rlCate = ViewBindings.findChildViewById(rootView, id);
      if (rlCate == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCateName;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All seven views were found; the cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new ActivityMapExploreDetailBinding((ConstraintLayout) rootView, ivBack, rlCate,
          tvAuthor, tvCateName, tvContent, tvReport, videoView);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
