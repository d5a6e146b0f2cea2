/*
 * Binds the activity_splash layout to a typed object holding three RelativeLayouts, three text
 * views and a ProgressBar. inflate creates the tree unattached, adds it to a parent only on
 * request, and passes the root to bind. bind finds rlNormal, rlFirst, tvPrivacy, tvCancel,
 * rlConfirm, splashProgress and tvLoading in that order before calling the constructor, so a
 * binding never comes back partly filled.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_splash. The constructor sets each field once, and bind never passes a
 * null view.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout normalLayout;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RelativeLayout confirmLayout;

  /**
   * Found under R.id.splashProgress, the only id here not in the tv or rl form.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingText;

  /**
   * Parameter order matches bind's lookup order, not alphabetical order. Several parameters share
   * a type (three RelativeLayout, three TextView), so a misordered call would still compile.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout normalLayout,
      @NonNull RelativeLayout firstLayout,
      @NonNull TextView privacyText,
      @NonNull TextView cancelText,
      @NonNull RelativeLayout confirmLayout,
      @NonNull ProgressBar progressBar,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.normalLayout = normalLayout;
    this.firstLayout = firstLayout;
    this.privacyText = privacyText;
    this.cancelText = cancelText;
    this.confirmLayout = confirmLayout;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's own root, which bind must search.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out of the block with id
    // still set, so the code after the block can name the view.
    int id;
    missingId: {
      id = R.id.rlNormal;
      RelativeLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.rlFirst;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.rlConfirm;
      RelativeLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, normalLayout, firstLayout, privacyText, cancelText, confirmLayout, progressBar, loadingText);
    }
    // For example, a missing tvPrivacy gives "Missing required view with ID:
    // com.belrarex.wxmap:id/tvPrivacy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
