/*
 * Inflates or binds the dialog_try_rule layout and keeps ten of its children, six of them
 * TextViews, alongside the ConstraintLayout root. bind looks up the ids in alphabetical order,
 * from ivLine to tvTitle, and stops at the first one that is absent. It passes the views to the
 * constructor in that same order. Field names differ from the ids: rlOpen becomes openPanel,
 * ivLine becomes lineImage, and llLeft and llRight become leftLayout and rightLayout.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class DialogTryRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * date1Text, date2Text and date3Text are bound from tvDate1, tvDate2 and tvDate3, matching
   * number for number.
   */
  @NonNull
  public final TextView date1Text;

  @NonNull
  public final TextView date2Text;

  @NonNull
  public final TextView date3Text;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final RelativeLayout openPanel;

  @NonNull
  public final ImageView lineImage;

  /**
   * The parameter order differs from the field order. The six TextView parameters are alphabetical
   * by id, so contentText comes before the date fields and titleText comes last. Swapping two of
   * them still compiles but binds the wrong view.
   */
  public DialogTryRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lineImage,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout openPanel, @NonNull TextView contentText,
      @NonNull TextView date1Text, @NonNull TextView date2Text, @NonNull TextView date3Text,
      @NonNull TextView openText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.titleText = titleText;
    this.rightLayout = rightLayout;
    this.date1Text = date1Text;
    this.date2Text = date2Text;
    this.date3Text = date3Text;
    this.contentText = contentText;
    this.openText = openText;
    this.openPanel = openPanel;
    this.lineImage = lineImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTryRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTryRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the parent only supplies layout params; the addView below does
    // the attaching, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_try_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTryRuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivLine;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rlOpen;
      RelativeLayout openPanel = ViewBindings.findChildViewById(rootView, id);
      if (openPanel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The three date ids are checked in numeric order. If tvDate2 is missing, bind throws naming
      // tvDate2 even when tvDate3 is also absent.
      id = R.id.tvDate1;
      TextView date1Text = ViewBindings.findChildViewById(rootView, id);
      if (date1Text == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      TextView date2Text = ViewBindings.findChildViewById(rootView, id);
      if (date2Text == null) {
        break missingId;
      }

      id = R.id.tvDate3;
      TextView date3Text = ViewBindings.findChildViewById(rootView, id);
      if (date3Text == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are in constructor parameter order. The cast requires the layout's root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new DialogTryRuleBinding((ConstraintLayout) rootView, lineImage, leftLayout,
          rightLayout, openPanel, contentText, date1Text, date2Text, date3Text, openText,
          titleText);
    }
    // The break leaves id at the last id tried. getResourceName turns it into a package:type/entry
    // name, so a missing rlOpen gives a message ending in id/rlOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
