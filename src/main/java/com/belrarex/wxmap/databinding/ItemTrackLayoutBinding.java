/*
 * Holds typed references to the views of one inflated item_track_layout tree, so callers can fill
 * them in without repeated lookups. Either inflate method builds the view tree and hands it to
 * bind. bind looks up eleven children by id in a fixed order. It then either returns a binding
 * that holds all of them or throws with the name of the first id it could not find. All fields are
 * final and set once in the constructor, so a binding stays tied to the single root it was made
 * from.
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

import com.belrarex.wxmap.R;

public final class ItemTrackLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated tree, already cast to ConstraintLayout by bind; getRoot returns this
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the id llJuli; the field name and the id differ, so search the layout by the id, not
   * by this name.
   */
  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView daochuText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView endAddressText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startAddressText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  /**
   * Takes views that bind has already found; calling it directly skips the missing-view check, and
   * nothing here checks that the views are non-null or lie under rootView.
   */
  public ItemTrackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout distanceLayout, @NonNull TextView daochuText,
      @NonNull TextView deleteText, @NonNull TextView distanceText, @NonNull TextView durationText,
      @NonNull TextView endAddressText, @NonNull TextView endTimeText,
      @NonNull TextView startAddressText, @NonNull TextView startTimeText,
      @NonNull TextView timeText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.distanceLayout = distanceLayout;
    this.daochuText = daochuText;
    this.deleteText = deleteText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.endAddressText = endAddressText;
    this.endTimeText = endTimeText;
    this.startAddressText = startAddressText;
    this.startTimeText = startTimeText;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get the concrete root type without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the result is not attached to anything.
   */
  @NonNull
  public static ItemTrackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout parameters to the inflater; attaching happens in a
   * separate step below, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemTrackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here in every case so that the inflater returns the layout's own root rather
    // than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_track_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.llJuli;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.tvDaochu;
      TextView daochuText = ViewBindings.findChildViewById(rootView, id);
      if (daochuText == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tvDuring;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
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

      // tvTime is also looked up by ItemWorkRecordBinding; each lookup searches only below this
      // rootView, so a shared id does not mix views from different layouts.
      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeed, so a missing view is reported
      // before a wrong root type, which would fail here with ClassCastException.
      return new ItemTrackLayoutBinding((ConstraintLayout) rootView, distanceLayout, daochuText,
          deleteText, distanceText, durationText, endAddressText, endTimeText, startAddressText,
          startTimeText, timeText, typeText);
    }
    // This line is reached only through a break. For example, if llJuli and tvDaochu are found but
    // tvDel is not, id still holds tvDel here, and the message ends with its package:id/tvDel
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
