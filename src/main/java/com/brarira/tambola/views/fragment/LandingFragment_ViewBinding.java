/*
 * Wires the six landing tiles to one onClick method on LandingFragment and detaches them in
 * unbind. Each view is kept in a field only so unbind can remove its listener. A missing id throws
 * when the binding is built, so the layout must keep all six.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class LandingFragment_ViewBinding<T extends LandingFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener; the other five view fields serve the same purpose.
   */
  private View layoutWatchView;

  private View layoutHistoryView;

  private View layoutClaimView;

  private View layoutPlayView;

  private View layoutHowToPlayView;

  private View layoutAboutView;

  @UiThread
  public LandingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_watch, "method 'onClick'");
    layoutWatchView = view;
    // DebouncingOnClickListener shares one static gate across all its instances, so a second click
    // on any tile before the main thread runs again is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six tiles call the same method, which must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_history, "method 'onClick'");
    layoutHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_claim, "method 'onClick'");
    layoutClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_play, "method 'onClick'");
    layoutPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_how_to_play, "method 'onClick'");
    layoutHowToPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    layoutAboutView = view;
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
    // Unlike the other bindings, no local copy is taken, because target is not used after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures target, so clearing listeners stops the views from holding
    // the fragment.
    layoutWatchView.setOnClickListener(null);
    layoutWatchView = null;
    layoutHistoryView.setOnClickListener(null);
    layoutHistoryView = null;
    layoutClaimView.setOnClickListener(null);
    layoutClaimView = null;
    layoutPlayView.setOnClickListener(null);
    layoutPlayView = null;
    layoutHowToPlayView.setOnClickListener(null);
    layoutHowToPlayView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
  }
}
