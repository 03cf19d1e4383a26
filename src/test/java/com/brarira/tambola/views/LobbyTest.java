/*
 * Robolectric tests for the start-game lobby, which receives game state over a socket. The tests
 * fire socket events at the lobby fragment through emit and socketOf. They then check whether the
 * start area is clickable and which status text shows, and the payload's runningFlag string drives
 * that state. Other checks cover the session id in the socket's poll request, a fresh socket after
 * pause and resume, and the how-to-play button opening landing with a "start" extra.
 */
package com.brarira.tambola.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.R;
import com.brarira.tambola.views.activity.DashboardActivity;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.views.activity.StartGameActivity;

import io.socket.client.Socket;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LobbyTest extends AppTestBase {

    private static JSONObject game(String flag) throws Exception {
        // Builds the event payload: runningFlag is the string "true" or "false", not a JSON
        // boolean, and gameId stays fixed.
        return new JSONObject().put("runningFlag", flag).put("gameId", "g1");
    }

    private static String text(StartGameActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void runningGameOpensTheDashboard() throws Exception {
        prefs().addOrUpdateString("KEY_SESSION_ID", "sess");
        StartGameActivity activity = start(StartGameActivity.class);
        RecordedRequest poll = server.takeRequest(5, TimeUnit.SECONDS);
        // The first request the mock server receives is the socket's polling request, and its
        // query must carry the stored session id.
        assertTrue(poll.getPath(), poll.getPath().contains("socketSession=sess"));

        View area = activity.findViewById(R.id.layout_start_game);
        // Before any game_status event, tapping the area does nothing: no activity starts and the
        // lobby stays open.
        area.performClick();
        idle();
        assertNull(nextActivity(activity));
        assertFalse(activity.isFinishing());

        emit(socketOf(shown(activity)), "game_status", game("true"));
        assertTrue(area.isClickable());
        assertEquals(string(R.string.txt_game_started), text(activity, R.id.txt_game_status));
        area.performClick();
        idle();
        assertEquals(DashboardActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseClosesTheSocketAndResumeOpensAnother() throws Exception {
        ActivityController<StartGameActivity> lobby = Robolectric.buildActivity(StartGameActivity.class).setup();
        Socket first = socketOf(shown(lobby.get()));
        // After pause and resume, the old socket no longer has a game_status listener. An event on
        // the socket the fragment now holds still updates the view, so the listener must be
        // registered again on resume.
        lobby.pause().resume();
        assertFalse(first.hasListeners("game_status"));
        emit(socketOf(shown(lobby.get())), "game_status", game("true"));
        assertTrue(lobby.get().findViewById(R.id.layout_start_game).isClickable());
    }

    @Test
    public void gameStateEventsOpenAndCloseTheStartArea() throws Exception {
        // A stored join flag makes the status read Resume Game at start; a game_start event then
        // switches it to Join Game and removes the flag.
        prefs().addOrUpdateString("KEY_JOIN_GAME", "true");
        StartGameActivity activity = start(StartGameActivity.class);
        assertEquals("Resume Game", text(activity, R.id.txt_gaame_status));
        Fragment lobby = shown(activity);
        View area = activity.findViewById(R.id.layout_start_game);

        emit(socketOf(lobby), "game_start", game("true"));
        assertTrue(area.isClickable());
        assertEquals("Join Game", text(activity, R.id.txt_gaame_status));
        assertNull(prefs().getString("KEY_JOIN_GAME"));
        emit(socketOf(lobby), "game_status", game("false"));
        assertFalse(area.isClickable());
        assertEquals(string(R.string.txt_join_game), text(activity, R.id.txt_join_tv));
        emit(socketOf(lobby), "game_status", game("true"));
        // A game_close event with a false flag closes the area again, even right after a true
        // game_status.
        emit(socketOf(lobby), "game_close", game("false"));
        assertFalse(area.isClickable());
        assertEquals(string(R.string.txt_game), text(activity, R.id.txt_game_status));

        activity.findViewById(R.id.btn_how_to_play).performClick();
        idle();
        Intent next = nextActivity(activity);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        // The how-to-play button gives LandingActivity an extra whose key and value are both
        // "start".
        assertEquals("start", next.getStringExtra("start"));
    }
}
