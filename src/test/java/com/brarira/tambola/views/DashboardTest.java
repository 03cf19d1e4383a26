/*
 * Tests DashboardActivity against the mock server and its socket. open() saves a joined game,
 * access token, session and player name in preferences, queues one game-state answer and waits for
 * the board grid's adapter. Tests then tap views, confirm dialogs and call the fragment's socket
 * listeners directly. They check both the screen and the JSON bodies posted to the numbers and
 * claims paths. Answers are queued per path before the request that needs them, and each is
 * consumed once.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.DashboardActivity;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.StartGameActivity;

import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DashboardTest extends AppTestBase {

    /**
     * API paths for game state, marking a number and claiming a prize.
     */
    private static final String GAME = "/api/game", NUMBERS = "/api/game/numbers", CLAIMS = "/api/game/claims";
    /**
     * An unclaimed prize entry.
     */
    private static final String OFF = "{'flag':false}";
    /**
     * The tail of a ticket: three rows of nine with 0 for a blank, 4 already marked, no bogey, and
     * the ticket's closing brace. Position 2 is the third column, which holds 21, 0 and 27.
     */
    private static final String ROWS = "'r1':['4','0','21','0','45','0','63','0','85'],"
            + "'r2':['0','12','0','34','0','56','0','78','0'],'r3':['7','0','27','0','49','0','0','72','90'],"
            + "'markedNumbers':['4'],'bogieFlag':false}";
    /**
     * Numbers 4, 12 and 21 have been drawn, so the latest shows 21 and the one before shows 12.
     * Only topLine is claimed, on ticket T9, and both tickets share the same rows.
     */
    private static final String STATE = q("{'responseString':{'gameId':'g1','gameNumber':'7','drawNumbers':['4','12','21'],"
            + "'tickets':[{'ticketId':'t1','ticketNumber':'T1'," + ROWS + ",{'ticketId':'t2','ticketNumber':'T2'," + ROWS + "],"
            + "'winningHistory':{'earlyFive':" + OFF + ",'topLine':{'flag':true,'gameTicket':{'ticketNumber':'T9'},"
            + "'user':{'name':'Ravi'}},'middleLine':" + OFF + ",'bottomLine':" + OFF + ",'fourCorners':" + OFF
            + ",'fullHouse':" + OFF + "}}}");

    /**
     * Single quotes keep the JSON free of escapes, and every ' becomes ", so no value may contain
     * an apostrophe.
     */
    private static String q(String json) {
        return json.replace('\'', '"');
    }

    private DashboardActivity open() {
        // The saved login and joined-game state come first, and the one queued answer serves the
        // opening game load.
        prefs().addOrUpdateString("KEY_JOIN_GAME", "true");
        prefs().addOrUpdateString("KEY_ACCESS_TOKEN", "tok");
        prefs().addOrUpdateString("KEY_SESSION_ID", "sess");
        prefs().addOrUpdateString("KEY_PLAYER_NAME", "Asha");
        answer(GAME, 200, STATE);
        DashboardActivity activity = start(DashboardActivity.class);
        // The board grid gets its adapter only once the game state has been applied.
        waitFor(() -> grid(activity, R.id.grid_view_display).getAdapter() != null);
        return activity;
    }

    private static GridView grid(Activity activity, int id) {
        return (GridView) activity.findViewById(id);
    }

    private static int count(Activity activity, int grid) {
        return grid(activity, grid).getAdapter().getCount();
    }

    /** The first-row view of a cell of ticket one, as its adapter builds and wires it. */
    private static View cell(Activity activity, int position) {
        GridView grid = grid(activity, R.id.grid_view);
        // A fresh view from the adapter each call keeps its click wiring, so performClick acts
        // like a tap on ticket one's first row.
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.txt_numbers);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private JSONObject sent(String path, int index) throws Exception {
        // The body buffer is cloned before reading, so the same request can be read again in full.
        return new JSONObject(requestsTo(path).get(index).getBody().clone().readUtf8());
    }

    /** Taps ticket one, then the prize, and says yes. */
    private static void claim(Activity activity, int prize) {
        click(activity, R.id.rel_ticket_one);
        click(activity, prize);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation must show the are-you-sure string before yes is pressed.
        assertEquals(string(R.string.str_are_you_sure), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void gameShowsTicketsBoardAndDrawsAndPostsATappedNumber() throws Exception {
        DashboardActivity activity = open();
        // The saved token is sent as a Bearer header.
        assertEquals("Bearer tok", requestsTo(GAME).get(0).getHeader("Authorization"));
        assertEquals("T1", text(activity, R.id.txt_ticket_no_one));
        assertEquals("T2", text(activity, R.id.txt_ticket_no_two));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_two).getVisibility());
        // Each ticket grid has one cell per column, 9 in all, while the board holds 90 numbers.
        assertEquals(9, count(activity, R.id.grid_view));
        assertEquals(9, count(activity, R.id.grid_view2));
        assertEquals(90, count(activity, R.id.grid_view_display));
        assertEquals("21", text(activity, R.id.toolbar_first_number));
        assertEquals("12", text(activity, R.id.toolbar_second_number));
        assertEquals("Ravi", text(activity, R.id.txt_claim_name));
        assertEquals("T9", text(activity, R.id.txt_ticket_claim));
        assertEquals("Asha", text(activity, R.id.txt_name));
        // Position 0's first-row 4 is already marked in the state, so its plain view is gone.
        assertEquals(View.GONE, cell(activity, 0).getVisibility());

        // emit calls the registered listeners directly, because the mock server answers socket
        // polling with 404.
        emit(socketOf(shown(activity)), "game_number_drawn", new JSONObject().put("drawNumber", "42"));
        assertEquals("42", text(activity, R.id.toolbar_first_number));

        answer(NUMBERS, 200, "{\"message\":\"Number marked\"}");
        // The adapter is kept to check that marking updates it in place instead of replacing it.
        Object tickets = grid(activity, R.id.grid_view).getAdapter();
        // Position 2's first row is 21, which has been drawn but not yet marked.
        View drawn = cell(activity, 2);
        drawn.performClick();
        waitForRequests(NUMBERS, 1);
        // A dialog shows while the request runs, and the cell is checked only after it closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, drawn.getVisibility());
        assertTrue(tickets == grid(activity, R.id.grid_view).getAdapter());
        // The number is posted as the integer 21, together with ticket one's id.
        assertEquals(21, sent(NUMBERS, 0).getInt("markedNumbers"));
        assertEquals("t1", sent(NUMBERS, 0).getString("ticketId"));

        // The help icon opens LandingActivity with the extra help set to "help".
        click(activity, R.id.img_help);
        Intent help = nextActivity(activity);
        assertEquals(LandingActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("help", help.getStringExtra("help"));
    }

    @Test
    public void refusedNumberToastsUnlessAlreadyInserted() {
        DashboardActivity activity = open();
        answer(NUMBERS, 400, "{\"message\":\"Not drawn\"}");
        // Position 4's first row is 45, which has not been drawn. The refusal shows the app's own
        // str_no_number text, not the server's message.
        cell(activity, 4).performClick();
        waitFor(() -> string(R.string.str_no_number).equals(latestToast()));

        // The reset means a null toast below shows that this second refusal toasted nothing.
        ShadowToast.reset();
        // A refusal whose message equals the already-inserted string is met without a toast.
        answer(NUMBERS, 400, "{\"message\":\"" + string(R.string.str_already_inserted) + "\"}");
        cell(activity, 2).performClick();
        waitForRequests(NUMBERS, 2);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(latestToast());
    }

    @Test
    public void acceptedClaimShowsTheWinnerOnThePrize() throws Exception {
        DashboardActivity activity = open();
        // Three prizes are won in turn, with replies coded 200, 201 and 202, so any of these
        // counts as accepted.
        String[] prizes = {"earlyFive", "middleLine", "fullHouse"};
        int[] buttons = {R.id.early_layout, R.id.middle_layout, R.id.full_layout};
        int[] names = {R.id.txt_claim_name_early, R.id.txt_claim_name_middle, R.id.txt_claim_name_full};
        for (int i = 0; i < 3; i++) {
            answer(CLAIMS, 200 + i, q("{'responseData':{'flagName':'" + prizes[i] + "','userName':'Asha','userTicket':'T1'}}"));
            claim(activity, buttons[i]);
            int name = names[i];
            waitFor(() -> "Asha".equals(text(activity, name)));
            // A prize once won can no longer be tapped.
            assertFalse(activity.findViewById(buttons[i]).isClickable());
            // The prize key is posted in the field "divident", with ticket one's id.
            assertEquals(prizes[i], sent(CLAIMS, i).getString("divident"));
            assertEquals("t1", sent(CLAIMS, i).getString("ticketId"));
        }
        // The full-house prize also shows the winning ticket number.
        assertEquals("T1", text(activity, R.id.txt_ticket_claim_full));
    }

    @Test
    public void refusedClaimToastsAndABogeyDimsThatTicket() {
        DashboardActivity activity = open();
        View ticket = activity.findViewById(R.id.lay_one);
        // A plain refusal toasts the server's message and leaves ticket one fully opaque.
        answer(CLAIMS, 400, q("{'message':'Not yet'}"));
        claim(activity, R.id.bottom_layout);
        waitFor(() -> "Not yet".equals(latestToast()));
        assertEquals(1f, ticket.getAlpha(), 0f);

        // A refusal with bogeyFlag for t1 shows str_boggey, dims ticket one, makes it untappable
        // and hides the claims panel. It also triggers a second game load, so a second state
        // answer is queued before the claim.
        answer(CLAIMS, 400, q("{'message':'Wrong','bogeyFlag':true,'ticketId':'t1'}"));
        answer(GAME, 200, STATE);
        claim(activity, R.id.corner_layout);
        waitFor(() -> string(R.string.str_boggey).equals(latestToast()));
        assertTrue(ticket.getAlpha() < 1f);
        assertFalse(activity.findViewById(R.id.rel_ticket_one).isClickable());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_claims).getVisibility());
        waitForRequests(GAME, 2);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(9, count(activity, R.id.grid_view));
        assertEquals(90, count(activity, R.id.grid_view_display));

        // After the bogey, tapping the drawn 21 on ticket one sends no request.
        cell(activity, 2).performClick();
        idle();
        assertEquals(0, requestsTo(NUMBERS).size());
    }

    @Test
    public void otherPlayersClaimShowsOnlyWhenComplete() throws Exception {
        DashboardActivity activity = open();
        Socket socket = socketOf(shown(activity));
        // Without playerGameTicket the claim is not shown. put returns the same object, so the
        // second event is this claim with the ticket added.
        JSONObject claimed = new JSONObject().put("playerName", "Mia").put("playerFlag", "fourCorners");
        emit(socket, "game_claimed", new JSONObject().put("responseString", claimed));
        assertEquals(View.GONE, activity.findViewById(R.id.corners_claim_layout).getVisibility());
        assertEquals("", text(activity, R.id.txt_claim_name_corners));

        emit(socket, "game_claimed", new JSONObject().put("responseString", claimed.put("playerGameTicket", "T5")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.corners_claim_layout).getVisibility());
        assertEquals("Mia", text(activity, R.id.txt_claim_name_corners));
        assertEquals("T5", text(activity, R.id.txt_ticket_claim_corners));
    }

    @Test
    public void pauseClosesTheSocketAndResumeOpensAnother() throws Exception {
        // No state answer is queued here, so the game load gets a 404 and only the socket's
        // lifecycle is checked.
        prefs().addOrUpdateString("KEY_JOIN_GAME", "true");
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        Socket first = socketOf(shown(dashboard.get()));
        // After pause and resume the first socket has lost its listener while the fragment's
        // current socket has one, so the two are different objects.
        dashboard.pause().resume();
        assertFalse(first.hasListeners("game_number_drawn"));
        assertTrue(socketOf(shown(dashboard.get())).hasListeners("game_number_drawn"));
    }

    @Test
    public void gameCloseEndsPlayAndCancelReturnsToTheLobby() throws Exception {
        DashboardActivity activity = open();
        // Before the game closes, cancel starts nothing.
        click(activity, R.id.img_cancel);
        assertNull(nextActivity(activity));

        // runningFlag is sent as the string "false". The close clears the joined-game preference,
        // animates the ticket area, and makes back neither start an activity nor finish.
        emit(socketOf(shown(activity)), "game_close", new JSONObject().put("runningFlag", "false").put("gameId", "g1"));
        assertNull(prefs().getString("KEY_JOIN_GAME"));
        assertNotNull(activity.findViewById(R.id.tickets_lay).getAnimation());
        activity.onBackPressed();
        assertNull(nextActivity(activity));
        assertFalse(activity.isFinishing());

        // After the close, cancel opens the lobby and finishes the dashboard.
        click(activity, R.id.img_cancel);
        assertEquals(StartGameActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
