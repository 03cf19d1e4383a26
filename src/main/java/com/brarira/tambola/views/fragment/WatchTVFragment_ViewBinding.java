/*
 * Binds a WatchTVFragment's play button and link text by id. Both are stored into the fragment's
 * fields and both send clicks to its single onClick through debouncing listeners. The views are
 * also kept here so unbind can clear the fields and detach the listeners, which it can do only
 * once.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class WatchTVFragment_ViewBinding<T extends WatchTVFragment> implements Unbinder {
  protected T target;

  private View btnPlayTambolaView;

  private View textLinkView;

  @UiThread
  public WatchTVFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each view is looked up once, cast into the fragment field, kept for unbind and given a
    // listener, and a missing id fails here.
    view = Utils.findRequiredView(source, R.id.btn_play_tambola, "field 'mBtnPlayTambola' and method 'onClick'");
    target.mBtnPlayTambola = Utils.castView(view, R.id.btn_play_tambola, "field 'mBtnPlayTambola'", Button.class);
    btnPlayTambolaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_link, "field 'mWatchWebLink' and method 'onClick'");
    // The cast fails if the view with this id is not a TextView.
    target.mWatchWebLink = Utils.castView(view, R.id.text_link, "field 'mWatchWebLink'", TextView.class);
    textLinkView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are nulled first, while the local copy of target is still usable.
    target.mBtnPlayTambola = null;
    target.mWatchWebLink = null;

    btnPlayTambolaView.setOnClickListener(null);
    btnPlayTambolaView = null;
    textLinkView.setOnClickListener(null);
    textLinkView = null;

    // Cleared last, so a later unbind fails at the null check.
    this.target = null;
  }
}
