/*
 * Inflates or binds the dialog_track_type layout and exposes its ConstraintLayout root, a close
 * ImageView, a RecyclerView and a plain View. Both inflate overloads end in bind, which resolves
 * the three children by id and throws, naming the first one that is absent.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class DialogTrackTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View lineView;

  /**
   * The parameter order matches the lookups in bind: ivClose, rvList, viewLine.
   */
  public DialogTrackTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView listView, @NonNull View lineView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.listView = listView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the parent only supplies layout params; addView below attaches
    // the root, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_track_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Typed as plain View, so any widget at R.id.viewLine passes; only a missing id stops bind.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogTrackTypeBinding((ConstraintLayout) rootView, closeButton, listView,
          lineView);
    }
    // The break leaves id at the last id tried, so a missing rvList produces a message naming
    // rvList even when viewLine is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
