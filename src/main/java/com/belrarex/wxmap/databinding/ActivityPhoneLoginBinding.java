/*
 * Turns the activity_phone_login layout into one typed object holding its back icon, two text
 * inputs and two text buttons. Both inflate overloads inflate the layout without attaching it, add
 * it to a parent only on request, and then pass the root to bind. bind looks up each id under that
 * root in a fixed order and calls the constructor only after every lookup succeeds. After
 * construction the object holds only final references, so it stays tied to the one view tree it
 * was built from.
 */
package com.belrarex.wxmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrarex.wxmap.R;

/**
 * Holds the views of activity_phone_login. The constructor sets each field once, and bind never
 * passes a null view.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLogin;

  public ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull TextView tvCode,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object bind was given as its root, not a copy; the other fields are views that
    // bind found under it.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent; bind
    // needs that root to search for the ids.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // addView is called directly, so parent must be non-null whenever attachToParent is true, or
      // this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, ivBack, etPhone, etPwd, tvCode,
          tvLogin);
    }
    // getResourceName returns the full resource name, so a missing etPwd gives a message ending in
    // com.belrarex.wxmap:id/etPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
