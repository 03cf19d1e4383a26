/*
 * Wraps one Socket.IO client for a tambola game session and relays server game events to a single
 * listener given at construction. prepareForConnection must run first, since every other method
 * does nothing while the socket is null; the handler-registering get methods should then be called
 * before makeSocketConnection. Each game event handler parses the first event argument as JSON
 * through GsonUtils and forwards chosen fields to the listener, so the listener gets different
 * argument shapes per event. Disconnect and reconnect handlers only log.
 */
package com.brarira.tambola.websocket;

import android.util.Log;

import com.brarira.tambola.network.dto.WebSocketDashboardResponse;
import com.brarira.tambola.network.dto.WebSocketResponse;
import com.brarira.tambola.network.services.APIClient;
import com.brarira.tambola.utility.GsonUtils;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketClass{

    /**
     * Stays null until prepareForConnection builds a client, and stays null if the URI is
     * rejected.
     */
    private Socket mSocket = null;
    private Emitter.Listener mEventListener;
    /**
     * Kept as a field, so it persists between getJoinGame calls.
     */
    private JSONObject json;

    public SocketClass(Emitter.Listener mEventListener){
        this.mEventListener=mEventListener;

    }


    public void prepareForConnection(String socketId){
        try {
            // The session id goes in as a query parameter: with socketId "abc" the URI is the base
            // URL followed by "?socketSession=abc".
            mSocket = IO.socket(APIClient.baseUrl() + "?socketSession="+socketId);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
    public void getStatusGame(){

        if (mSocket!=null) {
            // Socket.on adds a handler rather than replacing one, so calling this twice makes the
            // listener fire twice per event.
            mSocket.on("game_status", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {

                    // The payload's string form is what Gson parses, so a JSON object payload
                    // becomes its JSON text.
                    String respStr = args[0].toString();
                    WebSocketResponse mWebSocketResponse = GsonUtils.parseJSON(respStr, WebSocketResponse.class);

                    if (mWebSocketResponse != null) {
                        String flag = mWebSocketResponse.getRunningFlag();
                        // The listener receives one String argument, the running flag.
                        mEventListener.call(flag);

                    }
                }
            });

        }
    }


    public void getStartGame(){

        if (mSocket!=null) {
            mSocket.on("game_start", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    String respStr = args[0].toString();
                  WebSocketResponse mWebSocketResponse = GsonUtils.parseJSON(respStr, WebSocketResponse.class);

                    if (mWebSocketResponse != null) {
                        String flag = mWebSocketResponse.getRunningFlag();
                        mEventListener.call(flag);

                    }
                }
            });

        }
    }
    /**
     * Sends the server a join_game event whose payload is {"gameId": mGameId}.
     */
    public void getJoinGame(String mGameId){
        if (mGameId!=null){

        json = new JSONObject();
        try {
            json.put("gameId", mGameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        }

        if (mSocket!=null) {

            mSocket.emit("join_game", json);
        }
    }

    public void getNumberDrawn(){

        if (mSocket!=null) {
            mSocket.on("game_number_drawn", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    String respStr = args[0].toString();
                    WebSocketDashboardResponse mWebSocketDashboardResponse = GsonUtils.parseJSON(respStr, WebSocketDashboardResponse.class);

                    if (mWebSocketDashboardResponse != null) {
                        String draw = mWebSocketDashboardResponse.getDrawNumber();
                        // The drawn number is passed on as a String, not parsed to an int.
                        mEventListener.call(draw);
                    }
                }
            });

        }
    }


    public void getNumberClaimed(){
        if (mSocket!=null) {
            mSocket.on("game_claimed", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    String respStr = args[0].toString();

                    WebSocketDashboardResponse mWebSocketDashboardResponse = GsonUtils.parseJSON(respStr, WebSocketDashboardResponse.class);

                    if (mWebSocketDashboardResponse != null) {
                        WebSocketDashboardResponse.ResponseString responseString = mWebSocketDashboardResponse.getResponseString();
                        String name = responseString.getPlayerName();
                        String flag=responseString.getPlayerFlag();
                        String userTicket = responseString.getPlayerGameTicket();
                        // The listener receives three Strings in the order flag, name, ticket and
                        // must read them by that position.
                        mEventListener.call(flag,name,userTicket);

                    }
                }
            });
        }
    }

    public void getCloseGame(){
        if (mSocket!=null) {
            mSocket.on("game_close", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    String respStr = args[0].toString();

                    WebSocketResponse mWebSocketResponse = GsonUtils.parseJSON(respStr, WebSocketResponse.class);

                    if (mWebSocketResponse != null) {
                        // Boolean.valueOf gives true only for "true" in any letter case, so "True"
                        // becomes true while "1", "yes" or null become false; unlike the other
                        // events, the listener gets a Boolean here.
                        Boolean flag = Boolean.valueOf(mWebSocketResponse.getRunningFlag());
                        mEventListener.call(flag);

                    }
                }
            });
        }
    }





    public void getSocketDisconnect() {

        if (mSocket != null) {
            // Only logs; the listener is not told about a disconnect.
            mSocket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    Log.d(getClass().getCanonicalName(), "Disconnected from server");
                }
            });

        }
    }

    public void getSocketReconnect(){
        if (mSocket !=null){
            mSocket.on("reconnect", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    Log.d(getClass().getCanonicalName(), "Reconnect from server");
                }

            });
        }
    }
    /**
     * Handlers registered before this call are in place when the connection opens.
     */
    public void makeSocketConnection(){

        if (mSocket != null) {

            mSocket.connect();
        }

    }
}
