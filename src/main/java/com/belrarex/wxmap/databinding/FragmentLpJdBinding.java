/*
 * Turns the fragment_lp_jd layout into a typed holder. inflate builds the tree and passes its root
 * to bind, and bind looks up the eleven children by id one after another. The constructor stores
 * those children together with the root, and getRoot returns that root ConstraintLayout. The first
 * lookup that returns null stops bind, which then throws NullPointerException with the resource
 * name of the missing id, so a layout lacking any of these views fails as soon as it is bound.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;
import com.belrarex.wxmap.R;

/**
 * Holds the views of fragment_lp_jd: the blur, the share and unlock buttons and four titled
 * sections (tvTitleN over tvContentN, ids tvTitleN and tvN). The constructor sets each field once,
 * and bind never passes a null view.
 */
public final class FragmentLpJdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  public FragmentLpJdBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView,
      @NonNull TextView btnShare,
      @NonNull TextView btnUnlock,
      @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4,
      @NonNull TextView tvContent1,
      @NonNull TextView tvContent2,
      @NonNull TextView tvContent3,
      @NonNull TextView tvContent4) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnShare = btnShare;
    this.btnUnlock = btnUnlock;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLpJdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLpJdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent, and that root
    // is what bind has to receive; the parent only lends its layout parameters here.
    View root = inflater.inflate(R.layout.fragment_lp_jd, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLpJdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes the id it is about to try into the shared id, so breaking out of
    // this block leaves the missing view's id there for the message below.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // Field names and ids differ here: btnShare is the view with id ivShare, and btnUnlock below
      // is the one with id tvOpen, so renaming either id in the layout has to be matched in these
      // lookups.
      id = R.id.ivShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a ConstraintLayout.
      return new FragmentLpJdBinding((ConstraintLayout) rootView, blurView, btnShare, btnUnlock, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvContent1, tvContent2, tvContent3, tvContent4);
    }
    // E.g. com.belrarex.wxmap:id/tv3 when the third content text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
