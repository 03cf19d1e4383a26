/*
 * Checks that SocketClass turns each game event into the arguments its listener receives, and that
 * joining queues a join_game packet. The socket is never connected. Events are fed into the
 * private mSocket through emit, and the outgoing packet is read from the socket's private send
 * buffer.
 */
package com.brarira.tambola.websocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brarira.tambola.AppTestBase;

import io.socket.client.Socket;
import io.socket.parser.Packet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.json.JSONObject;
import org.junit.Test;

public class SocketClassTest extends AppTestBase {

    @Test
    public void listenerGetsEachEventAndJoinIsEmitted() throws Exception {
        List<Object[]> got = new ArrayList<>();
        // The listener records each call's argument array so that both order and content can be
        // checked.
        SocketClass socketClass = new SocketClass(args -> got.add(args));
        // The test expects each of the five calls below to add a handler for one event, after
        // prepareForConnection has set the socket up.
        socketClass.prepareForConnection("sess");
        socketClass.getStatusGame();
        socketClass.getStartGame();
        socketClass.getNumberDrawn();
        socketClass.getNumberClaimed();
        socketClass.getCloseGame();
        Socket socket = (Socket) field(socketClass, SocketClass.class, "mSocket");
        emit(socket, "game_status", new JSONObject("{runningFlag:'true',gameId:'g1'}"));
        emit(socket, "game_start", new JSONObject("{runningFlag:'false',gameId:'g1'}"));
        emit(socket, "game_number_drawn", new JSONObject("{drawNumber:'17'}"));
        emit(socket, "game_claimed", new JSONObject(
                "{responseString:{playerName:'Ravi',playerFlag:'topLine',playerGameTicket:'T1'}}"));
        emit(socket, "game_close", new JSONObject("{runningFlag:'false'}"));

        // Exactly one callback must arrive per event, in emit order.
        assertEquals(5, got.size());
        assertArrayEquals(new Object[] {"true"}, got.get(0));
        assertArrayEquals(new Object[] {"false"}, got.get(1));
        assertArrayEquals(new Object[] {"17"}, got.get(2));
        // game_claimed unwraps responseString and passes flag, name and ticket, in that order.
        assertArrayEquals(new Object[] {"topLine", "Ravi", "T1"}, got.get(3));
        // game_close passes a Boolean, not the string 'false' that arrived in the event.
        assertArrayEquals(new Object[] {Boolean.FALSE}, got.get(4));

        // Not connected, so the socket keeps the emitted packet in its send buffer.
        socketClass.getJoinGame("g1");
        Queue<Packet<?>> sent = (Queue<Packet<?>>) field(socket, Socket.class, "sendBuffer");
        // The emit may land on the buffer after this call returns, so the test waits for the
        // buffer to fill.
        waitFor(() -> !sent.isEmpty());
        assertEquals("[\"join_game\",{\"gameId\":\"g1\"}]", sent.peek().data.toString());
    }

    /**
     * Reads a private field by reflection. type must be the class that declares the field, because
     * getDeclaredField does not search superclasses.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
