/*
 * RecyclerView adapter that shows one card per HistoryResponse.Data entry, with the game number,
 * the ticket count and six claim rows. For each claim, onBindViewHolder reads the flag from the
 * entry's winning history. A set flag shows the winning ticket number and a green won label; a
 * cleared flag empties the ticket and shows a red lost label. Tapping a card's header layout shows
 * or hides its collapsible section, and each holder keeps that state in its own flag.
 */
package com.brarira.tambola.adapters;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarira.tambola.R;
import com.brarira.tambola.network.dto.HistoryResponse;

import java.util.List;

/**
 * Each history entry shows six claim rows in a fixed order: full house, bottom line, early 5,
 * middle line, four corners, top line. Each row's claim, win and ticket views are bound separately.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * Held by reference; entries are read by position in onBindViewHolder and the item count is
     * its size, so a caller that changes the list must notify the adapter for the view to follow.
     */
    List<HistoryResponse.Data> dataList;

    public HistoryAdapter(List<HistoryResponse.Data> dataList) {
        this.dataList = dataList;
    }

    /**
     * Fields are filled by the ButterKnife binding that the constructor triggers, so every listed
     * id must exist in the history_demo layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.his_game_no)
        TextView mTxtGameNo;
        @BindView(R.id.his_win_count)
        TextView mTxtWinCount;
        @BindView(R.id.his_ticket_count)
        TextView mTxtTicketCount;
        @BindView(R.id.his_claim_txt)
        TextView mTxtClaim;
        @BindView(R.id.his_claim_txt2)
        TextView mTxtClaim2;
        @BindView(R.id.his_claim_txt3)
        TextView mTxtClaim3;
        @BindView(R.id.his_claim_txt4)
        TextView mTxtClaim4;
        @BindView(R.id.his_claim_txt5)
        TextView mTxtClaim5;
        @BindView(R.id.his_claim_txt6)
        TextView mTxtClaim6;
        @BindView(R.id.his_win_txt)
        TextView mTxtWin;
        @BindView(R.id.his_win_txt2)
        TextView mTxtWin2;
        @BindView(R.id.his_win_txt3)
        TextView mTxtWin3;
        @BindView(R.id.his_win_txt4)
        TextView mTxtWin4;
        @BindView(R.id.his_win_txt5)
        TextView mTxtWin5;
        @BindView(R.id.his_win_txt6)
        TextView mTxtWin6;
        @BindView(R.id.ticket_txt)
        TextView mTxtTicket;
        @BindView(R.id.ticket_txt2)
        TextView mTxtTicket2;
        @BindView(R.id.ticket_txt3)
        TextView mTxtTicket3;
        @BindView(R.id.ticket_txt4)
        TextView mTxtTicket4;
        @BindView(R.id.ticket_txt5)
        TextView mTxtTicket5;
        @BindView(R.id.ticket_txt6)
        TextView mTxtTicket6;
        @BindView(R.id.lay_history)
        LinearLayout mLayHistory;
        @BindView(R.id.lay_collapse)
        LinearLayout mLayCollapse;
        /**
         * Belongs to the holder, not to a data entry; onBindViewHolder neither resets it nor sets
         * mLayCollapse visibility, so both stay as the last tap left them when the holder is
         * reused.
         */
        boolean isClicked = false;

        public ViewHolder(View view) {
            super(view);
            // Must run before any field is used; it performs the id lookups and casts for all the
            // annotated views.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout parameters, with attach set to false, because
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_demo, viewGroup, false);
        HistoryAdapter.ViewHolder viewHolder = new HistoryAdapter.ViewHolder(v);
        return viewHolder;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // getWinningHistory and each claim's getFlag are read without null checks, so every entry
        // must carry all six claim objects.
        HistoryResponse.Data data = dataList.get(position);
        // Resolved once per bind and shared by the claim rows below. A recycled holder may have
        // shown the other outcome, so each row sets its win text, colour and ticket either way.
        int lostColor = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_red);
        int wonColor = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.color_green);
        viewHolder.mTxtGameNo.setText(data.getGameNumber());
        //full house
        if (data.getWinningHistory().getFullHouse().getFlag()) {
            viewHolder.mTxtClaim.setText(R.string.txt_full_house);
            viewHolder.mTxtTicket.setText(data.getWinningHistory().getFullHouse().getTicket().getTicketNumber());
            viewHolder.mTxtWin.setText(R.string.str_won);
            viewHolder.mTxtWin.setTextColor(wonColor);
        }else{
            // Clearing the ticket matters on a reused holder, which might still show a number from
            // another entry's won claim.
            viewHolder.mTxtTicket.setText(null);
            viewHolder.mTxtClaim.setText(R.string.txt_full_house);
            viewHolder.mTxtWin.setText(R.string.str_lost);
            viewHolder.mTxtWin.setTextColor(lostColor);
        }
        //bottom line
        if (data.getWinningHistory().getBottomLine().getFlag()) {
            viewHolder.mTxtClaim2.setText(R.string.txt_bottom_line);
            viewHolder.mTxtTicket2.setText(data.getWinningHistory().getBottomLine().getTicket().getTicketNumber());
            viewHolder.mTxtWin2.setText(R.string.str_won);
            viewHolder.mTxtWin2.setTextColor(wonColor);
        }else{
            viewHolder.mTxtTicket2.setText(null);
            viewHolder.mTxtClaim2.setText(R.string.txt_bottom_line);
            viewHolder.mTxtWin2.setText(R.string.str_lost);
            viewHolder.mTxtWin2.setTextColor(lostColor);
        }
        //early 5
        if (data.getWinningHistory().getEarlyFive().getFlag()) {
            viewHolder.mTxtClaim3.setText(R.string.txt_early_5);
            viewHolder.mTxtTicket3.setText(data.getWinningHistory().getEarlyFive().getTicket().getTicketNumber());
            viewHolder.mTxtWin3.setText(R.string.str_won);
            viewHolder.mTxtWin3.setTextColor(wonColor);
        }else{
            viewHolder.mTxtTicket3.setText(null);
            viewHolder.mTxtClaim3.setText(R.string.txt_early_5);
            viewHolder.mTxtWin3.setText(R.string.str_lost);
            viewHolder.mTxtWin3.setTextColor(lostColor);
        }
        // Middle line, four corners and top line below follow the same won/lost pattern, each with
        // its own numbered set of views.
        if (data.getWinningHistory().getMiddleLine().getFlag()) {
            viewHolder.mTxtClaim4.setText(R.string.txt_middle_line);
            viewHolder.mTxtTicket4.setText(data.getWinningHistory().getMiddleLine().getTicket().getTicketNumber());
            viewHolder.mTxtWin4.setText(R.string.str_won);
            viewHolder.mTxtWin4.setTextColor(wonColor);
        }else{
            viewHolder.mTxtTicket4.setText(null);
            viewHolder.mTxtClaim4.setText(R.string.txt_middle_line);
            viewHolder.mTxtWin4.setText(R.string.str_lost);
            viewHolder.mTxtWin4.setTextColor(lostColor);
        }
        if (data.getWinningHistory().getFourCorners().getFlag()) {
            viewHolder.mTxtClaim5.setText(R.string.txt_four_corner);
            viewHolder.mTxtTicket5.setText(data.getWinningHistory().getFourCorners().getTicket().getTicketNumber());
            viewHolder.mTxtWin5.setText(R.string.str_won);
            viewHolder.mTxtWin5.setTextColor(wonColor);
        }else{
            viewHolder.mTxtTicket5.setText(null);
            viewHolder.mTxtClaim5.setText(R.string.txt_four_corner);
            viewHolder.mTxtWin5.setText(R.string.str_lost);
            viewHolder.mTxtWin5.setTextColor(lostColor);
        }
        if (data.getWinningHistory().getTopLine().getFlag()) {
            viewHolder.mTxtClaim6.setText(R.string.txt_Top_line);
            viewHolder.mTxtTicket6.setText(data.getWinningHistory().getTopLine().getTicket().getTicketNumber());
            viewHolder.mTxtWin6.setText(R.string.str_won);
            viewHolder.mTxtWin6.setTextColor(wonColor);
        }else{
            viewHolder.mTxtTicket6.setText(null);
            viewHolder.mTxtClaim6.setText(R.string.txt_Top_line);
            viewHolder.mTxtWin6.setText(R.string.str_lost);
            viewHolder.mTxtWin6.setTextColor(lostColor);
        }

        // Concatenating with "" gives a String, so the CharSequence overload of setText is used; a
        // bare int would instead be treated as a string resource id.
        viewHolder.mTxtTicketCount.setText(""+data.getGameTicket());
        // Each row's own flag drives its toggle. A tap shows mLayCollapse if the flag was false
        // and hides it if it was true, then flips the flag.
        viewHolder.mLayHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!viewHolder.isClicked){
                    viewHolder.mLayCollapse.setVisibility(View.VISIBLE);
                    viewHolder.isClicked = !viewHolder.isClicked;
                }else{
                    viewHolder.mLayCollapse.setVisibility(View.GONE);
                    viewHolder.isClicked = !viewHolder.isClicked;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the list size at the moment RecyclerView asks, so the list must not shrink
        // without a notify or onBindViewHolder can be given a stale position.
        return dataList.size();
    }

}
