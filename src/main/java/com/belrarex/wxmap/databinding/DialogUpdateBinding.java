/*
 * Inflates or binds the dialog_update layout and keeps its RelativeLayout root and ten children,
 * among them a ProgressBar, its text, two version texts and three nested layouts. Both inflate
 * overloads end in bind. bind resolves the children in alphabetical id order and either builds the
 * binding or throws, naming the first missing id. Several field names differ from their ids, so
 * the lookups in bind show which layout id backs each field.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView topImage;

  /**
   * Bound from R.id.jindu.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from R.id.jindu_text; it is a TextView, separate from the ProgressBar above.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Bound from R.id.ok. It is a RelativeLayout container, not a text or button widget.
   */
  @NonNull
  public final RelativeLayout okLayout;

  /**
   * Bound from R.id.rlMain. It is a different RelativeLayout from rootView, although both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final TextView versionNameText;

  /**
   * Here the parameters follow the field order, which is also the lookup order in bind. The two
   * ImageViews and four TextViews still have to be passed in exactly this order.
   */
  public DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView channelImage,
      @NonNull TextView descText, @NonNull ImageView topImage, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull LinearLayout titleLayout,
      @NonNull RelativeLayout okLayout, @NonNull RelativeLayout mainLayout,
      @NonNull TextView currentVersionText, @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.descText = descText;
    this.topImage = topImage;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.titleLayout = titleLayout;
    this.okLayout = okLayout;
    this.mainLayout = mainLayout;
    this.currentVersionText = currentVersionText;
    this.versionNameText = versionNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the parent only supplies layout params; addView below attaches
    // the root, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.channel;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // jindu and jindu_text are separate ids. The plain one must be a ProgressBar and the
      // underscore one a TextView, otherwise the assignments throw ClassCastException.
      id = R.id.jindu;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.jindu_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      RelativeLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // tvCurVersion and version_name are two different TextViews; the first feeds
      // currentVersionText and the second feeds versionNameText.
      id = R.id.tvCurVersion;
      TextView currentVersionText = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionText == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. rootView is never the same
      // object as mainLayout, because bind searches only below the root.
      return new DialogUpdateBinding((RelativeLayout) rootView, channelImage, descText, topImage,
          progressBar, progressText, titleLayout, okLayout, mainLayout, currentVersionText,
          versionNameText);
    }
    // The break leaves id at the last id tried, so a missing R.id.ok produces a message ending in
    // id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
