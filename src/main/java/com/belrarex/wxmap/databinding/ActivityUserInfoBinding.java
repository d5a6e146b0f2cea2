/*
 * Binds the activity_user_info layout to a typed holder exposing its root ConstraintLayout and
 * twenty-one child views: a FrameLayout, a RoundedImageView, three ImageViews, seven LinearLayouts
 * and nine TextViews. The two inflate overloads share one path: the shorter passes a null parent
 * and no attachment, and the longer inflates, optionally adds the root to parent, and calls bind.
 * bind resolves each child by id in declaration order. It either returns a fully populated holder
 * or throws, so no field of a returned binding is null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrarex.wxmap.R;

/**
 * Every view reference is final and set once in the constructor, so binding a different view tree
 * means getting a new instance from bind.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedContainerBottom;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOpened;

  @NonNull
  public final ImageView ivVipBg;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llChzz;

  @NonNull
  public final LinearLayout llKfzx;

  @NonNull
  public final LinearLayout llWxbd;

  @NonNull
  public final LinearLayout llXxtz;

  @NonNull
  public final LinearLayout llYhxy;

  @NonNull
  public final LinearLayout llYszc;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvZhuxiao;

  @NonNull
  public final TextView wxbd;

  public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout feedContainerBottom, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivOpened, @NonNull ImageView ivVipBg,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llChzz, @NonNull LinearLayout llKfzx,
      @NonNull LinearLayout llWxbd, @NonNull LinearLayout llXxtz, @NonNull LinearLayout llYhxy,
      @NonNull LinearLayout llYszc, @NonNull TextView tvLogout, @NonNull TextView tvNick,
      @NonNull TextView tvOpen, @NonNull TextView tvUserId, @NonNull TextView tvVersion,
      @NonNull TextView tvVipContent, @NonNull TextView tvVipName, @NonNull TextView tvZhuxiao,
      @NonNull TextView wxbd) {
    this.rootView = rootView;
    this.feedContainerBottom = feedContainerBottom;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivOpened = ivOpened;
    this.ivVipBg = ivVipBg;
    this.llAbout = llAbout;
    this.llChzz = llChzz;
    this.llKfzx = llKfzx;
    this.llWxbd = llWxbd;
    this.llXxtz = llXxtz;
    this.llYhxy = llYhxy;
    this.llYszc = llYszc;
    this.tvLogout = tvLogout;
    this.tvNick = tvNick;
    this.tvOpen = tvOpen;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
    this.tvVipContent = tvVipContent;
    this.tvVipName = tvVipName;
    this.tvZhuxiao = tvZhuxiao;
    this.wxbd = wxbd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false even when attaching is wanted, so parent only
    // supplies layout params here. The explicit addView below does the attaching, and it needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required child is missing, the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, on a break, id still holds the one that
      // failed. Leaving out that assignment for a newly added view would make the message name the
      // previous view instead.
      id = R.id.feed_container_bottom;
      FrameLayout feedContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (feedContainerBottom == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type is applied as a cast at the call.
      // A view with this id but another class, such as a plain ImageView, raises
      // ClassCastException rather than reaching the missing-view path.
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivOpened;
      ImageView ivOpened = ViewBindings.findChildViewById(rootView, id);
      if (ivOpened == null) {
        break missingId;
      }

      id = R.id.ivVipBg;
      ImageView ivVipBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBg == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llChzz;
      LinearLayout llChzz = ViewBindings.findChildViewById(rootView, id);
      if (llChzz == null) {
        break missingId;
      }

      id = R.id.llKfzx;
      LinearLayout llKfzx = ViewBindings.findChildViewById(rootView, id);
      if (llKfzx == null) {
        break missingId;
      }

      id = R.id.llWxbd;
      LinearLayout llWxbd = ViewBindings.findChildViewById(rootView, id);
      if (llWxbd == null) {
        break missingId;
      }

      id = R.id.llXxtz;
      LinearLayout llXxtz = ViewBindings.findChildViewById(rootView, id);
      if (llXxtz == null) {
        break missingId;
      }

      id = R.id.llYhxy;
      LinearLayout llYhxy = ViewBindings.findChildViewById(rootView, id);
      if (llYhxy == null) {
        break missingId;
      }

      id = R.id.llYszc;
      LinearLayout llYszc = ViewBindings.findChildViewById(rootView, id);
      if (llYszc == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVipContent;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.tvVipName;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tvZhuxiao;
      TextView tvZhuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuxiao == null) {
        break missingId;
      }

      id = R.id.wxbd;
      TextView wxbd = ViewBindings.findChildViewById(rootView, id);
      if (wxbd == null) {
        break missingId;
      }

      // Reaching this return means all twenty-one lookups succeeded; the root cast then needs the
      // layout's top element to be a ConstraintLayout, or ClassCastException is thrown.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, feedContainerBottom,
          ivAvatar, ivBack, ivOpened, ivVipBg, llAbout, llChzz, llKfzx, llWxbd, llXxtz, llYhxy,
          llYszc, tvLogout, tvNick, tvOpen, tvUserId, tvVersion, tvVipContent, tvVipName, tvZhuxiao,
          wxbd);
    }
    // Only the first missing id in lookup order is reported: with tvOpen and wxbd both absent, the
    // break happens at tvOpen and wxbd is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name rather than the number, for example "Missing
    // required view with ID: com.belrarex.wxmap:id/tvNick".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
