/*
 * Wraps the activity_vr_map_detail layout in a typed object holding a back icon, a FrameLayout
 * container, a title text and a WebView. inflate creates the tree unattached, attaches it only on
 * request, and passes the root to bind. bind resolves ivBack, banner_container, tvTitle and
 * webView in that order and throws for the first missing one, so callers receive either every view
 * or an exception.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_vr_map_detail. The constructor sets each field once, and bind never
 * passes a null view.
 */
public final class ActivityVrMapDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the layout id ivBack; titleText from tvTitle.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from R.id.webView; only the reference is stored here, and no WebView settings are
   * applied.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stores the references without any lookup; callers that skip bind must pass views from the same
   * tree themselves.
   */
  public ActivityVrMapDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView
      backButton, @NonNull FrameLayout bannerContainer, @NonNull TextView titleText, @NonNull
      WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVrMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVrMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind searches.
    View root = inflater.inflate(R.layout.activity_vr_map_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVrMapDetailBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityVrMapDetailBinding((ConstraintLayout) rootView, backButton,
          bannerContainer, titleText, webView);
    }
    // e.g. a missing tvTitle yields com.belrarex.wxmap:id/tvTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
