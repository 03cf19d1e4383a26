/*
 * Binds the six ProfileActivity TextViews by id from a source view and releases them on unbind.
 * The generic T lets a subclass of ProfileActivity use the same binding.
 */
package com.brarira.tambola.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the message.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mUserName'", TextView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.txt_user_email, "field 'mUserEmail'", TextView.class);
    target.mUserMobile = Utils.findRequiredViewAsType(source, R.id.txt_user_mobile, "field 'mUserMobile'", TextView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", TextView.class);
    target.mProfilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'mProfilePhoto'", TextView.class);
    target.mProfileEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'mProfileEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also acts as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserName = null;
    target.mUserEmail = null;
    target.mUserMobile = null;
    target.mProfileName = null;
    target.mProfilePhoto = null;
    target.mProfileEmail = null;

    // Setting target and each field to null drops the references to the activity's views.
    this.target = null;
  }
}
