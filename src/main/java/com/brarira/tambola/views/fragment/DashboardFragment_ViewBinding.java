/*
 * Connects a DashboardFragment to the widgets of its layout and routes their clicks back to it,
 * using the ButterKnife library. The constructor looks up each required view by id under source,
 * checks and casts it to the declared type, and stores it in a field of target; a missing id or a
 * widget of another type makes ButterKnife throw, so the layout must contain every id used here.
 * Thirteen of the views also get a click listener that forwards to the single target.onClick
 * method, and those views are kept in private fields. unbind reverses all of this: it clears the
 * fragment's fields, detaches the listeners and drops the target, and it may run only once per
 * instance.
 */
package com.brarira.tambola.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

/**
 * T is bounded by DashboardFragment, so the same binding code also serves a subtype of it while
 * each field keeps its declared widget type.
 */
public class DashboardFragment_ViewBinding<T extends DashboardFragment> implements Unbinder {
  /**
   * The bound fragment; it is set in the constructor and cleared to null at the end of unbind, and
   * a null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * This field and the twelve below keep the views that received a click listener, because unbind
   * needs them to detach those listeners after the fragment's own fields are nulled; slideView and
   * cancelView have no matching fragment field at all.
   */
  private View helpView;

  private View earlyLayoutView;

  private View topLayoutView;

  private View middleLayoutView;

  private View bottomLayoutView;

  private View cornerLayoutView;

  private View fullLayoutView;

  private View ticketOneView;

  private View ticketTwoView;

  private View ticketThreeView;

  private View ticketFourView;

  private View slideView;

  private View cancelView;

