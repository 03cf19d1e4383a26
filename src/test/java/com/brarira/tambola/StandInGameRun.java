/*
 * Plays one whole game as a new user against a running game server. Each screen is a real activity
 * built by Robolectric and driven by view id. The next screen is built from the intent the
 * previous activity started. Waits poll the main looper against a deadline because replies and
 * socket events come from outside. Numbers on ticket one are marked from the drawn lists the
 * dashboard's fragment keeps in private fields, which are read by reflection.
 */
package com.brarira.tambola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarira.tambola.views.activity.DashboardActivity;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.LoginActivity;
import com.brarira.tambola.views.activity.StartGameActivity;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A new user's game against the stand-in server in stubs/game-server, from the launcher
 * activity: sign up, log in, buy two tickets, see numbers drawn, mark one, claim a prize and see
 * the game close. Not part of the test run; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInGameRun {

    @Test
    public void newUserPlaysAGame() {
        // A ten-digit number that changes per run, so sign-up does not meet an existing account.
        // For example, a remainder of 123 gives 9000000123, and the sum always lies between
        // 9000000000 and 9999999998.
        String mobile = String.valueOf(9000000000L + System.nanoTime() % 999999999L);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txt_sign_up);
        type(login, R.id.edt_sign_up_name, "Player");
        type(login, R.id.edt_sign_up_phone, mobile);
        type(login, R.id.edt_sign_up_email, "p" + mobile + "@example.com");
        type(login, R.id.edt_sign_up_password, "secret1");
        click(login, R.id.btn_create_account);
        // A finished sign-up is expected to start LoginActivity again, and the login is typed into
        // that new instance.
        Activity again = follow(login, LoginActivity.class);
        type(again, R.id.edt_number, mobile);
        type(again, R.id.edt_password, "secret1");
        click(again, R.id.btn_login);
        Activity landing = follow(again, LandingActivity.class);

        click(landing, R.id.layout_play);
        Activity lobby = follow(landing, StartGameActivity.class);
        TextView status = lobby.findViewById(R.id.txt_game_status);
        // Starting is tapped only after the lobby status shows the game-started string, with up to
        // 60 seconds allowed.
        waitFor(() -> status.getText().toString().equals(lobby.getString(R.string.txt_game_started)), 60);
        click(lobby, R.id.layout_start_game);
        Activity dashboard = follow(lobby, DashboardActivity.class);
        // Tapping the second ticket image should make the second ticket's layout visible.
        click(dashboard, R.id.img_ticket_two);
        // findViewById can return null before the layout holding lay_two exists, so the null check
        // comes first.
        waitFor(() -> dashboard.findViewById(R.id.lay_two) != null
                && dashboard.findViewById(R.id.lay_two).getVisibility() == View.VISIBLE, 10);
        TextView latest = dashboard.findViewById(R.id.toolbar_first_number);
        // The current text is captured so the wait ends only once a different number has been
        // drawn.
        String before = latest.getText().toString();
        waitFor(() -> !latest.getText().toString().equals(before), 10);
        System.out.println("Drawn: " + latest.getText());

        GridView ticket = dashboard.findViewById(R.id.grid_view);
        Set<String> marked = new HashSet<>();
        // Each poll re-reads the drawn numbers and taps any new match on ticket one, until five
        // distinct numbers are marked or 90 seconds pass.
        waitFor(() -> markDrawnNumbers(dashboard, ticket, marked) >= 5, 90);
        System.out.println("Marked on ticket one: " + marked);
        // Ticket one is selected first, so the early-five claim and its confirmation apply to it.
        click(dashboard, R.id.rel_ticket_one);
        click(dashboard, R.id.early_layout);
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dashboard.findViewById(R.id.early_claim_layout).getVisibility() == View.VISIBLE, 10);
        System.out.println("Early five won by " + ((TextView) dashboard.findViewById(R.id.txt_claim_name_early)).getText());

        // The dashboard's private mExit field reading "Exit" is the signal that the game has
        // closed, and it is allowed up to 120 seconds.
        waitFor(() -> "Exit".equals(field(dashboard, "mExit")), 120);
        click(dashboard, R.id.img_cancel);
        follow(dashboard, StartGameActivity.class);
        System.out.println("Game closed; back in the lobby");
    }

    /** Taps each number on the ticket that the dashboard has seen drawn; returns how many so far. */
    private static int markDrawnNumbers(Activity dashboard, GridView ticket, Set<String> marked) {
        // The set is rebuilt on every call, so numbers drawn since the last poll count.
        Set<String> drawn = new HashSet<>();
        Fragment board = dashboard.getFragmentManager().findFragmentById(R.id.fragment_container);
        // field's result type is inferred from addAll, so a field that is not a collection fails
        // with a ClassCastException.
        drawn.addAll(field(board, "masterListPreviousDraws"));
        drawn.addAll(field(board, "masterListDrawNumbers"));
        for (int i = 0; i < ticket.getAdapter().getCount(); i++) {
            // With a null convertView the adapter builds and wires a fresh cell, so performClick
            // goes through the adapter's own tap handling even though this cell is never on
            // screen.
            View cell = ticket.getAdapter().getView(i, null, ticket);
            // Each cell holds one column's three rows, so all 27 numbers are checked.
            for (int id : new int[]{R.id.txt_numbers, R.id.txt_numbers1, R.id.txt_numbers2}) {
                TextView number = cell.findViewById(id);
                String text = number.getText().toString();
                // marked.add is false for a number already tapped, so each number is clicked once
                // across polls, and because of the && an undrawn number is never added.
                if (drawn.contains(text) && marked.add(text)) {
                    number.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        return marked.size();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity consumes the intent, so a later follow from the same activity waits
     * for a new start. The expected class is built with that intent so its extras arrive.
     */
    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        System.out.println("Opened " + expected.getSimpleName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Idling first lets pending work settle before the tap, and idling after runs what the tap
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so a tap nothing handles
        // fails here.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met right at the
            // deadline still passes. The 50 ms sleep gives replies from other threads time to
            // arrive.
            assertTrue("condition not met in " + seconds + " s", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
