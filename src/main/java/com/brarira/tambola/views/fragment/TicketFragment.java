package com.brarira.tambola.views.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.brarira.tambola.R;
import com.brarira.tambola.network.dto.GamePostRequest;
import com.brarira.tambola.network.dto.GameStartResponse;
import com.brarira.tambola.network.services.StartGameAPIService;
import com.brarira.tambola.preference.TambolaSharedPreferences;
import com.brarira.tambola.utility.GsonUtils;
import com.brarira.tambola.utility.Utility;
import com.brarira.tambola.views.activity.DashboardActivity;
import com.brarira.tambola.websocket.WebSocketConfig;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ticket picker. It posts the chosen count, and on success it emits join_game on the socket, once
 * that has connected, and then has the host show the dashboard.
 */
public class TicketFragment extends BaseFragment {

    private TambolaSharedPreferences mTamSharedPreferences;
    private String mGameId;
    private GameStartResponse mGameStartResponse;
    private int mTicketNum;
    private boolean isConnected = false;
    private Socket mSocket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflateAndInject(inflater, container, R.layout.fragment_tickets);
        // The connection only starts here, so isConnected can still be false when a fast response
        // arrives. In that case joinGameEvent calls connect() and onConnect joins.
        attemptSocketJoin();
        init();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The socket opened with the view goes with it.
        mSocket.off();
        mSocket.disconnect();
    }

    private void attemptSocketJoin() {
        mTamSharedPreferences = new TambolaSharedPreferences(mContext);
        String socketId = mTamSharedPreferences.getString("KEY_SESSION_ID");
        WebSocketConfig webSocketConfig = new WebSocketConfig();
        webSocketConfig.connectSocket(socketId);
        mSocket = webSocketConfig.getSocket();
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.connect();
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("Connected", "");
                        isConnected = true;
                        if (mGameId != null) {
                            joinGameEvent(mGameId);
                        }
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
                    }
                });
        }
};

    private void init() {
    }



    @OnClick({R.id.img_ticket_one, R.id.img_ticket_two, R.id.img_ticket_three, R.id.img_ticket_four})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_ticket_one:
                // The four ticket images map to counts 1 to 4, which are sent as numberOfTickets.
                mTicketNum = 1;
                postGameState(mTicketNum);
                break;
            case R.id.img_ticket_two:
                mTicketNum = 2;
                postGameState(mTicketNum);
                break;
            case R.id.img_ticket_three:
                mTicketNum = 3;
                postGameState(mTicketNum);
                break;
            case R.id.img_ticket_four:
                mTicketNum = 4;
                postGameState(mTicketNum);
                break;
        }
    }

    private void postGameState(int mTicketNum) {
        // With no network the click is ignored, and no dialog or toast is shown.
        if (Utility.isNetworkAvailable(mContext))
            try {
                // The dialog is dismissed in handleMessage, which every callback path reaches
                // while handler is non-null.
                Utility.showProgressDialog(mContext, getString(R.string.utility_error));
                mTamSharedPreferences = new TambolaSharedPreferences(mContext);
                String bearer = mTamSharedPreferences.getString("KEY_ACCESS_TOKEN");
                GamePostRequest gameRequest = new GamePostRequest();
                gameRequest.setNumberOfTickets(mTicketNum);
                StartGameAPIService.getInstance().gameRequestPost(gameRequest, gameResponse(), bearer);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private okhttp3.Callback gameResponse() {
        return new okhttp3.Callback() {

            // what defaults to 0, which the handler's default case reports as a lost connection.
            @Override
            public void onFailure(Call call, IOException e) {
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response resp) throws IOException {
                String strResponse;
                try {
                    strResponse = resp.body().string();
                    mGameStartResponse = GsonUtils.parseJSON(strResponse, GameStartResponse.class);
                    if (handler != null) {
                        Message msg = new Message();
                        // The HTTP status becomes msg.what. Codes without a case, such as 500,
                        // are reported as a lost connection.
                        msg.what = resp.code();
                        Log.e("Tambola", "msg.what" + msg.what);
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    if (handler != null) {
                        Message msg = new Message();
                        // A body that cannot be read or parsed is reported as 401, which has no
                        // case, so it too is reported as a lost connection.
                        msg.what = HttpURLConnection.HTTP_UNAUTHORIZED;
                        handler.sendMessage(msg);
                        Log.e("Tambola", "Exception msg.what" + msg.what);
                    }
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Utility.cancelProgressDialog();
            switch (msg.what) {
                // 200 and 201 take the same path: read the game id, send join_game over the
                // socket, then (in joinGameEvent) have the host show the dashboard.
                case HttpURLConnection.HTTP_OK:
                    if (mGameStartResponse != null) {
                        GameStartResponse.ResponseString responseString = mGameStartResponse.getResponseString();
                        mGameId = responseString.getGameId();
                        joinGameEvent(mGameId);
                    }
                    break;
                case HttpURLConnection.HTTP_CREATED:
                    if (mGameStartResponse != null) {
                        GameStartResponse.ResponseString responseString = mGameStartResponse.getResponseString();
                        mGameId = responseString.getGameId();
                        joinGameEvent(mGameId);
                    }
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    Utility.showToast(mContext, R.string.toast_error);
                    break;
                case HttpURLConnection.HTTP_CONFLICT:
                    Utility.cancelProgressDialog();
                    Utility.showToast(mContext, R.string.toast_error);
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                default:
                    Utility.showToast(mContext, R.string.toast_connection_lost);
                    break;
            }
        }
    };

    private void joinGameEvent(String mGameId) {
        // Emits only when an id exists and the socket has connected, then opens the dashboard.
        // Otherwise it calls connect(), and onConnect calls this again once connected.
        if (mGameId != null && isConnected) {
            JSONObject json = new JSONObject();
            try {
                json.put("gameId", mGameId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("join_game", json);
            mListener.onFragmentInteraction(DashboardActivity.DASHBOARD_FRAGMENT, null);
        } else
            mSocket.connect();
    }
}
