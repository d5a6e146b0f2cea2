/*
 * Collects six views from an inflated item_work_record tree: a nested ConstraintLayout, a
 * RoundedImageView, a loading ImageView with its LinearLayout, and two TextViews. inflate produces
 * the tree and delegates to bind. bind looks up clImg, ivBg, ivLoading, llLoading, tvSave and
 * tvTime in that order. The first failed lookup ends the search and goes into the exception
 * message; otherwise every reference is kept in final fields for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrarex.wxmap.R;

public final class ItemWorkRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id clImg below the root; it is a different object from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final RoundedImageView backgroundImage;

  /**
   * Bound to ivLoading; showing, hiding or animating it is left to the code that holds the
   * binding.
   */
  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView timeText;

  public ItemWorkRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageLayout, @NonNull RoundedImageView backgroundImage,
      @NonNull ImageView loadingImage, @NonNull LinearLayout loadingLayout,
      @NonNull TextView saveText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.backgroundImage = backgroundImage;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.saveText = saveText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_record, parent, false);
    // With attachToParent true, parent must be non-null, because the view is added to it here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // bind searches all views below rootView, so clImg can sit at any depth, not only as a
      // direct child.
      id = R.id.clImg;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.ivBg;
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // tvTime is checked last, so it is reported only when the five earlier ids were all found.
      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemWorkRecordBinding((ConstraintLayout) rootView, imageLayout, backgroundImage,
          loadingImage, loadingLayout, saveText, timeText);
    }
    // If clImg and ivBg are found but ivLoading is not, id still holds ivLoading here, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
