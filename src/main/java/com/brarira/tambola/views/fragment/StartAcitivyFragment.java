/*
 * Shows the game-start screen and keeps it in step with the server's game state over a socket.
 * Each resume opens a socket with the stored session id and registers listeners for connect,
 * disconnect, reconnect and three game events. Each listener runs its work on the UI thread, and
 * only while the fragment has an activity. game_start and game_status record the game id and make
 * the start area active through joinGame; a game_status flag other than true, or a game_close flag
 * that is not true, sets it back through gameClosed. The stored join flag decides whether the
 * label reads Resume Game or Join Game.
 */
package com.brarira.tambola.views.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarira.tambola.R;
import com.brarira.tambola.network.dto.WebSocketResponse;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.utility.Utility;
import com.brarira.tambola.views.activity.DashboardActivity;
import com.brarira.tambola.views.activity.LandingActivity;
import com.brarira.tambola.websocket.WebSocketConfig;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class StartAcitivyFragment extends BaseFragment {

    /**
     * Start area. It is clickable and has the circular background only after joinGame, but its
     * click still does nothing until mGameId has been set.
     */
    @BindView(R.id.layout_start_game)
    LinearLayout mLayStartGame;

    @BindView(R.id.txt_game_status)
    TextView mGameStatus;

    @BindView(R.id.txt_join_tv)
    TextView mJoinTV;

    /**
     * Label that init sets to Resume Game when the stored join flag is true; game_start (when
     * running) and gameClosed set it to Join Game.
     */
    @BindView(R.id.txt_gaame_status)
    TextView mTxtGame;

    @BindView(R.id.btn_how_to_play)
    Button mBtnHowToPlay;

    /**
     * Assigned again in attemptSocketJoin before the listeners are registered, so the game
     * listeners can always delete the join flag through it.
     */
    private TambolaSharedPreferences mTamSharedPreferences;
    private boolean isConnected = false;
    /**
     * Game id from the latest game_start or game_status message, set even when the running flag is
     * not true; it stays null until such a message arrives.
     */
    private String mGameId;
    /**
     * Made fresh by attemptSocketJoin on each resume and released in onPause.
     */
    private Socket mSocket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_start_acitivy);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so attemptSocketJoin opens a new socket and registers the
        // listeners on it; onPause closes it.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
        // off() removes every listener before disconnecting, so events from the closing socket
        // cannot touch views after the pause; the next resume registers new listeners on a new
        // socket.
        mSocket.off();
        mSocket.disconnect();
    }

    private void init() {
        attemptSocketJoin();
        mTamSharedPreferences = new TambolaSharedPreferences(mContext);
        // The comparison ignores case, so TRUE also counts; a missing key gives null and leaves
        // the layout's own text.
        String join = mTamSharedPreferences.getString("KEY_JOIN_GAME");
        if (join != null && join.equalsIgnoreCase("true")) {
            mTxtGame.setText("Resume Game");
        }
    }

    /**
     * All six listeners are registered before connect(), so the first connect event has a handler
     * waiting.
     */
    private void attemptSocketJoin() {
        mTamSharedPreferences = new TambolaSharedPreferences(mContext);
        String socketId = mTamSharedPreferences.getString("KEY_SESSION_ID");
        WebSocketConfig webSocketConfig = new WebSocketConfig();
        webSocketConfig.connectSocket(socketId);
        mSocket = webSocketConfig.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on("game_start", onGameStart);
        mSocket.on("game_status", onGameStatus);
        mSocket.on("game_close", onGameClose);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on("reconnect", onReconnect);
        mSocket.connect();
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Socket callbacks arrive off the main thread, so each listener checks getActivity()
            // to drop events after detach and posts its work to the UI thread because it touches
            // views.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("Connected", "");
                        isConnected = true;
                    }
                });
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(getClass().getCanonicalName(), "Disconnected from server");
                        Utility.showToast(mContext, R.string.toast_connection_lost);
                    }
                });
        }
    };

    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(getClass().getCanonicalName(), "Reconnect from server");
                        Utility.showToast(mContext, "Reconnected");
                    }
                });
        }
    };

    /**
     * game_start carries its JSON in args[0]. A payload that fails to parse gives null and is
     * ignored. When the running flag equals true in any case, the area becomes active, the label
     * resets to Join Game and the stored join flag is deleted.
     */
    private Emitter.Listener onGameStart = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String respStr = args[0].toString();
                        WebSocketResponse mWebSocketResponse = GsonUtils.parseJSON(respStr, WebSocketResponse.class);
                        if (mWebSocketResponse != null) {
                            String flag = mWebSocketResponse.getRunningFlag();
                            mGameId = mWebSocketResponse.getGameId();
                            if (flag.equalsIgnoreCase("true")) {
                                joinGame();
                                mTxtGame.setText("Join Game");
                                mTamSharedPreferences.delete("KEY_JOIN_GAME");
                            }
                        }
                    }
                });

        }


    };

    /**
     * game_status uses the same parsing; true makes the area active and any other value calls
     * gameClosed. Unlike game_start, it leaves the label and the stored flag alone when the flag
     * is true.
     */
    private Emitter.Listener onGameStatus = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String respStr = args[0].toString();
                        WebSocketResponse mWebSocketResponse = GsonUtils.parseJSON(respStr, WebSocketResponse.class);
                        if (mWebSocketResponse != null) {
                            String flag = mWebSocketResponse.getRunningFlag();
                            mGameId = mWebSocketResponse.getGameId();
                            if (flag.equalsIgnoreCase("true")) {

                                joinGame();
                            } else {
                                gameClosed();
                            }
                        }
                    }
                });
        }
    };

    /**
     * Puts the start area in its active state with a clickable circular background, black status
     * text and an empty join hint; gameClosed reverses each of these.
     */
    @SuppressLint("ResourceAsColor")
    private void joinGame() {
        mGameStatus.setText(R.string.txt_game_started);
        mLayStartGame.setBackgroundResource(R.drawable.btn_circular);
        mLayStartGame.setClickable(true);
        mGameStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
        mJoinTV.setText("");
    }

    /**
     * Boolean.valueOf returns true only for true ignoring case, so false, any other word or null
     * all count as closed and call gameClosed.
     */
    private Emitter.Listener onGameClose = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String respStr = args[0].toString();
                        WebSocketResponse mWebSocketResponse = GsonUtils.parseJSON(respStr, WebSocketResponse.class);
                        if (mWebSocketResponse != null) {
                            Boolean flag = Boolean.valueOf(mWebSocketResponse.getRunningFlag());
                            if (!flag) {
                                gameClosed();
                            }
                            Log.d("Tambola", String.valueOf(flag));
                        }
                    }
                });
        }
    };

    /**
     * Returns the screen to the waiting state and deletes the stored join flag, so the next resume
     * keeps Join Game instead of showing Resume Game.
     */
    private void gameClosed() {
        mLayStartGame.setClickable(false);
        mLayStartGame.setBackgroundResource(R.drawable.btn_game_on);
        mGameStatus.setText(R.string.txt_game);
        mJoinTV.setText(R.string.txt_join_game);
        mTamSharedPreferences.delete("KEY_JOIN_GAME");
        mTxtGame.setText("Join Game");
    }

    @OnClick({R.id.layout_start_game, R.id.btn_how_to_play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_start_game:

                // A click before any game event has set mGameId does nothing. Opening the
                // dashboard finishes the host activity, so back does not return here.
                if (mGameId != null) {
                    startActivity(new Intent(mContext, DashboardActivity.class));
                    getActivity().finish();
                }
                break;

            case R.id.btn_how_to_play:
                // Passes the extra start with the value start and finishes the host, so back does
                // not lead to this screen.
                startActivity(new Intent(mContext, LandingActivity.class).putExtra("start", "start"));
                getActivity().finish();
                break;
        }
    }
}
