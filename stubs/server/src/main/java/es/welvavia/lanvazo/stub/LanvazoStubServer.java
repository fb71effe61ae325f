/*
 * Stand-in for the lanvaZo platform mobile API server (see README): the JDK's HttpServer on
 * loopback, serving every path of the SDK's LanvazoApi from state kept in memory. The app's key
 * and secret, tags, beacons and Play Store catalog come from the data file it is started with.
 */
package es.welvavia.lanvazo.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import es.welvavia.lanvazo.common.beans.appcatalog.PlayStoreAppBean;
import es.welvavia.lanvazo.common.beans.beacon.BeaconBean;
import es.welvavia.lanvazo.common.beans.beacon.BeaconMessageBean;
import es.welvavia.lanvazo.common.beans.beacon.BeaconNotificationBean;
import es.welvavia.lanvazo.common.beans.tag.CompleteTagBean;
import es.welvavia.lanvazo.common.beans.tag.TagBean;
import es.welvavia.lanvazo.common.requests.appUser.AppUserRegistrationRequest;
import es.welvavia.lanvazo.common.requests.appUser.GetAppUserNotificationsStatusRequest;
import es.welvavia.lanvazo.common.requests.appUser.ToggleAppUserNotificationsRequest;
import es.welvavia.lanvazo.common.requests.appcatalog.GetPlayStoreInformationRequest;
import es.welvavia.lanvazo.common.requests.beacon.BeaconOpenedRequest;
import es.welvavia.lanvazo.common.requests.beacon.TriggerBeaconRequest;
import es.welvavia.lanvazo.common.requests.group.CreateGroupMobileRequest;
import es.welvavia.lanvazo.common.requests.group.GroupFilterAckRequest;
import es.welvavia.lanvazo.common.requests.notification.NotificationAckRequest;
import es.welvavia.lanvazo.common.requests.notification.NotificationOpenedRequest;
import es.welvavia.lanvazo.common.requests.notification.SendMobileNotificationRequest;
import es.welvavia.lanvazo.common.requests.tag.AddTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.ClearTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.DeleteTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.GetServerTagValuesRequest;
import es.welvavia.lanvazo.common.requests.tag.GetServerTagsAndValuesRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LanvazoStubServer {

    public static final String HEADER_APP_KEY = "X-Lanvazo-App-Key";
    public static final String HEADER_APP_SECRET = "X-Lanvazo-App-Secret";

    /** What the data file holds: the one app this server knows. */
    static class AppData {
        String key;
        String secret;
        List<TagBean> tags = new ArrayList<>();
        List<BeaconBean> beacons = new ArrayList<>();
        List<PlayStoreAppBean> playStore = new ArrayList<>();
    }

    static class User {
        AppUserRegistrationRequest registration;
        boolean notificationsOn = true;
        final Map<String, List<String>> tagValues = new HashMap<>();
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
    private final AppData app;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, List<Object>> received = new LinkedHashMap<>();
    private int lastNotificationId;
    private int lastUserNotificationId;
    private int lastGroupId;
    private HttpServer server;

    public LanvazoStubServer(File dataFile) throws IOException {
        app = gson.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), AppData.class);
    }

    /** Listens on loopback; port 0 takes a free one. */
    public LanvazoStubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests accepted on one path, oldest first. */
    public synchronized List<Object> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.emptyList()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String path = parts.length == 0 ? "" : parts[parts.length - 1];
        int status = 200;
        String body;
        try {
            if (!app.key.equals(exchange.getRequestHeaders().getFirst(HEADER_APP_KEY))
                    || !app.secret.equals(exchange.getRequestHeaders().getFirst(HEADER_APP_SECRET))) {
                throw new HttpError(401, "Unknown app key or secret");
            }
            Object data;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                data = answer(path, reader);
            }
            body = gson.toJson(new LanvazoResponse<>(data));
        } catch (HttpError e) {
            status = e.status;
            body = e.getMessage();
        } catch (JsonParseException | NullPointerException e) {
            status = 400;
            body = "Bad request: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private <T> T read(Reader reader, String path, Class<T> type) throws HttpError {
        T request = gson.fromJson(reader, type);
        if (request == null) {
            throw new HttpError(400, "A " + type.getSimpleName() + " body is needed");
        }
        received.computeIfAbsent(path, k -> new ArrayList<>()).add(request);
        return request;
    }

    private User user(String alias) throws HttpError {
        User user = users.get(alias);
        if (user == null) {
            throw new HttpError(404, "Unknown user " + alias);
        }
        return user;
    }

    private TagBean tag(String name) throws HttpError {
        for (TagBean tag : app.tags) {
            if (tag.getName().equals(name)) {
                return tag;
            }
        }
        throw new HttpError(404, "Unknown tag " + name);
    }

    private List<String> values(String alias, String tagName) throws HttpError {
        return user(alias).tagValues.computeIfAbsent(tag(tagName).getName(), k -> new ArrayList<>());
    }

    private synchronized Object answer(String path, Reader reader) throws HttpError {
        switch (path) {
            case "registerUser": {
                AppUserRegistrationRequest r = read(reader, path, AppUserRegistrationRequest.class);
                if (r.getUserName() == null || r.getUserName().trim().isEmpty() || r.getGcmToken() == null) {
                    throw new HttpError(400, "An alias and a GCM token are needed");
                }
                users.computeIfAbsent(r.getUserName(), k -> new User()).registration = r;
                return true;
            }
            case "toggleUserNotifications": {
                ToggleAppUserNotificationsRequest r = read(reader, path, ToggleAppUserNotificationsRequest.class);
                user(r.getUserName()).notificationsOn = r.getActivate();
                return true;
            }
            case "getUserNotificationsStatus":
                return user(read(reader, path, GetAppUserNotificationsStatusRequest.class).getUserName()).notificationsOn;
            case "notificationAck":
                user(read(reader, path, NotificationAckRequest.class).getUserName());
                return true;
            case "notificationOpened":
                user(read(reader, path, NotificationOpenedRequest.class).getUserName());
                return true;
            case "beaconOpened":
                user(read(reader, path, BeaconOpenedRequest.class).getUserName());
                return true;
            case "groupFilterAck":
                user(read(reader, path, GroupFilterAckRequest.class).getUserName());
                return true;
            case "sendNotification":
                user(read(reader, path, SendMobileNotificationRequest.class).getUserName());
                return ++lastNotificationId;
            case "createGroup":
                user(read(reader, path, CreateGroupMobileRequest.class).getUserName());
                return ++lastGroupId;
            case "addTagValues": {
                AddTagValuesRequest r = read(reader, path, AddTagValuesRequest.class);
                List<String> values = values(r.getUserName(), r.getTagName());
                for (String value : r.getValues()) {
                    if (!values.contains(value)) {
                        values.add(value);
                    }
                }
                return true;
            }
            case "deleteTagValues": {
                DeleteTagValuesRequest r = read(reader, path, DeleteTagValuesRequest.class);
                return values(r.getUserName(), r.getTagName()).removeAll(r.getValues());
            }
            case "clearTagValues": {
                ClearTagValuesRequest r = read(reader, path, ClearTagValuesRequest.class);
                values(r.getUserName(), r.getTagName()).clear();
                return true;
            }
            case "getServerTagValues": {
                GetServerTagValuesRequest r = read(reader, path, GetServerTagValuesRequest.class);
                return values(r.getUserName(), r.getTagName());
            }
            case "getServerTagsAndValues": {
                User user = user(read(reader, path, GetServerTagsAndValuesRequest.class).getUserName());
                List<CompleteTagBean> tags = new ArrayList<>();
                for (TagBean tag : app.tags) {
                    tags.add(new CompleteTagBean(tag, user.tagValues.getOrDefault(tag.getName(), Collections.emptyList())));
                }
                return tags;
            }
            case "getTagsForApp":
                return app.tags;
            case "getBeaconsForApp":
                return app.beacons;
            case "triggerBeacon": {
                TriggerBeaconRequest r = read(reader, path, TriggerBeaconRequest.class);
                user(r.getUserName());
                for (BeaconBean beacon : app.beacons) {
                    for (BeaconMessageBean message : beacon.getMessages()) {
                        if (r.getIdAppBeaconMessage().equals(Long.valueOf(message.getIdAppBeaconMessage()))) {
                            return new BeaconNotificationBean(++lastNotificationId, ++lastUserNotificationId,
                                    message.getMessage());
                        }
                    }
                }
                throw new HttpError(404, "Unknown beacon message " + r.getIdAppBeaconMessage());
            }
            case "getPlayStoreInformation": {
                List<String> packages = read(reader, path, GetPlayStoreInformationRequest.class).getPackages();
                List<PlayStoreAppBean> entries = new ArrayList<>();
                for (PlayStoreAppBean entry : app.playStore) {
                    if (packages.contains(entry.getPackageName())) {
                        entries.add(entry);
                    }
                }
                return entries;
            }
            default:
                throw new HttpError(404, "No such path: " + path);
        }
    }

    /** Usage: LanvazoStubServer PORT DATA_FILE */
    public static void main(String[] args) throws IOException {
        LanvazoStubServer server = new LanvazoStubServer(new File(args[1])).start(Integer.parseInt(args[0]));
        System.out.println("lanvaZo stand-in server listening on http://127.0.0.1:" + server.getPort() + "/");
    }
}
