/*
 * Exposes the parts of an inflated pull_footer tree: an inner LinearLayout, a ProgressBar, a
 * TextView and an ImageView, under their pull_load_footer and pull_to_refresh_footer_up ids. bind
 * finds them in that order below the LinearLayout root. It either returns the binding or throws
 * with the first absent id. Both inflate variants end in bind.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class PullFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to pull_load_footer; this is a LinearLayout below the root, not rootView itself,
   * although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar footerProgress;

  @NonNull
  public final TextView footerText;

  /**
   * Bound to pull_to_refresh_footer_up, whose prefix differs from the other three ids, so it will
   * not turn up when searching the layout for pull_load_footer ids.
   */
  @NonNull
  public final ImageView footerArrow;

  public PullFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footerLayout,
      @NonNull ProgressBar footerProgress, @NonNull TextView footerText,
      @NonNull ImageView footerArrow) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.footerProgress = footerProgress;
    this.footerText = footerText;
    this.footerArrow = footerArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the returned view
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.pull_load_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.pull_load_footer_progressbar;
      ProgressBar footerProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerProgress == null) {
        break missingId;
      }

      id = R.id.pull_load_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_footer_up;
      ImageView footerArrow = ViewBindings.findChildViewById(rootView, id);
      if (footerArrow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new PullFooterBinding((LinearLayout) rootView, footerLayout, footerProgress,
          footerText, footerArrow);
    }
    // When pull_load_footer and pull_load_footer_progressbar are found but pull_load_footer_text
    // is not, id holds the text id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