  /**
   * Must run on the UI thread, as the annotation states, since it reads the view hierarchy and
   * installs listeners; source is the root view whose descendants are searched by id.
   */
  @UiThread
  public DashboardFragment_ViewBinding(final T target, View source) {
    // Stored before any lookup so that unbind can reach the fragment later, even though the
    // lookups below write through the parameter directly.
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, holding the untyped
    // lookup result between the search and the cast.
    View view;
    // Each findRequiredViewAsType call searches source for the id and casts the match to the given
    // class; the quoted string only names the field in the exception message when the id is
    // missing or the widget has another type, and a failure stops binding partway with earlier
    // fields already set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.toolbar_first_number, "field 'first'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.toolbar_second_number, "field 'second'", TextView.class);
    target.third = Utils.findRequiredViewAsType(source, R.id.toolbar_third_number, "field 'third'", TextView.class);
    target.fourth = Utils.findRequiredViewAsType(source, R.id.toolbar_fourth_number, "field 'fourth'", TextView.class);
    target.fifth = Utils.findRequiredViewAsType(source, R.id.toolbar_five_number, "field 'fifth'", TextView.class);
    target.six = Utils.findRequiredViewAsType(source, R.id.toolbar_sixth_number, "field 'six'", TextView.class);
    target.seven = Utils.findRequiredViewAsType(source, R.id.toolbar_seven_number, "field 'seven'", TextView.class);
    target.ten = Utils.findRequiredViewAsType(source, R.id.toolbar_tenth_number, "field 'ten'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTextName'", TextView.class);
    target.mTicketNo = Utils.findRequiredViewAsType(source, R.id.txt_ticket, "field 'mTicketNo'", TextView.class);
    target.mGameNo = Utils.findRequiredViewAsType(source, R.id.txt_game_no, "field 'mGameNo'", TextView.class);
    target.mTextClaimName = Utils.findRequiredViewAsType(source, R.id.txt_claim_name, "field 'mTextClaimName'", TextView.class);
    target.mTextTicketClaim = Utils.findRequiredViewAsType(source, R.id.txt_ticket_claim, "field 'mTextTicketClaim'", TextView.class);
    target.mClaimHisEarly = Utils.findRequiredViewAsType(source, R.id.txt_claim_name_early, "field 'mClaimHisEarly'", TextView.class);
    target.mClaimTicketHisEarly = Utils.findRequiredViewAsType(source, R.id.txt_ticket_claim_early, "field 'mClaimTicketHisEarly'", TextView.class);
    target.mClaimHisMiddle = Utils.findRequiredViewAsType(source, R.id.txt_claim_name_middle, "field 'mClaimHisMiddle'", TextView.class);
    target.mClaimTicketHisMiddle = Utils.findRequiredViewAsType(source, R.id.txt_ticket_claim_middle, "field 'mClaimTicketHisMiddle'", TextView.class);
    target.mClaimHisBottom = Utils.findRequiredViewAsType(source, R.id.txt_claim_name_bottom, "field 'mClaimHisBottom'", TextView.class);
    target.mClaimTicketHisBottom = Utils.findRequiredViewAsType(source, R.id.txt_ticket_claim_bottom, "field 'mClaimTicketHisBottom'", TextView.class);
    target.mClaimHisCorners = Utils.findRequiredViewAsType(source, R.id.txt_claim_name_corners, "field 'mClaimHisCorners'", TextView.class);
    target.mClaimTicketHisCorners = Utils.findRequiredViewAsType(source, R.id.txt_ticket_claim_corners, "field 'mClaimTicketHisCorners'", TextView.class);
    target.mClaimHisFull = Utils.findRequiredViewAsType(source, R.id.txt_claim_name_full, "field 'mClaimHisFull'", TextView.class);
    target.mClaimTicketHisFull = Utils.findRequiredViewAsType(source, R.id.txt_ticket_claim_full, "field 'mClaimTicketHisFull'", TextView.class);
    target.mERClaim = Utils.findRequiredViewAsType(source, R.id.early_txt_claim, "field 'mERClaim'", TextView.class);
    target.mTPClaim = Utils.findRequiredViewAsType(source, R.id.top_txt_claim, "field 'mTPClaim'", TextView.class);
    target.mMDClaim = Utils.findRequiredViewAsType(source, R.id.middle_txt_claim, "field 'mMDClaim'", TextView.class);
    target.mBTClaim = Utils.findRequiredViewAsType(source, R.id.bottom_txt_claim, "field 'mBTClaim'", TextView.class);
    target.mCRClaim = Utils.findRequiredViewAsType(source, R.id.corners_txt_claim, "field 'mCRClaim'", TextView.class);
    target.mFLClaim = Utils.findRequiredViewAsType(source, R.id.full_txt_claim, "field 'mFLClaim'", TextView.class);
    target.mTicketNoOne = Utils.findRequiredViewAsType(source, R.id.txt_ticket_no_one, "field 'mTicketNoOne'", TextView.class);
    target.mTicketNoTwo = Utils.findRequiredViewAsType(source, R.id.txt_ticket_no_two, "field 'mTicketNoTwo'", TextView.class);
    target.mTicketNoThree = Utils.findRequiredViewAsType(source, R.id.txt_ticket_no_three, "field 'mTicketNoThree'", TextView.class);
    target.mTicketNoFour = Utils.findRequiredViewAsType(source, R.id.txt_ticket_no_four, "field 'mTicketNoFour'", TextView.class);
    // Views that are both stored and clickable are found once untyped and then cast, so the same
    // object can fill the typed fragment field and also be kept plain for the listener; the
    // description names both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.img_help, "field 'mQuestionView' and method 'onClick'");
    target.mQuestionView = Utils.castView(view, R.id.img_help, "field 'mQuestionView'", ImageView.class);
    // Kept so unbind can remove the listener from this exact view.
    helpView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once; doClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick, passing the
        // clicked view, so onClick has to tell the sources apart from the view it receives; a tap
        // on top_layout, for example, arrives with p0 being the mTopLayout view.
        target.onClick(p0);
      }
    });
    // These six image views get a field but no listener, so a tap on one of them is not routed to
    // onClick by this binding.
    target.mImageEarly = Utils.findRequiredViewAsType(source, R.id.image_early, "field 'mImageEarly'", ImageView.class);
    target.mImageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'mImageTop'", ImageView.class);
    target.mImageMiddle = Utils.findRequiredViewAsType(source, R.id.image_middle, "field 'mImageMiddle'", ImageView.class);
    target.mImageBottom = Utils.findRequiredViewAsType(source, R.id.image_bottom, "field 'mImageBottom'", ImageView.class);
    target.mImageCorners = Utils.findRequiredViewAsType(source, R.id.image_corners, "field 'mImageCorners'", ImageView.class);
    target.mImageFull = Utils.findRequiredViewAsType(source, R.id.image_full, "field 'mImageFull'", ImageView.class);
    target.mEarlyLayoutClaim = Utils.findRequiredViewAsType(source, R.id.early_claim_layout, "field 'mEarlyLayoutClaim'", LinearLayout.class);
    target.mTopLayoutClaim = Utils.findRequiredViewAsType(source, R.id.top_claim_layout, "field 'mTopLayoutClaim'", LinearLayout.class);
    target.mMiddleLayoutClaim = Utils.findRequiredViewAsType(source, R.id.middle_claim_layout, "field 'mMiddleLayoutClaim'", LinearLayout.class);
    target.mBottomLayoutClaim = Utils.findRequiredViewAsType(source, R.id.bottom_claim_layout, "field 'mBottomLayoutClaim'", LinearLayout.class);
    target.mCornersLayoutClaim = Utils.findRequiredViewAsType(source, R.id.corners_claim_layout, "field 'mCornersLayoutClaim'", LinearLayout.class);
    target.mFullLayoutClaim = Utils.findRequiredViewAsType(source, R.id.full_claim_layout, "field 'mFullLayoutClaim'", LinearLayout.class);
    // The six layouts named early through full follow the same pattern as the help icon: find
    // untyped, cast into the fragment field, keep the view, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.early_layout, "field 'mEarlyLayout' and method 'onClick'");
    target.mEarlyLayout = Utils.castView(view, R.id.early_layout, "field 'mEarlyLayout'", LinearLayout.class);
    earlyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_layout, "field 'mTopLayout' and method 'onClick'");
    target.mTopLayout = Utils.castView(view, R.id.top_layout, "field 'mTopLayout'", LinearLayout.class);
    topLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_layout, "field 'mMiddleLayout' and method 'onClick'");
    target.mMiddleLayout = Utils.castView(view, R.id.middle_layout, "field 'mMiddleLayout'", LinearLayout.class);
    middleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout' and method 'onClick'");
    target.mBottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.corner_layout, "field 'mCornerLayout' and method 'onClick'");
    target.mCornerLayout = Utils.castView(view, R.id.corner_layout, "field 'mCornerLayout'", LinearLayout.class);
    cornerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is mFullHouseLayout while the id is full_layout; the description string carries
    // the field name, which is what the exception reports if this lookup fails.
    view = Utils.findRequiredView(source, R.id.full_layout, "field 'mFullHouseLayout' and method 'onClick'");
    target.mFullHouseLayout = Utils.castView(view, R.id.full_layout, "field 'mFullHouseLayout'", LinearLayout.class);
    fullLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layouts are bound for reading only and get no listener, so unbind just nulls their
    // fields.
    target.mOneLay = Utils.findRequiredViewAsType(source, R.id.lay_one, "field 'mOneLay'", LinearLayout.class);
    target.mTwoLay = Utils.findRequiredViewAsType(source, R.id.lay_two, "field 'mTwoLay'", LinearLayout.class);
    target.mThreeLay = Utils.findRequiredViewAsType(source, R.id.lay_three, "field 'mThreeLay'", LinearLayout.class);
    target.mFourLay = Utils.findRequiredViewAsType(source, R.id.lay_four, "field 'mFourLay'", LinearLayout.class);
    // The three not-layouts are RelativeLayouts, unlike the LinearLayouts just above; a layout
    // declaring these ids with another widget class makes the cast check throw.
    target.mTwoNotLay = Utils.findRequiredViewAsType(source, R.id.lay_not_two, "field 'mTwoNotLay'", RelativeLayout.class);
    target.mThreeNotLay = Utils.findRequiredViewAsType(source, R.id.lay_not_three, "field 'mThreeNotLay'", RelativeLayout.class);
    target.mFourNotLay = Utils.findRequiredViewAsType(source, R.id.lay_not_four, "field 'mFourNotLay'", RelativeLayout.class);
    // The four ticket containers are clickable RelativeLayouts, each kept in its own private field
    // so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.rel_ticket_one, "field 'mRelLayOne' and method 'onClick'");
    target.mRelLayOne = Utils.castView(view, R.id.rel_ticket_one, "field 'mRelLayOne'", RelativeLayout.class);
    ticketOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ticket_two, "field 'mRelLayTwo' and method 'onClick'");
    target.mRelLayTwo = Utils.castView(view, R.id.rel_ticket_two, "field 'mRelLayTwo'", RelativeLayout.class);
    ticketTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ticket_three, "field 'mRelLayThree' and method 'onClick'");
    target.mRelLayThree = Utils.castView(view, R.id.rel_ticket_three, "field 'mRelLayThree'", RelativeLayout.class);
    ticketThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_ticket_four, "field 'mRelLayFour' and method 'onClick'");
    target.mRelLayFour = Utils.castView(view, R.id.rel_ticket_four, "field 'mRelLayFour'", RelativeLayout.class);
    ticketFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tickets container is only stored; clicks are handled on the four ticket views bound
    // above, not on this parent.
    target.mTicketsLayout = Utils.findRequiredViewAsType(source, R.id.tickets_lay, "field 'mTicketsLayout'", RelativeLayout.class);
    // Five GridViews are bound: gridDraw for grid_view_display and four row grids for grid_view
    // through grid_view4, where the first row field has no suffix and the others run from 2 to 4.
    target.gridDraw = Utils.findRequiredViewAsType(source, R.id.grid_view_display, "field 'gridDraw'", GridView.class);
    target.gridRowNum = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridRowNum'", GridView.class);
    target.gridRowNum2 = Utils.findRequiredViewAsType(source, R.id.grid_view2, "field 'gridRowNum2'", GridView.class);
    target.gridRowNum3 = Utils.findRequiredViewAsType(source, R.id.grid_view3, "field 'gridRowNum3'", GridView.class);
    target.gridRowNum4 = Utils.findRequiredViewAsType(source, R.id.grid_view4, "field 'gridRowNum4'", GridView.class);
    // findRequiredView without a class returns a plain View, so these two fields receive the view
    // with no type check beyond its presence.
    target.mClaimView = Utils.findRequiredView(source, R.id.rel_claims, "field 'mClaimView'");
    target.mWholeView = Utils.findRequiredView(source, R.id.rel_whole, "field 'mWholeView'");
    // img_slide and img_cancel are only clickable: no fragment field is set, and each view is held
    // solely in slideView or cancelView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.img_slide, "method 'onClick'");
    slideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied into a local so the fragment's fields can be cleared through it while this.target is
    // still set; this.target itself is nulled only at the end.
    T target = this.target;
    // A second call finds target null and throws, so each instance can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the old views be collected once the fragment's view is
    // destroyed, even if the fragment object itself lives on.
    target.mToolbar = null;
    target.first = null;
    target.second = null;
    target.third = null;
    target.fourth = null;
    target.fifth = null;
    target.six = null;
    target.seven = null;
    target.ten = null;
    target.mTextName = null;
    target.mTicketNo = null;
    target.mGameNo = null;
    target.mTextClaimName = null;
    target.mTextTicketClaim = null;
    target.mClaimHisEarly = null;
    target.mClaimTicketHisEarly = null;
    target.mClaimHisMiddle = null;
    target.mClaimTicketHisMiddle = null;
    target.mClaimHisBottom = null;
    target.mClaimTicketHisBottom = null;
    target.mClaimHisCorners = null;
    target.mClaimTicketHisCorners = null;
    target.mClaimHisFull = null;
    target.mClaimTicketHisFull = null;
    target.mERClaim = null;
    target.mTPClaim = null;
    target.mMDClaim = null;
    target.mBTClaim = null;
    target.mCRClaim = null;
    target.mFLClaim = null;
    target.mTicketNoOne = null;
    target.mTicketNoTwo = null;
    target.mTicketNoThree = null;
    target.mTicketNoFour = null;
    target.mQuestionView = null;
    target.mImageEarly = null;
    target.mImageTop = null;
    target.mImageMiddle = null;
    target.mImageBottom = null;
    target.mImageCorners = null;
    target.mImageFull = null;
    target.mEarlyLayoutClaim = null;
    target.mTopLayoutClaim = null;
    target.mMiddleLayoutClaim = null;
    target.mBottomLayoutClaim = null;
    target.mCornersLayoutClaim = null;
    target.mFullLayoutClaim = null;
    target.mEarlyLayout = null;
    target.mTopLayout = null;
    target.mMiddleLayout = null;
    target.mBottomLayout = null;
    target.mCornerLayout = null;
    target.mFullHouseLayout = null;
    target.mOneLay = null;
    target.mTwoLay = null;
    target.mThreeLay = null;
    target.mFourLay = null;
    target.mTwoNotLay = null;
    target.mThreeNotLay = null;
    target.mFourNotLay = null;
    target.mRelLayOne = null;
    target.mRelLayTwo = null;
    target.mRelLayThree = null;
    target.mRelLayFour = null;
    target.mTicketsLayout = null;
    target.gridDraw = null;
    target.gridRowNum = null;
    target.gridRowNum2 = null;
    target.gridRowNum3 = null;
    target.gridRowNum4 = null;
    target.mClaimView = null;
    target.mWholeView = null;

    // Detaching each listener matters because every listener captures target; a view that outlived
    // unbind would otherwise keep the fragment reachable and could still call its onClick.
    helpView.setOnClickListener(null);
    helpView = null;
    earlyLayoutView.setOnClickListener(null);
    earlyLayoutView = null;
    topLayoutView.setOnClickListener(null);
    topLayoutView = null;
    middleLayoutView.setOnClickListener(null);
    middleLayoutView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    cornerLayoutView.setOnClickListener(null);
    cornerLayoutView = null;
    fullLayoutView.setOnClickListener(null);
    fullLayoutView = null;
    ticketOneView.setOnClickListener(null);
    ticketOneView = null;
    ticketTwoView.setOnClickListener(null);
    ticketTwoView = null;
    ticketThreeView.setOnClickListener(null);
    ticketThreeView = null;
    ticketFourView.setOnClickListener(null);
    ticketFourView = null;
    slideView.setOnClickListener(null);
    slideView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Cleared last, which marks this binding as spent for the null check at the top of the method.
    this.target = null;
  }
}
