/*
 * Routes taps on the four ticket images in a TicketFragment's layout to the fragment's onClick
 * through debouncing listeners. Each image view is kept here only so unbind can detach its
 * listener, and no fragment field is assigned. The constructor runs on the UI thread and needs all
 * four ids in the source, and unbind can succeed only once.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class TicketFragment_ViewBinding<T extends TicketFragment> implements Unbinder {
  protected T target;

  private View imgTicketOneView;

  private View imgTicketTwoView;

  private View imgTicketThreeView;

  private View imgTicketFourView;

  @UiThread
  public TicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only a method, because these images have no field on the fragment, and
    // the lookup fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_ticket_one, "method 'onClick'");
    imgTicketOneView = view;
    // The four images share one onClick, which can tell them apart only by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ticket_two, "method 'onClick'");
    imgTicketTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ticket_three, "method 'onClick'");
    imgTicketThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ticket_four, "method 'onClick'");
    imgTicketFourView = view;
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
    // Here target is cleared before the listeners are removed, which is harmless because no
    // fragment field needs nulling; a second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the fragment through target, so detaching them lets the fragment be
    // freed while the views live on.
    imgTicketOneView.setOnClickListener(null);
    imgTicketOneView = null;
    imgTicketTwoView.setOnClickListener(null);
    imgTicketTwoView = null;
    imgTicketThreeView.setOnClickListener(null);
    imgTicketThreeView = null;
    imgTicketFourView.setOnClickListener(null);
    imgTicketFourView = null;
  }
}
