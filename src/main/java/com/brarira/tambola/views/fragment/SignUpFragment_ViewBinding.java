/*
 * Connects SignUpFragment's five view fields to views in the inflated layout and later clears
 * them. The constructor looks each one up by id with Utils.findRequiredViewAsType, which fails if
 * a view is missing or is of another type. unbind sets the same fields to null and may run only
 * once.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class SignUpFragment_ViewBinding<T extends SignUpFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_sign_up_name, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_sign_up_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edt_sign_up_email, "field 'mEdtEmailAddress'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_sign_up_password, "field 'mEdtPassword'", EditText.class);
    target.mBtnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_create_account, "field 'mBtnSignUp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mEdtEmailAddress = null;
    target.mEdtPassword = null;
    target.mBtnSignUp = null;

    // Clearing target is what lets a repeated unbind be detected.
    this.target = null;
  }
}
