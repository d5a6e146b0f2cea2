/*
 * Inflates or binds the dialog_track_record layout and holds references to twenty of its children
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves each child by
 * its layout id, checking the ids in alphabetical order, and passes the views to the constructor.
 * Field names differ from the ids: llRecord becomes recordLayout, rlFinish becomes finishPanel and
 * viewPro becomes progressView. If a layout change removes one of these ids, bind fails at runtime
 * and not at compile time. If it changes a view's class, the assignment in bind fails with
 * ClassCastException.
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
import com.belrarex.wxmap.view.CircularProgressView;

public final class DialogTrackRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * The app's own view class; bind requires the view at R.id.progress_circle to be one of these.
   */
  @NonNull
  public final CircularProgressView progressCircle;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final LinearLayout goonLayout;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pauseText;

  @NonNull
  public final TextView goonText;

  @NonNull
  public final TextView finishText;

  /**
   * Typed as plain View, so any widget at R.id.viewLine satisfies bind.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView daochuText;

  @NonNull
  public final TextView lookUpText;

  /**
   * Bound from rlFinish. It is a separate view from finishLayout (llFinish) and finishText
   * (tvFinish), though all three share the finish prefix.
   */
  @NonNull
  public final RelativeLayout finishPanel;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView duringText;

  @NonNull
  public final TextView startAddressText;

  /**
   * Typed as plain View, bound from R.id.viewPro; it is not the CircularProgressView held in
   * progressCircle.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final TextView endAddressText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  /**
   * The parameters follow the id order used in bind, not the field order. Twelve of them are
   * TextViews and three are LinearLayouts, so swapping two arguments of the same type still
   * compiles but binds the wrong view to a field.
   */
  public DialogTrackRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout finishLayout,
      @NonNull LinearLayout goonLayout, @NonNull LinearLayout recordLayout,
      @NonNull CircularProgressView progressCircle, @NonNull RelativeLayout finishPanel,
      @NonNull TextView daochuText, @NonNull TextView distanceText, @NonNull TextView duringText,
      @NonNull TextView endAddressText, @NonNull TextView endTimeText,
      @NonNull TextView finishText, @NonNull TextView goonText, @NonNull TextView lookUpText,
      @NonNull TextView pauseText, @NonNull TextView startAddressText,
      @NonNull TextView startTimeText, @NonNull TextView titleText, @NonNull View lineView,
      @NonNull View progressView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressCircle = progressCircle;
    this.recordLayout = recordLayout;
    this.goonLayout = goonLayout;
    this.finishLayout = finishLayout;
    this.titleText = titleText;
    this.pauseText = pauseText;
    this.goonText = goonText;
    this.finishText = finishText;
    this.lineView = lineView;
    this.daochuText = daochuText;
    this.lookUpText = lookUpText;
    this.finishPanel = finishPanel;
    this.distanceText = distanceText;
    this.duringText = duringText;
    this.startAddressText = startAddressText;
    this.progressView = progressView;
    this.endAddressText = endAddressText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the parent only supplies layout params; addView below does the
    // attaching, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_track_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Each step assigns id before it searches. At any break, id therefore holds the id of the
      // view just found missing, and the code after the block reads it for the message.
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llFinish;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.llGoon;
      LinearLayout goonLayout = ViewBindings.findChildViewById(rootView, id);
      if (goonLayout == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      // progress_circle sorts between llRecord and rlFinish in the lookup order, so a layout that
      // lacks both this view and rlFinish reports progress_circle.
      id = R.id.progress_circle;
      CircularProgressView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.rlFinish;
      RelativeLayout finishPanel = ViewBindings.findChildViewById(rootView, id);
      if (finishPanel == null) {
        break missingId;
      }

      id = R.id.tvDaochu;
      TextView daochuText = ViewBindings.findChildViewById(rootView, id);
      if (daochuText == null) {
        break missingId;
      }

      // The TextView lookups run tvDaochu through tvTitle in alphabetical order. When several are
      // missing, only the first one in this order is reported.
      id = R.id.tvDistance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvDuring;
      TextView duringText = ViewBindings.findChildViewById(rootView, id);
      if (duringText == null) {
        break missingId;
      }

      id = R.id.tvEndAddress;
      TextView endAddressText = ViewBindings.findChildViewById(rootView, id);
      if (endAddressText == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tvGoon;
      TextView goonText = ViewBindings.findChildViewById(rootView, id);
      if (goonText == null) {
        break missingId;
      }

      id = R.id.tvLookUp;
      TextView lookUpText = ViewBindings.findChildViewById(rootView, id);
      if (lookUpText == null) {
        break missingId;
      }

      id = R.id.tvPause;
      TextView pauseText = ViewBindings.findChildViewById(rootView, id);
      if (pauseText == null) {
        break missingId;
      }

      id = R.id.tvStartAddress;
      TextView startAddressText = ViewBindings.findChildViewById(rootView, id);
      if (startAddressText == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // viewLine and viewPro are looked up as plain View, so these two checks fail only when the
      // id is absent, never because of the view's type.
      id = R.id.viewLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.viewPro;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Arguments are in constructor parameter order, which matches the lookup order above. The
      // cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogTrackRecordBinding((ConstraintLayout) rootView, closeButton, finishLayout,
          goonLayout, recordLayout, progressCircle, finishPanel, daochuText, distanceText,
          duringText, endAddressText, endTimeText, finishText, goonText, lookUpText, pauseText,
          startAddressText, startTimeText, titleText, lineView, progressView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, so a missing tvPause yields a message ending in id/tvPause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
