/*
 * Binds a LoginFragment to views found by id in a source view. The login button, both text fields
 * and the forgot-password text are stored into the fragment's fields. Clicks on the login button,
 * the forgot-password text and the sign-up text all go to the fragment's one onClick through
 * debouncing listeners. The constructor runs on the UI thread, and the lookup fails when a
 * required id is absent from the source. unbind then clears the fragment's fields and the three
 * listeners, and it can succeed only once.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  protected T target;

  private View btnLoginView;

  /**
   * The sign-up text has no field on the fragment, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View txtSignUpView;

  private View txtForgotPasswordView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One view serves both a field and a click handler, so it is looked up once, then cast, kept
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    // A debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap on login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields take no clicks, so they are found and cast in one step and not kept
    // here.
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'mEdtNumber'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'mTxtForgotPassword' and method 'onClick'");
    target.mTxtForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'mTxtForgotPassword'", TextView.class);
    txtForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sign_up, "method 'onClick'");
    txtSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLogin = null;
    target.mEdtNumber = null;
    target.mEdtPassword = null;
    target.mTxtForgotPassword = null;

    // Removing the listeners drops each view's hold on an anonymous listener, which holds the
    // fragment.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtSignUpView.setOnClickListener(null);
    txtSignUpView = null;
    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;

    // This is cleared last, so any later unbind fails at the null check above.
    this.target = null;
  }
}
