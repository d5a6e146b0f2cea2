/*
 * Looks up the ten required views of activity_main once, in a fixed order, and keeps them in final
 * fields so callers reach them without further lookups. inflate builds the layout detached,
 * attaches it only on request, then hands its root to bind; bind also works on a root inflated
 * elsewhere. If any view is absent, bind throws rather than return a partial binding, and the
 * message names the first id it could not find.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of activity_main: the pager that holds the home page and the bottom tab bar
 * (cal_tablayout) with its four tabs. The constructor sets each field once, and bind never passes
 * a null view.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView imVideo;

  @NonNull
  public final TextView imRedBag;

  @NonNull
  public final TextView ivFanli;

  @NonNull
  public final TextView imMine;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llRedBag;

  @NonNull
  public final LinearLayout llFanli;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout calTablayout;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imVideo,
      @NonNull TextView imRedBag,
      @NonNull TextView ivFanli,
      @NonNull TextView imMine,
      @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llRedBag,
      @NonNull LinearLayout llFanli,
      @NonNull LinearLayout llMine,
      @NonNull LinearLayout calTablayout) {
    this.rootView = rootView;
    this.imVideo = imVideo;
    this.imRedBag = imRedBag;
    this.ivFanli = ivFanli;
    this.imMine = imMine;
    this.viewPager = viewPager;
    this.llVideo = llVideo;
    this.llRedBag = llRedBag;
    this.llFanli = llFanli;
    this.llMine = llMine;
    this.calTablayout = calTablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root that the binding was built from.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; the caller
    // decides them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root and not parent; parent
    // still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id just looked up, so when a break leaves the block it names the missing view.
    int id;
    missingId: {
      id = R.id.imVideo;
      // findChildViewById searches the descendants of rootView; null means the layout has no view
      // with this id.
      TextView imVideo = ViewBindings.findChildViewById(rootView, id);
      if (imVideo == null) {
        break missingId;
      }

      id = R.id.imRedBag;
      TextView imRedBag = ViewBindings.findChildViewById(rootView, id);
      if (imRedBag == null) {
        break missingId;
      }

      id = R.id.ivFanli;
      TextView ivFanli = ViewBindings.findChildViewById(rootView, id);
      if (ivFanli == null) {
        break missingId;
      }

      id = R.id.imMine;
      TextView imMine = ViewBindings.findChildViewById(rootView, id);
      if (imMine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.llRedBag;
      LinearLayout llRedBag = ViewBindings.findChildViewById(rootView, id);
      if (llRedBag == null) {
        break missingId;
      }

      id = R.id.llFanli;
      LinearLayout llFanli = ViewBindings.findChildViewById(rootView, id);
      if (llFanli == null) {
        break missingId;
      }

      id = R.id.llMine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.cal_tablayout;
      LinearLayout calTablayout = ViewBindings.findChildViewById(rootView, id);
      if (calTablayout == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, imVideo, imRedBag, ivFanli, imMine, viewPager, llVideo, llRedBag, llFanli, llMine, calTablayout);
    }
    // For example, if llFanli is absent, id still holds R.id.llFanli and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
