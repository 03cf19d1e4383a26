/*
 * Holds one application-wide Socket.IO client, built by connectSocket from the API base URL plus a
 * socketSession query parameter; getSocket returns null until then, or if the URI was rejected.
 */
package com.brarira.tambola.websocket;

import android.app.Application;

import com.brarira.tambola.network.services.APIClient;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class WebSocketConfig extends Application{

        private Socket mSocket;

        public void connectSocket(String socketId){


            try {
                mSocket = IO.socket(APIClient.baseUrl() + "?socketSession="+socketId);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

    public Socket getSocket(){
            return mSocket;
    }


}
