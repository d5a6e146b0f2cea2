/*
 * Gives direct access to the VideoView with id videoView inside an inflated item_vip_indictor
 * tree, together with its ConstraintLayout root. inflate builds the tree without attaching it
 * through the inflater and hands it to bind. bind is the single place where the lookup and the
 * root cast happen.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

public final class ItemVipIndictorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind finds this view anywhere below the root. Nothing in this class starts, stops or releases
   * playback, so the code that holds the binding has to manage that.
   */
  @NonNull
  public final VideoView videoView;

  public ItemVipIndictorBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipIndictorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipIndictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's own root, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.item_vip_indictor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipIndictorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemVipIndictorBinding((ConstraintLayout) rootView, videoView);
    }
    // videoView is the only lookup, so this line runs only when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
