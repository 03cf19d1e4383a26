/*
 * ButterKnife binding for HistoryAdapter.ViewHolder, and it is run when the holder's constructor
 * calls ButterKnife.bind. The constructor looks up each of the holder's 23 view fields by resource
 * id in the inflated row and casts it to TextView or LinearLayout. If any id is missing or has
 * another type, findRequiredViewAsType throws and names the field in the message. unbind sets
 * every field to null and then drops the target, so it can be called only once.
 */
package com.brarira.tambola.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarira.tambola.R;

public class HistoryAdapter$ViewHolder_ViewBinding<T extends HistoryAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that bindings
   * were already released.
   */
  protected T target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtGameNo = Utils.findRequiredViewAsType(source, R.id.his_game_no, "field 'mTxtGameNo'", TextView.class);
    target.mTxtWinCount = Utils.findRequiredViewAsType(source, R.id.his_win_count, "field 'mTxtWinCount'", TextView.class);
    target.mTxtTicketCount = Utils.findRequiredViewAsType(source, R.id.his_ticket_count, "field 'mTxtTicketCount'", TextView.class);
    target.mTxtClaim = Utils.findRequiredViewAsType(source, R.id.his_claim_txt, "field 'mTxtClaim'", TextView.class);
    target.mTxtClaim2 = Utils.findRequiredViewAsType(source, R.id.his_claim_txt2, "field 'mTxtClaim2'", TextView.class);
    target.mTxtClaim3 = Utils.findRequiredViewAsType(source, R.id.his_claim_txt3, "field 'mTxtClaim3'", TextView.class);
    target.mTxtClaim4 = Utils.findRequiredViewAsType(source, R.id.his_claim_txt4, "field 'mTxtClaim4'", TextView.class);
    target.mTxtClaim5 = Utils.findRequiredViewAsType(source, R.id.his_claim_txt5, "field 'mTxtClaim5'", TextView.class);
    target.mTxtClaim6 = Utils.findRequiredViewAsType(source, R.id.his_claim_txt6, "field 'mTxtClaim6'", TextView.class);
    target.mTxtWin = Utils.findRequiredViewAsType(source, R.id.his_win_txt, "field 'mTxtWin'", TextView.class);
    target.mTxtWin2 = Utils.findRequiredViewAsType(source, R.id.his_win_txt2, "field 'mTxtWin2'", TextView.class);
    target.mTxtWin3 = Utils.findRequiredViewAsType(source, R.id.his_win_txt3, "field 'mTxtWin3'", TextView.class);
    target.mTxtWin4 = Utils.findRequiredViewAsType(source, R.id.his_win_txt4, "field 'mTxtWin4'", TextView.class);
    target.mTxtWin5 = Utils.findRequiredViewAsType(source, R.id.his_win_txt5, "field 'mTxtWin5'", TextView.class);
    target.mTxtWin6 = Utils.findRequiredViewAsType(source, R.id.his_win_txt6, "field 'mTxtWin6'", TextView.class);
    target.mTxtTicket = Utils.findRequiredViewAsType(source, R.id.ticket_txt, "field 'mTxtTicket'", TextView.class);
    target.mTxtTicket2 = Utils.findRequiredViewAsType(source, R.id.ticket_txt2, "field 'mTxtTicket2'", TextView.class);
    target.mTxtTicket3 = Utils.findRequiredViewAsType(source, R.id.ticket_txt3, "field 'mTxtTicket3'", TextView.class);
    target.mTxtTicket4 = Utils.findRequiredViewAsType(source, R.id.ticket_txt4, "field 'mTxtTicket4'", TextView.class);
    target.mTxtTicket5 = Utils.findRequiredViewAsType(source, R.id.ticket_txt5, "field 'mTxtTicket5'", TextView.class);
    target.mTxtTicket6 = Utils.findRequiredViewAsType(source, R.id.ticket_txt6, "field 'mTxtTicket6'", TextView.class);
    target.mLayHistory = Utils.findRequiredViewAsType(source, R.id.lay_history, "field 'mLayHistory'", LinearLayout.class);
    target.mLayCollapse = Utils.findRequiredViewAsType(source, R.id.lay_collapse, "field 'mLayCollapse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row views.
    target.mTxtGameNo = null;
    target.mTxtWinCount = null;
    target.mTxtTicketCount = null;
    target.mTxtClaim = null;
    target.mTxtClaim2 = null;
    target.mTxtClaim3 = null;
    target.mTxtClaim4 = null;
    target.mTxtClaim5 = null;
    target.mTxtClaim6 = null;
    target.mTxtWin = null;
    target.mTxtWin2 = null;
    target.mTxtWin3 = null;
    target.mTxtWin4 = null;
    target.mTxtWin5 = null;
    target.mTxtWin6 = null;
    target.mTxtTicket = null;
    target.mTxtTicket2 = null;
    target.mTxtTicket3 = null;
    target.mTxtTicket4 = null;
    target.mTxtTicket5 = null;
    target.mTxtTicket6 = null;
    target.mLayHistory = null;
    target.mLayCollapse = null;

    // Cleared last, after the fields, so that any later unbind call hits the check above.
    this.target = null;
  }
}
