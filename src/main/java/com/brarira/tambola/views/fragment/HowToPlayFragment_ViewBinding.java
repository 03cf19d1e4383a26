/*
 * Links the two language layouts of a HowToPlayFragment to its fields and clears them again. The
 * constructor looks each view up by id and fails if one is missing or of the wrong type. unbind
 * sets the fields to null and throws if called a second time.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class HowToPlayFragment_ViewBinding<T extends HowToPlayFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HowToPlayFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLineKannad = Utils.findRequiredViewAsType(source, R.id.lay_kannad, "field 'mLineKannad'", LinearLayout.class);
    target.mLineEnglish = Utils.findRequiredViewAsType(source, R.id.lay_english, "field 'mLineEnglish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineKannad = null;
    target.mLineEnglish = null;

    this.target = null;
  }
}
