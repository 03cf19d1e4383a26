/*
 * Checks ticket buying and back navigation in DashboardActivity, which opens on TicketFragment.
 * buy queues one canned answer for the tickets endpoint, taps the two-ticket image and waits until
 * n requests have been recorded. After a successful purchase the shown fragment's socket is driven
 * by hand. The dashboard appears only once a connect event is emitted, and the join request is
 * read from the socket's send buffer through toSend.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.DashboardActivity;
import com.brarira.tambola.views.activity.StartGameActivity;
import com.brarira.tambola.views.fragment.DashboardFragment;
import com.brarira.tambola.views.fragment.TicketFragment;

import io.socket.client.Socket;
import io.socket.parser.Packet;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TicketTest extends AppTestBase {

    private static final String TICKETS = "/api/game/tickets";

    private DashboardActivity buy(int code, int n) {
        answer(TICKETS, code, "{\"responseString\":{\"gameId\":\"g1\"}}");
        DashboardActivity activity = start(DashboardActivity.class);
        assertTrue(shown(activity) instanceof TicketFragment);
        activity.findViewById(R.id.img_ticket_two).performClick();
        // n counts every request made so far in this test, because recorded requests pile up
        // across loop passes.
        waitForRequests(TICKETS, n);
        return activity;
    }

    @Test
    public void buyingTwoTicketsJoinsOnceConnectedAndOpensTheDashboard() throws Exception {
        // The stored token must come back as the Bearer header of the purchase request.
        prefs().addOrUpdateString("KEY_ACCESS_TOKEN", "tok");
        for (int code : new int[] {200, 201}) {
            // code - 199 gives 1 for 200 and 2 for 201, which is the running request count.
            DashboardActivity activity = buy(code, code - 199);
            Socket socket = socketOf(shown(activity));
            // Once the dialog closes the ticket screen is still shown, so a successful purchase
            // alone does not navigate before the socket connects.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(shown(activity) instanceof TicketFragment);
            emit(socket, Socket.EVENT_CONNECT);
            waitFor(() -> shown(activity) instanceof DashboardFragment);
            // The socket never really connects, so join_game waits in the send buffer. Its data
            // must carry the gameId taken from the response body.
            waitFor(() -> toSend(socket).contains("[\"join_game\",{\"gameId\":\"g1\"}]"));
            // The connect listener must have removed itself after firing once.
            assertFalse(socket.hasListeners(Socket.EVENT_CONNECT));
        }
        // Only the first request is examined. It carries numberOfTickets 2 from the two-ticket
        // image.
        RecordedRequest sent = requestsTo(TICKETS).get(0);
        assertEquals("POST", sent.getMethod());
        assertEquals("Bearer tok", sent.getHeader("Authorization"));
        assertEquals(2, new JSONObject(sent.getBody().readUtf8()).getInt("numberOfTickets"));
    }

    /** The events that the socket holds to send once it is connected. */
    private static String toSend(Socket socket) {
        StringBuilder events = new StringBuilder();
        try {
            // sendBuffer is a private field of the socket.io client's Socket. A missing field
            // becomes a test failure through the AssertionError below.
            Field field = Socket.class.getDeclaredField("sendBuffer");
            field.setAccessible(true);
            for (Object packet : (Iterable<?>) field.get(socket)) {
                // Packet data is joined with no separator, so callers search the result for a
                // substring.
                events.append(((Packet<?>) packet).data);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return events.toString();
    }

    @Test
    public void refusedPurchaseToastsAndStays() {
        // Each row pairs a status with the toast it must produce: 400 and 409 give the general
        // error, and 403 gives the connection-lost text.
        int[][] cases = {{400, R.string.toast_error}, {409, R.string.toast_error}, {403, R.string.toast_connection_lost}};
        for (int i = 0; i < cases.length; i++) {
            // Clears earlier toasts so the wait cannot match one left over from the previous row.
            ShadowToast.reset();
            // i + 1 is again the running request count.
            DashboardActivity activity = buy(cases[i][0], i + 1);
            String expected = string(cases[i][1]);
            waitFor(() -> expected.equals(latestToast()));
            assertTrue(shown(activity) instanceof TicketFragment);
        }
    }

    @Test
    public void backGoesFromTicketsToDashboardThenToTheLobby() {
        DashboardActivity activity = start(DashboardActivity.class);
        // The first back press swaps the tickets for the dashboard fragment and stays in the
        // activity. The second press leaves for StartGameActivity and finishes.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof DashboardFragment);
        assertNull(nextActivity(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(StartGameActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
