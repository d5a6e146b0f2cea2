/*
 * Wraps the activity_search_address layout in a typed object holding a text input, a back icon and
 * a RecyclerView. inflate builds the tree detached and attaches it only on request, then bind
 * looks up etAddress, ivBack and rvList in that order. bind constructs the object only when all
 * three are found; otherwise it throws, naming the first missing id.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_search_address. addressInput comes from R.id.etAddress, backIcon
 * from R.id.ivBack and list from R.id.rvList; every field is required.
 */
public final class ActivitySearchAddressBinding implements ViewBinding {
  /**
   * Same reference bind received; getRoot hands it back unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.etAddress, so its field name differs from its id.
   */
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the references only and does no lookup; callers that skip bind must supply the matching
   * views themselves.
   */
  public ActivitySearchAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressInput, @NonNull ImageView backIcon, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.backIcon = backIcon;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the layout's own root, which bind
    // then searches.
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.etAddress;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivitySearchAddressBinding((ConstraintLayout) rootView, addressInput, backIcon,
          list);
    }
    // The name has the form package:id/entry, for example com.belrarex.wxmap:id/etAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
