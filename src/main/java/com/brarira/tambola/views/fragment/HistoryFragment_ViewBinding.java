/*
 * Binds HistoryFragment's list, history layout and empty-state layout by id when built, and nulls
 * them in unbind. A missing id or wrong view type throws at bind time, not when the field is first
 * used.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class HistoryFragment_ViewBinding<T extends HistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each field must be package-visible and non-private in HistoryFragment for this assignment to
    // compile.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHistoryLine = Utils.findRequiredViewAsType(source, R.id.lay_history, "field 'mHistoryLine'", LinearLayout.class);
    target.mEmptyRel = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mEmptyRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the destroyed view tree be collected while the fragment itself lives
    // on.
    target.mRecyclerView = null;
    target.mHistoryLine = null;
    target.mEmptyRel = null;

    this.target = null;
  }
}
