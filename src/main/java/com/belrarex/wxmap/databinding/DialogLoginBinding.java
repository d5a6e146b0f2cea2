/*
 * Builds a typed holder for the dialog_login layout from a LinearLayout root and three text views.
 * inflate creates the tree detached and attaches it only on request, then bind looks up
 * presentationContent, tvEnd and tvStart in that order. The constructor runs only after all three
 * are found; a missing id becomes a NullPointerException naming it.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * View binding for R.layout.dialog_login: the agreement text and the two buttons of LoginDialog.
 */
public final class DialogLoginBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView presentationContent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * All three view parameters are TextView, so swapping tvEnd and tvStart in a call would compile
   * and bind the wrong views.
   */
  public DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView presentationContent, @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.presentationContent = presentationContent;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind gets the layout's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.presentationContent;
      TextView presentationContent = ViewBindings.findChildViewById(rootView, id);
      if (presentationContent == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        // Checked last, so if tvEnd is also missing, the message names tvEnd instead.
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogLoginBinding((LinearLayout) rootView, presentationContent, tvEnd, tvStart);
    }
    // The name has the form package:id/entry, e.g. com.belrarex.wxmap:id/tvStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
