/*
 * Follows a pushed message from its notification into NotificationDisplayActivity and, when
 * forwarded, into NewNotificationDisplayActivity. setUp pushes one message, waits for its
 * acknowledgement, and keeps both the stored message id and the intent the notification would
 * open. The tests check what the screens show, that the message is marked displayed, that the
 * server hears of the opening, and when each activity finishes.
 */
package com.lanvazo.platform;

import static com.lanvazo.platform.SdkTestSupport.app;
import static com.lanvazo.platform.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPMessage;

import es.welvavia.lanvazo.common.requests.notification.NotificationOpenedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationDisplayActivityTest extends RegisteredUserTest {

    private long messageId;

    private Intent opened;

    @Before
    public void setUp() throws Exception {
        // The 77 given here is what the server later receives as the notification id; the k and v
        // pair comes back as an extra of the forwarded intent.
        SdkTestSupport.push("123456789012", 77, "MESSAGE", "Read me", "\"k\":\"v\"", "");
        await(() -> server.received("notificationAck").size() == 1);
        messageId = LanvazoClient.getMessageManager().getMessageHistory(null, null).get(0).getId();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the message's database id, narrowed to int.
        Notification shown = shadowOf(notifications).getNotification((int) messageId);
        Intent[] intents = shadowOf(shown.contentIntent).getSavedIntents();
        // Several intents may be saved for one pending intent; the tests launch the last one.
        opened = intents[intents.length - 1];
    }

    @Test
    public void openingTheNotificationShowsItMarksItDisplayedAndTellsTheServer() throws Exception {
        ActivityController<NotificationDisplayActivity> controller =
                Robolectric.buildActivity(NotificationDisplayActivity.class, opened).setup();
        NotificationDisplayActivity activity = controller.get();

        assertEquals("lanvaZo test", activity.getTitle().toString());
        // The activity's own layout is the first child of the content frame, with the message text
        // at index zero and a button row at index one.
        LinearLayout content = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Read me", ((TextView) content.getChildAt(0)).getText().toString());
        Button ok = (Button) ((LinearLayout) content.getChildAt(1)).getChildAt(0);
        // Checked right after setup, so the flag is set while the activity is created or shown.
        assertTrue(LanvazoClient.getMessageManager().getMessage(messageId).getDisplayed());
        await(() -> server.received("notificationOpened").size() == 1);
        NotificationOpenedRequest request = (NotificationOpenedRequest) server.received("notificationOpened").get(0);
        assertEquals(Integer.valueOf(77), request.getIdNotification());
        assertEquals("alice", request.getUserName());

        assertFalse(activity.isFinishing());
        // Pressing OK is enough to finish the activity.
        ok.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingWithoutExtrasOrAfterTheHistoryIsClearedStillShows() throws Exception {
        // An intent without extras must neither crash nor finish the activity.
        NotificationDisplayActivity bare = Robolectric.buildActivity(NotificationDisplayActivity.class,
                new Intent(app(), NotificationDisplayActivity.class)).setup().get();
        assertFalse(bare.isFinishing());

        // With the stored message gone the text still shows, so it is read from the intent rather
        // than only from the database.
        LanvazoClient.getMessageManager().clearMessageDatabase();
        NotificationDisplayActivity activity = Robolectric.buildActivity(NotificationDisplayActivity.class, opened).setup().get();
        LinearLayout content = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Read me", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void forwardingHandsTheExtrasOnAndTheDialogActivityShowsTheMessage() throws Exception {
        Intent forward = new Intent(opened).putExtra(NotificationDisplayActivity.KEY_ACTIVITY_TO_LAUNCH,
                NewNotificationDisplayActivity.class.getName());
        // Only create is run, as the activity finishes there once it has forwarded.
        NotificationDisplayActivity activity = Robolectric.buildActivity(NotificationDisplayActivity.class, forward)
                .create().get();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewNotificationDisplayActivity.class.getName(), next.getComponent().getClassName());
        // The forwarding key is stripped while the message's own extras pass through.
        assertFalse(next.hasExtra(NotificationDisplayActivity.KEY_ACTIVITY_TO_LAUNCH));
        assertEquals("v", next.getStringExtra("k"));
        await(() -> server.received("notificationOpened").size() == 1);

        NPMessage stored = DatabaseHelper.getMessageDao().load(messageId);
        // Resetting the flag in the database lets the check below show that the dialog activity
        // sets it itself.
        stored.setDisplayed(false);
        stored.update();
        NewNotificationDisplayActivity dialogActivity =
                Robolectric.buildActivity(NewNotificationDisplayActivity.class, next).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Read me", ((TextView) shadowOf(dialog).getView()).getText().toString());
        assertTrue(LanvazoClient.getMessageManager().getMessage(messageId).getDisplayed());

        dialog.dismiss();
        // The finish follows the dismissal only once the main looper's pending work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogActivity.isFinishing());
    }
}
