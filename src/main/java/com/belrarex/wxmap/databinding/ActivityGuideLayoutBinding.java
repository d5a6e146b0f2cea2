/*
 * Binds the views of the activity_guide_layout layout, including a ViewPager2, four views typed as
 * plain View, two RelativeLayouts and four TextViews. The inflate methods inflate that layout and
 * forward the root to bind. bind can also be used directly on a root that is already inflated.
 * bind checks eleven ids one after another and builds the binding only when all are present; the
 * first missing id ends the search and is reported by name in a NullPointerException.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
public final class ActivityGuideLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView although its prefix is iv; the layout's view with this id must be a TextView
   * or a subclass.
   */
  @NonNull
  public final TextView ivNext;

  @NonNull
  public final RelativeLayout rlDot4;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final TextView tvNext;

  /**
   * Typed as plain View, so any view class in the layout passes the lookup, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  @NonNull
  public final View viewDot3;

  @NonNull
  public final View viewDot4;

  /**
   * ViewPager2 from androidx viewpager2; the binding only holds it and sets no adapter itself.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivNext,
      @NonNull RelativeLayout rlDot4, @NonNull RelativeLayout rlNext, @NonNull TextView tvGuideTip,
      @NonNull TextView tvGuideTitle, @NonNull TextView tvNext, @NonNull View viewDot1,
      @NonNull View viewDot2, @NonNull View viewDot3, @NonNull View viewDot4,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.rlDot4 = rlDot4;
    this.rlNext = rlNext;
    this.tvGuideTip = tvGuideTip;
    this.tvGuideTitle = tvGuideTitle;
    this.tvNext = tvNext;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
    this.viewDot3 = viewDot3;
    this.viewDot4 = viewDot4;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, with parent used only for layout params; attaching is
    // done by the addView below so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_guide_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // A failed lookup jumps past the return to the throw, with id left at the id that was not
    // found, so only the first gap in this order is reported.
    missingId: {
      id = R.id.ivNext;
      TextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rlDot4;
      RelativeLayout rlDot4 = ViewBindings.findChildViewById(rootView, id);
      if (rlDot4 == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tvGuideTip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewDot1;
      View viewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = R.id.viewDot2;
      View viewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot2 == null) {
        break missingId;
      }

      id = R.id.viewDot3;
      View viewDot3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot3 == null) {
        break missingId;
      }

      id = R.id.viewDot4;
      View viewDot4 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot4 == null) {
        break missingId;
      }

      // Looked up last, so viewPager2 is named as missing only when all ten earlier ids were
      // found.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // All eleven children were found. The root must itself be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ActivityGuideLayoutBinding((ConstraintLayout) rootView, ivNext, rlDot4, rlNext,
          tvGuideTip, tvGuideTitle, tvNext, viewDot1, viewDot2, viewDot3, viewDot4, viewPager2);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
