/*
 * Tests the SDK managers whose jobs talk to the stub server: tag values and tag lists, sending
 * notifications, the notification status, groups, the app catalogue, and a call the server
 * rejects. Each test starts from the inherited setup, with a running server and alice registered.
 * Calls go through the call helper, which passes a Result to the manager method and pumps until
 * the callback fires, then returns the data or rethrows the LanvazoException. Where a request body
 * matters, the test reads it back from server.received by operation name.
 */
package com.lanvazo.platform;

import static com.lanvazo.platform.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvazo.platform.beans.LanvazoTag;
import com.lanvazo.platform.callbacks.LanvazoCallback;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPTag;
import com.lanvazo.platform.db.NPTagValue;
import com.lanvazo.platform.tags.TagHelper;

import es.welvavia.lanvazo.common.beans.appcatalog.PlayStoreAppBean;
import es.welvavia.lanvazo.common.beans.notifications.MessageContent;
import es.welvavia.lanvazo.common.beans.tag.CompleteTagBean;
import es.welvavia.lanvazo.common.beans.tag.TagBean;
import es.welvavia.lanvazo.common.requests.group.CreateGroupMobileRequest;
import es.welvavia.lanvazo.common.requests.notification.SendMobileNotificationRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The managers whose jobs are calls to the lanvaZo server. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest extends RegisteredUserTest {

    /** Collects what a callback got: the data, or the failure. */
    static final class Result<T> implements LanvazoCallback<T> {
        /**
         * await looks only at index 0, so only the first callback counts.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            got.add(data);
        }

        @Override
        public void onFailure(LanvazoException e) {
            got.add(e);
        }

        @SuppressWarnings("unchecked")
        T await() throws Exception {
            // Polls through SdkTestSupport.await, so the manager's job and its callback run while
            // pumping.
            SdkTestSupport.await(() -> !got.isEmpty());
            if (got.get(0) instanceof LanvazoException) {
                // A failure passed to onFailure is rethrown, so test code can catch it as if the
                // call were synchronous.
                throw (LanvazoException) got.get(0);
            }
            // Unchecked cast: a wrong T shows up only where the caller uses the value.
            return (T) got.get(0);
        }
    }

    /**
     * Builds a fresh Result, lets the lambda start the manager call with it, and waits for the
     * outcome; T is inferred from how the caller uses the value, for example Boolean inside
     * assertTrue.
     */
    private static <T> T call(java.util.function.Consumer<Result<T>> call) throws Exception {
        Result<T> result = new Result<>();
        call.accept(result);
        return result.await();
    }

    @Test
    public void tagValuesAreKeptOnTheServerAndTagsMirroredLocally() throws Exception {
        LanvazoTagManager tags = LanvazoClient.getTagManager();
        // The steps run in order against the server's state, each depending on the one before:
        // after three colours are added and blue is deleted, only red and green remain, in that
        // order.
        assertTrue(call(r -> tags.addServerTagValues("color", Arrays.asList("red", "blue", "green"), r)));
        assertTrue(call(r -> tags.addServerTagValue("age", "42", r)));
        assertTrue(call(r -> tags.deleteServerTagValue("color", "blue", r)));
        List<String> values = call(r -> tags.getServerTagValues("color", r));
        assertEquals(Arrays.asList("red", "green"), values);
        assertTrue(call(r -> tags.deleteServerTagValues("color", Arrays.asList("red", "green"), r)));
        assertTrue(call(r -> tags.clearServerTagValues("age", r)));
        assertTrue(call(r -> tags.addServerTagValue("age", "43", r)));
        // After both colours are removed and age is cleared and set to 43, color comes first with
        // no values and age second with only 43.
        List<CompleteTagBean> complete = call(tags::getServerTagsAndValues);
        assertEquals("color", complete.get(0).getName());
        assertTrue(complete.get(0).getValues().isEmpty());
        assertEquals(Collections.singletonList("43"), complete.get(1).getValues());

        // A local tag gone from the server goes, with its values; the server's tags come in.
        DatabaseHelper.getTagDao().insert(new NPTag(9L, "old", "MOBILE", "STRING", "SINGLE", new Date(), new Date()));
        DatabaseHelper.getTagValueDao().insert(new NPTagValue(null, 9L, "x"));
        List<TagBean> loaded = call(tags::loadTagsFromServer);
        assertEquals(2, loaded.size());
        List<LanvazoTag> local = tags.getTags();
        assertEquals(2, local.size());
        assertEquals("color", local.get(0).getName());
        // The NUMBER type comes from the server data; this test never sets it.
        assertEquals("NUMBER", local.get(1).getValueType());
        // The removed tag's value went with it, leaving no tag values at all.
        assertEquals(0, DatabaseHelper.getTagValueDao().count());

        // saveTags works by id: id 2 replaces an existing local tag, renaming it years, and id 3
        // is new, so the count goes from 2 to 3.
        TagHelper.saveTags(Arrays.asList(new TagBean(2, "years", "MOBILE", "NUMBER", "SINGLE", new Date(), new Date()),
                new TagBean(3, "city", "MOBILE", "STRING", "SINGLE", new Date(), new Date())));
        assertEquals("years", DatabaseHelper.getTagDao().load(2L).getName());
        assertEquals("city", DatabaseHelper.getTagDao().load(3L).getName());
        assertEquals(3, tags.getTags().size());
    }

    @Test
    public void notificationsGroupsAndTheAppCatalogGoThroughTheServer() throws Exception {
        LanvazoNotificationManager notifications = LanvazoClient.getNotificationManager();
        // Recipients may be names or numeric ids in the same list; both kinds are passed here.
        List<Object> users = Arrays.asList("erin", 5);
        Integer id = call(r -> notifications.sendNotification("Hi all", MessageContent.NotificationType.MESSAGE, users, r));
        assertEquals(Integer.valueOf(1), id);
        // received lists request bodies in arrival order for the named call; the user name comes
        // from the registered user, not from the call's arguments.
        SendMobileNotificationRequest sent = (SendMobileNotificationRequest) server.received("sendNotification").get(0);
        assertEquals("Hi all", sent.getContent().getMessage());
        assertEquals("alice", sent.getUserName());

        // The status starts as enabled, and the next read after turning it off sees false.
        assertTrue(call(notifications::getUserNotificationsStatus));
        assertTrue(call(r -> notifications.toggleNotifications(false, r)));
        assertFalse(call(notifications::getUserNotificationsStatus));

        List<Object> filters = Arrays.asList("erin", 7);
        Object group = call(r -> LanvazoClient.getGroupManager().createGroup("friends", filters, r));
        // Compared as Object with the int 1, so the group id must come back as an Integer equal to
        // 1.
        assertEquals(1, group);
        assertEquals("friends", ((CreateGroupMobileRequest) server.received("createGroup").get(0)).getName());

        // Only one of the two package names is known to the server data, so a single entry comes
        // back.
        List<PlayStoreAppBean> apps = call(r -> LanvazoClient.getAppCatalogManager()
                .getPlayStoreInformation(Arrays.asList("com.example.notes", "com.example.none"), r));
        assertEquals(1, apps.size());
        assertEquals("Notes", apps.get(0).getTitle());
    }

    @Test
    public void aServerFailureReachesTheCallbackAsAWebServiceError() throws Exception {
        // The server is restarted from a copy of its data in which the secret differs from the
        // SDK's, so the signed request is rejected.
        server.stop();
        File data = File.createTempFile("app-data", ".json");
        Files.write(data.toPath(), new String(Files.readAllBytes(SdkTestSupport.SERVER_DATA.toPath()), StandardCharsets.UTF_8)
                .replace("\"test-secret\"", "\"another-secret\"").getBytes(StandardCharsets.UTF_8));
        // Reassigned so the inherited teardown stops the restarted server.
        server = SdkTestSupport.startServer(data);

        Result<Boolean> result = new Result<>();
        LanvazoClient.getTagManager().addServerTagValue("color", "red", result);
        try {
            result.await();
        } catch (LanvazoException e) {
            // An HTTP 401 from the server reaches onFailure as WS_INVOCATION_ERROR, with the
            // status code in the message.
            assertEquals(LanvazoException.ErrorType.WS_INVOCATION_ERROR, e.getErrorType());
            assertTrue(e.getMessage().contains("401"));
            return;
        }
        // Reached only if the call succeeded.
        throw new AssertionError("a wrong secret must fail");
    }
}
