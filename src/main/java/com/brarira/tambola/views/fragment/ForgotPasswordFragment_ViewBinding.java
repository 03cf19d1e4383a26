/*
 * Binds ForgotPasswordFragment's email field and button by id on construction and clears them in
 * unbind. findRequiredViewAsType throws if a view with that id is missing or of another type, so
 * the layout must keep both ids and types.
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

public class ForgotPasswordFragment_ViewBinding<T extends ForgotPasswordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    target.mBtnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btn_forgot_password, "field 'mBtnForgotPassword'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binding is unbound exactly once, usually when the fragment's
    // view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtEmail = null;
    target.mBtnForgotPassword = null;

    this.target = null;
  }
}
