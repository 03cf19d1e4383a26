package com.brarira.tambola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.brarira.tambola.preference.TambolaSharedPreferences;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared set-up for the app's tests: a MockWebServer on this machine as the game server (through
 * the tambola.server setting), answers queued per API path, and helpers to wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MockWebServer server;
    private final Map<String, Queue<MockResponse>> answers = new HashMap<>();
    /** API requests in the order they came; the socket's polling requests are left out. */
    protected final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/socket.io")) {
                    return new MockResponse().setResponseCode(404);
                }
                synchronized (answers) {
                    requests.add(request);
                    Queue<MockResponse> queue = answers.get(path);
                    return queue != null && !queue.isEmpty() ? queue.poll() : new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        System.setProperty("tambola.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("tambola.server");
        server.shutdown();
    }

    /** Queues an answer for the next request to path, e.g. "/api/login". */
    protected void answer(String path, int code, String body) {
        synchronized (answers) {
            answers.computeIfAbsent(path, k -> new ArrayDeque<>()).add(new MockResponse().setResponseCode(code).setBody(body));
        }
    }

    protected List<RecordedRequest> requestsTo(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (answers) {
            for (RecordedRequest request : requests) {
                if (request.getPath().equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /** Runs the main looper until condition holds; fails after 30 seconds (a loaded machine is slow). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(30);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has sent n requests to path. */
    protected void waitForRequests(String path, int n) {
        waitFor(() -> requestsTo(path).size() >= n);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static TambolaSharedPreferences prefs() {
        return new TambolaSharedPreferences(RuntimeEnvironment.getApplication());
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    /** The activity that a started activity asked for next, or null. */
    protected static Intent nextActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The socket that a fragment opened, as it keeps it. */
    protected static Socket socketOf(Fragment fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("mSocket");
        field.setAccessible(true);
        return (Socket) field.get(fragment);
    }

    /** Delivers a socket event to the listeners the app registered for it. */
    protected static void emit(Socket socket, String event, Object... args) {
        for (Emitter.Listener listener : socket.listeners(event)) {
            listener.call(args);
        }
        idle();
    }
}
