/*
 * Binds the item_point_layout resource, exposing its TextViews tvDel and tvName and its
 * ConstraintLayout root. Both inflate overloads inflate the layout and go through bind. bind
 * checks that each child exists before calling the constructor, and throws with the id's resource
 * name when one is missing.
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

import com.belrarex.wxmap.R;

public final class ItemPointLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvName;

  public ItemPointLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDel,
      @NonNull TextView tvName) {
    this.root = rootView;
    this.tvDel = tvDel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is a detached view that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the flag is applied by hand, so a true flag with a
    // null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // If tvDel is missing, the block ends at once with id still R.id.tvDel, and tvName is never
    // looked up.
    missingId: {
      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemPointLayoutBinding((ConstraintLayout) rootView, tvDel, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
