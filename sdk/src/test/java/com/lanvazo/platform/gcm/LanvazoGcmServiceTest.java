/*
 * Tests push handling: pushes are broadcasts built mostly through SdkTestSupport.push, and each
 * test waits on the acknowledgements the stub server records. They cover storing and showing a
 * message, picture and text notification styles, a location filter resolved once a location
 * arrives, pushes that overlap one still pending, rejected senders, a failed past-location filter
 * in and out of debug mode, and group requests, which send a group filter ack instead of a
 * notification ack. Pushes from 123456789012 are acknowledged, while pushes from 999 or with no
 * sender are dropped.
 */
package com.lanvazo.platform.gcm;

import static com.lanvazo.platform.SdkTestSupport.app;
import static com.lanvazo.platform.SdkTestSupport.await;
import static com.lanvazo.platform.SdkTestSupport.pump;
import static com.lanvazo.platform.SdkTestSupport.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoMessageManager;
import com.lanvazo.platform.RegisteredUserTest;
import com.lanvazo.platform.SdkTestSupport;
import com.lanvazo.platform.beans.LanvazoMessage;
import com.lanvazo.platform.beans.LanvazoMessageStats;

import es.welvavia.lanvazo.common.requests.group.GroupFilterAckRequest;
import es.welvavia.lanvazo.common.requests.notification.NotificationAckRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanvazoGcmServiceTest extends RegisteredUserTest {

    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Writes a real 8 by 8 PNG to a temp file and returns its file URI, so the picture loads
     * without a network.
     */
    private static String pngFile() throws Exception {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    /**
     * About 22 m north of the filter centre at 40.0, -3.0: a step of 0.0002 degrees of latitude is
     * roughly 0.0002 × 111 km ≈ 22 m, well inside the 100 m radius.
     */
    private static Location nearTheFilter() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.0002);
        here.setLongitude(-3.0);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        return here;
    }

    @Test
    public void pushPassingItsFiltersIsStoredShownAndAcknowledged() throws Exception {
        // The IMAGE_URL entry is expected to give the notification a big picture, and the k entry
        // is kept as additional content.
        push("123456789012", 41, "MESSAGE", "Hello", "\"IMAGE_URL\":\"" + pngFile() + "\",\"k\":\"v\"", "");
        // The ack is sent once the push has been handled, so its count marks when processing is
        // done.
        await(() -> server.received("notificationAck").size() == 1);

        NotificationAckRequest ack = (NotificationAckRequest) server.received("notificationAck").get(0);
        assertEquals(Integer.valueOf(41), ack.getIdNotification());
        assertEquals("alice", ack.getUserName());
        // A true response means the message passed its filters; with no filters it passes.
        assertTrue(ack.getResponse());

        LanvazoMessageManager messages = LanvazoClient.getMessageManager();
        List<LanvazoMessage> history = messages.getMessageHistory(null, null);
        assertEquals(1, history.size());
        LanvazoMessage message = history.get(0);
        assertEquals("Hello", message.getContent());
        assertEquals(Long.valueOf(41), message.getIdNotification());
        assertEquals("v", messages.getMessage(message.getId()).getAdditionalContent().get("k"));
        // Notifications are posted with the stored message's id as their notification id.
        Notification shown = shadowOf(notifications).getNotification(message.getId().intValue());
        assertEquals("lanvaZo", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));

        // A picture that does not load leaves the text.
        push("123456789012", 43, "CUSTOM", "No picture", "\"IMAGE_URL\":\"file:///missing.png\"", "");
        await(() -> server.received("notificationAck").size() == 2);
        // Index 1 is this second push, so the history is in arrival order.
        assertEquals(Notification.BigTextStyle.class.getName(), shadowOf(notifications).getNotification(
                messages.getMessageHistory(null, null).get(1).getId().intValue()).extras.getString(Notification.EXTRA_TEMPLATE));

        // A location filter is resolved against the current location, which arrives later.
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the push so that a location can be requested for the filter.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        push("123456789012", 42, "SCREEN_TRANSITION", "Come in", "\"SCREEN\":\"shop\"",
                "{\"type\":\"LOCATION\",\"solverType\":\"MOBILE\",\"latitude\":40.0,\"longitude\":-3.0,\"radius\":100.0}");
        // pump runs the GCM service, but the filter stays pending until simulateLocation delivers
        // a fix; only then is the third ack sent.
        pump();
        shadowOf(locations).simulateLocation(nearTheFilter());
        await(() -> server.received("notificationAck").size() == 3);
        assertTrue(((NotificationAckRequest) server.received("notificationAck").get(2)).getResponse());
        assertEquals(3, shadowOf(notifications).getAllNotifications().size());

        // All three messages fall between the epoch and now, and none in the first second after
        // the epoch.
        assertEquals(3, messages.getMessageHistory(new Date(0), new Date()).size());
        assertEquals(0, messages.getMessageHistory(new Date(0), new Date(1000)).size());
        LanvazoMessageStats stats = messages.getMessageStats();
        // Three received and three accepted but none displayed: posting the system notification is
        // not counted as displayed.
        assertEquals(3, stats.getNumReceived());
        assertEquals(3, stats.getNumAccepted());
        assertEquals(0, stats.getNumDisplayed());
        messages.clearMessageDatabase();
        assertTrue(messages.getMessageHistory(null, null).isEmpty());
        // Clearing empties both the history and single-message lookups.
        assertNull(messages.getMessage(message.getId()));
        // A message received after the clear keeps none of the cleared messages' content.
        push("123456789012", 44, "MESSAGE", "Fresh", "", "");
        await(() -> server.received("notificationAck").size() == 4);
        // The new push has no additional content, so any entry here would have come from the
        // messages cleared before.
        assertTrue(messages.getMessageHistory(null, null).get(0).getAdditionalContent().isEmpty());
    }

    @Test
    public void pushesResolvedTogetherAreEachAcknowledgedAndReleaseTheirWakeLocks() throws Exception {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Push 51 waits on its location filter, while push 52 has none, so 52 is acknowledged
        // first.
        push("123456789012", 51, "MESSAGE", "Near", "",
                "{\"type\":\"LOCATION\",\"solverType\":\"MOBILE\",\"latitude\":40.0,\"longitude\":-3.0,\"radius\":100.0}");
        pump();
        // A second push and a deleted-messages notice arrive while the first waits for its location.
        push("123456789012", 52, "MESSAGE", "Anywhere", "", "");
        await(() -> server.received("notificationAck").size() == 1);
        // A deleted_messages notice with no payload; it must be handled without disturbing push
        // 51, which is still waiting.
        app().sendBroadcast(new Intent(LanvazoGcmService.ACTION_GCM_RECEIVE).putExtra("from", "123456789012")
                .putExtra("message_type", "deleted_messages"));
        pump();
        shadowOf(locations).simulateLocation(nearTheFilter());
        // Only once the location arrives is 51 acknowledged, with true, since the fix lies inside
        // the radius.
        await(() -> server.received("notificationAck").size() == 2);
        assertTrue(((NotificationAckRequest) server.received("notificationAck").get(1)).getResponse());
        // Each wakeful start holds a wake lock until its work completes; an empty map shows that
        // all three broadcasts, the delayed one included, released theirs.
        await(() -> SdkTestSupport.wakeLocks().size() == 0);
    }

    @Test
    public void wrongOrMissingSenderDropsThePush() throws Exception {
        // Neither push may be stored, shown or acknowledged; a single pump is enough, since
        // nothing is expected to change.
        push("999", 1, "MESSAGE", "spoofed", "", "");
        push(null, 2, "MESSAGE", "anonymous", "", "");
        pump();
        assertTrue(LanvazoClient.getMessageManager().getMessageHistory(null, null).isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(server.received("notificationAck").isEmpty());
    }

    @Test
    public void failedFilterIsKeptWithoutTextInDebugModeOnlyAndAcknowledged() throws Exception {
        // A past-location filter that the test expects to fail, for lack of a matching stored
        // location.
        push("123456789012", 7, "CUSTOM", "Were you here?", "",
                "{\"type\":\"PAST_LOCATION\",\"solverType\":\"MOBILE\",\"latitude\":1.0,\"longitude\":2.0,\"radius\":30.0,"
                        + "\"startDate\":\"2026-01-01T00:00:00+0000\",\"endDate\":\"2026-01-02T00:00:00+0000\"}");
        await(() -> server.received("notificationAck").size() == 1);

        // A failed filter is still acknowledged, with a false response.
        assertFalse(((NotificationAckRequest) server.received("notificationAck").get(0)).getResponse());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        LanvazoMessage kept = LanvazoClient.getMessageManager().getMessageHistory(null, null).get(0);
        // The failed message is kept, but with empty content, so its text is not exposed.
        assertEquals("", kept.getContent());
        assertFalse(kept.getFilterPassed());

        // The failed message was listed above, so debug mode is on at this point; turning it off
        // hides that message from the history.
        LanvazoClient.setDebugMode(false);
        assertTrue(LanvazoClient.getMessageManager().getMessageHistory(null, null).isEmpty());
        push("123456789012", 8, "CUSTOM", "Were you here?", "",
                "{\"type\":\"PAST_LOCATION\",\"solverType\":\"MOBILE\",\"latitude\":1.0,\"longitude\":2.0,\"radius\":30.0}");
        await(() -> server.received("notificationAck").size() == 2);
        // Across the two failed pushes, the stats show only one received message.
        assertEquals(1, LanvazoClient.getMessageManager().getMessageStats().getNumReceived());
    }

    @Test
    public void groupRequestSendsAGroupFilterAckAndIsNotStored() throws Exception {
        // The group id travels as a string in additional content and comes back as an integer in
        // the ack.
        push("123456789012", 9, "GROUP_REQUEST", "", "\"idGroup\":\"42\"", "");
        await(() -> server.received("groupFilterAck").size() == 1);

        GroupFilterAckRequest ack = (GroupFilterAckRequest) server.received("groupFilterAck").get(0);
        assertEquals(Integer.valueOf(42), ack.getIdGroup());
        assertTrue(ack.getResponse());
        // No notification ack: a group request is acknowledged only through the group filter ack.
        assertTrue(server.received("notificationAck").isEmpty());
    }
}
