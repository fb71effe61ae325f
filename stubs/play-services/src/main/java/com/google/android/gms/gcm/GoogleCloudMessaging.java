/*
 * Stand-in for the Google Play services GCM client (see README). register gives a token made
 * from the app's package and the sender, so the same app and sender always get the same one,
 * and broadcasts it to the app as com.google.android.c2dm.intent.REGISTRATION, as GCM does.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        // Made locally with no network call, unlike the real register, which asks the GCM servers.
        String token = UUID.nameUUIDFromBytes((context.getPackageName() + ":" + String.join(",", senderIds))
                .getBytes(StandardCharsets.UTF_8)).toString();
        context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra("registration_id", token));
        return token;
    }

    /** A received message without a message_type extra is a plain message. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
