/*
 * Turns the fragment_fs_jd layout into a typed holder. inflate builds the view tree and hands its
 * root to bind. bind finds the seven children by id in field order, and getRoot returns the
 * ConstraintLayout at the top of the layout. All lookups share one id variable inside a labelled
 * block, so the first child that cannot be found ends the search and becomes a
 * NullPointerException naming that id's resource. A layout that lacks one of these views therefore
 * fails when it is bound, not on first use. Callers either inflate the layout here or bind a root
 * inflated elsewhere.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eightbitlab.com.blurview.BlurView;
import com.belrarex.wxmap.R;

/**
 * Holds the views of fragment_fs_jd. The constructor sets each field once, and bind never passes a
 * null view.
 */
public final class FragmentFsJdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout llShowAd;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final WebView webView;

  public FragmentFsJdBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView,
      @NonNull ImageView ivTag,
      @NonNull TextView tvEmpty,
      @NonNull LinearLayout llShowAd,
      @NonNull TextView tvTips,
      @NonNull TextView tvOpen,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivTag = ivTag;
    this.tvEmpty = tvEmpty;
    this.llShowAd = llShowAd;
    this.tvTips = tvTips;
    this.tvOpen = tvOpen;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFsJdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container;
    // callers that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFsJdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout root and not the parent;
    // the parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_fs_jd, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFsJdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it looked for, so the
    // code after the block knows which view was missing.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.llShowAd;
      LinearLayout llShowAd = ViewBindings.findChildViewById(rootView, id);
      if (llShowAd == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root view fails this cast.
      return new FragmentFsJdBinding((ConstraintLayout) rootView, blurView, ivTag, tvEmpty, llShowAd, tvTips, tvOpen, webView);
    }
    // getResourceName gives package, type and entry, e.g. com.belrarex.wxmap:id/webView when the
    // WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
