/*
 * Tests push handling and the notification store. A push started with title, description and image
 * extras must post one notification that opens StartGameActivity and must store a matching row.
 * DatabaseUtil lists rows newest first, and deleteDatabase removes the file while listing still
 * works afterwards. A failed insert must not block a later insert from another thread, and closing
 * one DBManager must not break another. The database is deleted after every test, so row counts do
 * not depend on test order.
 */
package com.brarira.tambola.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.brarira.tambola.AppTestBase;
import com.brarira.tambola.database.DBManager;
import com.brarira.tambola.database.DatabaseUtil;
import com.brarira.tambola.schemas.NotificationEntity;
import com.brarira.tambola.views.activity.StartGameActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTestBase {
    /**
     * JUnit builds a new instance per test, so each test gets its own DatabaseUtil.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseUtil db = new DatabaseUtil(context);

    @After
    public void dropDatabase() {
        db.deleteDatabase();
    }

    @Test
    public void pushIsStoredAndOpensTheLobby() throws Exception {
        Intent intent = new Intent().putExtra("title", "Game at 8").putExtra("description", "Join now")
                .putExtra("imageUrl", server.url("/img.png").toString());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, intent)
                .create().startCommand(0, 1).get();
        ShadowNotificationManager manager = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));

        // Polled rather than checked once, so the notification may be posted after startCommand
        // returns.
        waitFor(() -> manager.getAllNotifications().size() == 1);
        Notification shown = manager.getAllNotifications().get(0);
        assertEquals("Game at 8", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Join now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent, and its saved Intent must name StartGameActivity.
        assertEquals(StartGameActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The stored row is also awaited, since it may be written after the notification shows.
        waitFor(() -> db.getNotificationList().size() == 1);
        assertEquals("Game at 8", db.getNotificationList().get(0).getTitle());
        assertEquals("Join now", db.getNotificationList().get(0).getDescription());
    }

    @Test
    public void storeListsNewestFirstAndDeleteDropsTheFile() throws Exception {
        db.insertNotification(entity("old"));
        // The pause separates the two inserts in time before their order is checked.
        Thread.sleep(5);
        db.insertNotification(entity("new"));
        List<NotificationEntity> rows = db.getNotificationList();
        assertEquals(2, rows.size());
        assertEquals("new", rows.get(0).getTitle());
        assertEquals("old", rows.get(1).getTitle());

        db.deleteDatabase();
        // After the delete, the database file is gone, and listing returns an empty list rather
        // than failing.
        assertFalse(context.getDatabasePath("tambola.db").exists());
        assertTrue(db.getNotificationList().isEmpty());
    }

    @Test
    public void aFailedInsertOrAnotherManagersCloseLeavesTheStoreWorking() throws Exception {
        NotificationEntity noImage = entity("no image");
        noImage.setImageUrl(null);
        // A null image URL makes insert throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> db.insertNotification(noImage));
        Thread other = new Thread(() -> db.insertNotification(entity("later")));
        other.start();
        // join waits at most 10 seconds, so a thread still alive afterwards means the insert after
        // the failure hung.
        other.join(10000);
        assertFalse(other.isAlive());

        DBManager first = new DBManager(context);
        DBManager second = new DBManager(context);
        // Closing the first manager must leave the second working, and its count is 1 because only
        // "later" was stored.
        first.close();
        Cursor rows = second.getNotificationList();
        assertEquals(1, rows.getCount());
        rows.close();
        second.close();
    }

    private static NotificationEntity entity(String title) {
        NotificationEntity entity = new NotificationEntity();
        entity.setTitle(title);
        entity.setDescription("d");
        entity.setImageUrl("");
        return entity;
    }
}
