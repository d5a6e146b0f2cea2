/*
 * Exposes the item_search_list_adapter layout's ConstraintLayout root, its ImageView ivHot and its
 * TextView tvWord as typed final fields. Both inflate overloads build the views and pass the root
 * to bind. bind finds each child by id and calls the constructor only when both exist; if one is
 * missing, it throws an exception that names it.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class ItemSearchListAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvWord;

  public ItemSearchListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHot, @NonNull TextView tvWord) {
    this.root = rootView;
    this.ivHot = ivHot;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the view is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so addView below is the only place the view
    // joins the parent.
    View root = inflater.inflate(R.layout.item_search_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListAdapterBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // A null lookup result breaks out of this labeled block, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // ClassCastException results if the root of the inflated layout is not a ConstraintLayout.
      return new ItemSearchListAdapterBinding((ConstraintLayout) rootView, ivHot, tvWord);
    }
    // The numeric id is turned into its full resource name, so the message shows a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
