/*
 * Robolectric tests for the game-history screen, which is opened from the landing activity's
 * history tile. openHistory stores an access token, stubs the history endpoint, taps the tile and
 * checks that the request carried the token as a Bearer header. JSON bodies are built in loops
 * over the six prize keys, and each key is matched by index with its ticket view and its won/lost
 * view. The tests cover row contents, win and loss colouring, row expansion, view recycling, a
 * missing token, a late reply after leaving, and the empty state on a 400.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.*;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.LandingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends AppTestBase {

    private LandingActivity openHistory(int code, String body) {
        prefs().addOrUpdateString("KEY_ACCESS_TOKEN", "tok");
        answer("/api/history", code, body);
        LandingActivity a = start(LandingActivity.class);
        a.findViewById(R.id.layout_history).performClick();
        // Waits only until the request is recorded, so the header check can see it; the reply may
        // still be in flight when this method returns.
        waitForRequests("/api/history", 1);
        assertEquals("Bearer tok", requestsTo("/api/history").get(0).getHeader("Authorization"));
        return a;
    }

    /**
     * Index i of PRIZES, TICKETS and WINS describes the same prize, so the three arrays must keep
     * the same order.
     */
    private static final String[] PRIZES = {"fullHouse", "bottomLine", "earlyFive", "middleLine", "fourCorners", "topLine"};
    private static final int[] TICKETS = {R.id.ticket_txt, R.id.ticket_txt2, R.id.ticket_txt3, R.id.ticket_txt4, R.id.ticket_txt5, R.id.ticket_txt6};
    private static final int[] WINS = {R.id.his_win_txt, R.id.his_win_txt2, R.id.his_win_txt3, R.id.his_win_txt4, R.id.his_win_txt5, R.id.his_win_txt6};

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsGamesWithWonAndLostPrizes() {
        StringBuilder history = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Even indices win with ticket "T"+i and odd indices lose. So fullHouse, earlyFive and
            // fourCorners are won with T0, T2 and T4, and the other three are lost.
            history.append(i == 0 ? "" : ",").append('"').append(PRIZES[i]).append("\":")
                    .append(i % 2 == 0 ? "{\"flag\":true,\"ticket\":{\"ticketNumber\":\"T" + i + "\"}}" : "{\"flag\":false}");
        }
        LandingActivity a = openHistory(200, "{\"data\":[{\"gameNumber\":\"G7\",\"gameTicket\":3,\"winningHistory\":{"
                + history + "}}]}");
        RecyclerView recycler = a.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getAdapter() != null);
        assertEquals(1, recycler.getAdapter().getItemCount());
        // The recycler creates no child rows until it is measured and laid out; an exact 1000 by
        // 2000 box gives the single row room to be bound.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        View row = recycler.getChildAt(0);
        assertEquals("G7", text(row, R.id.his_game_no));
        assertEquals("3", text(row, R.id.his_ticket_count));
        // The second claim label reads the bottom-line string, which matches PRIZES[1].
        assertEquals(string(R.string.txt_bottom_line), text(row, R.id.his_claim_txt2));
        int red = ContextCompat.getColor(a, R.color.color_red);
        for (int i = 0; i < 6; i++) {
            TextView win = row.findViewById(WINS[i]);
            if (i % 2 == 0) {
                assertEquals("T" + i, text(row, TICKETS[i]));
                // A won prize is only checked not to be red; no specific colour is required.
                assertNotEquals(red, win.getCurrentTextColor());
            } else {
                assertEquals(string(R.string.str_lost), win.getText().toString());
                assertEquals(red, win.getCurrentTextColor());
            }
        }

        // The row starts collapsed, and each tap on its header toggles the details between GONE
        // and VISIBLE.
        View collapse = row.findViewById(R.id.lay_collapse);
        assertEquals(View.GONE, collapse.getVisibility());
        row.findViewById(R.id.lay_history).performClick();
        assertEquals(View.VISIBLE, collapse.getVisibility());
        row.findViewById(R.id.lay_history).performClick();
        assertEquals(View.GONE, collapse.getVisibility());
    }

    @Test
    public void aRecycledRowShowsItsOwnGamesOutcome() {
        String won = "{\"flag\":true,\"ticket\":{\"ticketNumber\":\"T5\"}}";
        StringBuilder wins = new StringBuilder(), losses = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            wins.append(i == 0 ? "" : ",").append('"').append(PRIZES[i]).append("\":").append(won);
            losses.append(i == 0 ? "" : ",").append('"').append(PRIZES[i]).append("\":{\"flag\":false}");
        }
        LandingActivity a = openHistory(200, "{\"data\":[{\"gameNumber\":\"G1\",\"winningHistory\":{" + wins
                + "}},{\"gameNumber\":\"G2\",\"winningHistory\":{" + losses + "}}]}");
        RecyclerView recycler = a.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getAdapter() != null);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // One holder is bound to positions 1, 0 and 1 in turn, so any value left over from the
        // previous game would show up as a wrong label, colour or ticket text.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
        int red = ContextCompat.getColor(a, R.color.color_red);
        for (int position : new int[] {1, 0, 1}) {
            adapter.bindViewHolder(holder, position);
            for (int i = 0; i < 6; i++) {
                TextView win = holder.itemView.findViewById(WINS[i]);
                assertEquals(string(position == 0 ? R.string.str_won : R.string.str_lost), win.getText().toString());
                assertEquals(position == 1, red == win.getCurrentTextColor());
                // A lost game must clear the ticket text to empty rather than keep the T5 from the
                // won game bound before it.
                assertEquals(position == 0 ? "T5" : "", text(holder.itemView, TICKETS[i]));
            }
        }
    }

    @Test
    public void noTokenShowsNoDialogAndALateReplyAfterLeavingOnlyToasts() {
        // With no stored token, tapping the tile must neither show a progress dialog nor send a
        // request.
        LandingActivity a = start(LandingActivity.class);
        a.findViewById(R.id.layout_history).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(requestsTo("/api/history").isEmpty());

        // The second half stores a token, stubs a 500 reply, reopens the screen and backs out
        // before the reply lands; the only visible result expected is the connection-lost toast.
        prefs().addOrUpdateString("KEY_ACCESS_TOKEN", "tok");
        answer("/api/history", 500, "");
        a.onBackPressed();
        idle();
        a.findViewById(R.id.layout_history).performClick();
        // executePendingTransactions runs the fragment change at once without draining the looper,
        // so the back press happens while the request is still outstanding.
        a.getFragmentManager().executePendingTransactions();
        a.onBackPressed();
        a.getFragmentManager().executePendingTransactions();
        waitFor(() -> string(R.string.toast_connection_lost).equals(latestToast()));
    }

    @Test
    public void badRequestShowsEmptyState() {
        LandingActivity a = openHistory(400, "{}");
        View empty = a.findViewById(R.id.lay_empty);
        // A 400 reply shows the empty layout and hides the list layout.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.lay_history).getVisibility());
    }
}
