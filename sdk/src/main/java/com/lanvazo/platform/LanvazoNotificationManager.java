/*
 * Turns incoming inbox messages into Android system notifications and reports notification events
 * and user settings to the backend. The handle* entry points all funnel into the six-argument
 * showNotification. That method reads the stored message for its timestamp, picks a picture or
 * text style, and applies sound, vibration and light settings from the app customization. It then
 * wires a tap to NotificationDisplayActivity through a TaskStackBuilder. The inbox message id is
 * used as both the notification id and the PendingIntent request code, so a repeat for the same
 * message replaces the earlier one. The other public methods make asynchronous REST calls with the
 * user alias from ConfigurationHelper and hand the data, or a wrapped LanvazoException, to the
 * caller's callback.
 */
package com.lanvazo.platform;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.Html;

import com.lanvazo.platform.beans.LanvazoBeacon;
import com.lanvazo.platform.beans.LanvazoMessage;
import com.lanvazo.platform.callbacks.LanvazoCallback;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPMessage;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.ws.RestClient;
import com.lanvazo.platform.ws.RetryWithDelay;
import com.squareup.picasso.Picasso;

import es.welvavia.lanvazo.common.beans.notifications.MessageContent;
import es.welvavia.lanvazo.common.requests.appUser.GetAppUserNotificationsStatusRequest;
import es.welvavia.lanvazo.common.requests.appUser.ToggleAppUserNotificationsRequest;
import es.welvavia.lanvazo.common.requests.beacon.BeaconOpenedRequest;
import es.welvavia.lanvazo.common.requests.notification.NotificationOpenedRequest;
import es.welvavia.lanvazo.common.requests.notification.SendMobileNotificationRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LanvazoNotificationManager {

    /**
     * Application context taken in the constructor, so a passed-in Activity is not retained; it is
     * used for Picasso, the intents, the notification system service and the package name for
     * sound URIs.
     */
    private Context mContext;
    private static final String TAG = "LanvazoNotificationManager";
    public static final String KEY_ARGUMENTS = "KEY_ARGUMENTS";

    public LanvazoNotificationManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Builds and posts the notification for one stored inbox message. The message must exist in
     * the message DAO, because its timestamp sets the notification time. additionalContent must be
     * non-null, since it is both searched and copied into the intent. additionalFlags, when
     * non-null, replaces the result intent's flags rather than adding to them.
     */
    protected final void showNotification(Long inboxMessageId, String message, Map<String, String> additionalContent, Class<?> activityToLaunch, Bundle extras, Integer additionalFlags) {

        NPMessage inboxMessage = DatabaseHelper.getMessageDao().load(inboxMessageId);
        Date messageDate = inboxMessage.getTimestamp();

        // Framework drawable used when no custom icon is configured
        int icon = ConfigurationHelper.getAppData().getCustomization().getBigNotificationResource() == null ?
                android.R.drawable.ic_dialog_info :
                ConfigurationHelper.getAppData().getCustomization().getBigNotificationResource();


        NotificationCompat.Style style = null;
        // With an image URL present, Picasso's get() downloads and decodes the image synchronously
        // on the calling thread. The picture is shown expanded, with the message as summary text.
        // Any exception, including a failed load, leaves style null.
        if(additionalContent.containsKey(MessageContent.ADDITIONAL_CONTENT_IMAGE_URL)){
            try{
                Bitmap bitmap = Picasso.with(mContext).load(additionalContent.get(MessageContent.ADDITIONAL_CONTENT_IMAGE_URL)).get();
                style = new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .setSummaryText(message);
            }catch (Exception e){
                // Falls back to the big text style below
            }
        }

        // The text style is the fallback both when there is no image URL and when the image
        // download failed.
        if(style == null){
            style = new NotificationCompat.BigTextStyle()
                    .bigText(message);
        }


        // The collapsed text renders message as HTML through Html.fromHtml, while the big text
        // style shows the raw string.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                        .setWhen(messageDate.getTime())
                        .setContentTitle(ConfigurationHelper.getAppData().getCustomization().getNotificationTitle())
                        .setSmallIcon(icon)
                        .setContentText(Html.fromHtml(message))
                        .setAutoCancel(true)
                        .setStyle(style);

        // Pattern values are milliseconds: wait 1000, vibrate 1000, pause 1000.
        if (ConfigurationHelper.getAppData().getCustomization().isVibrate()) {
            mBuilder.setVibrate(new long[]{1000, 1000, 1000});
        }

        if (ConfigurationHelper.getAppData().getCustomization().isSound()) {
            mBuilder.setSound(getSoundUri());
        }

        // The LED is on for 3000 ms and off for 3000 ms in the configured colour; the same flag
        // also sets the notification's accent colour below.
        if (ConfigurationHelper.getAppData().getCustomization().isControlLed()) {
            mBuilder.setLights(ConfigurationHelper.getAppData().getCustomization().getLedColor(), 3000, 3000);
        }

        if (ConfigurationHelper.getAppData().getCustomization().isControlLed()) {
            mBuilder.setColor(ConfigurationHelper.getAppData().getCustomization().getLedColor());
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        Intent resultIntent = new Intent(mContext, NotificationDisplayActivity.class);
        // setFlags overwrites any existing flags; the five-argument overload passes
        // FLAG_ACTIVITY_CLEAR_TOP here.
        if(additionalFlags != null){
            resultIntent.setFlags(additionalFlags.intValue());

        }
        stackBuilder.addParentStack(NotificationDisplayActivity.class);
        resultIntent.putExtra(NotificationDisplayActivity.KEY_NOTIFICATION_CONTENT, message);
        resultIntent.putExtra(NotificationDisplayActivity.KEY_NOTIFICATION_ID, inboxMessageId);
        // Extras are written in this order: content and id, then every additionalContent entry,
        // then the activity name, then the extras bundle. A later key with the same name
        // overwrites an earlier one; for example, an additionalContent key equal to
        // KEY_NOTIFICATION_ID replaces the message id.
        for(Map.Entry<String, String> additionalDataEntry : additionalContent.entrySet()){
            resultIntent.putExtra(additionalDataEntry.getKey(), additionalDataEntry.getValue());
        }

        // Only a target other than the display activity is recorded, passed as its class name;
        // null or the display activity itself adds nothing.
        if(activityToLaunch != null && activityToLaunch != NotificationDisplayActivity.class){

            resultIntent.putExtra(NotificationDisplayActivity.KEY_ACTIVITY_TO_LAUNCH, activityToLaunch.getName());

        }

        if(extras != null){
            resultIntent.putExtras(extras);
        }



        stackBuilder.addNextIntent(resultIntent);
        // The request code is the message id truncated to int, so each message gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when one with the same code
        // already exists.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                inboxMessageId.intValue(),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying with the same id replaces any notification already shown for this message.
        mNotificationManager.notify(inboxMessageId.intValue(), mBuilder.build());
    }

    /**
     * Defaults the intent flags to FLAG_ACTIVITY_CLEAR_TOP.
     */
    protected final void showNotification(Long inboxMessageId, String message, Map<String, String> additionalContent, Class<?> activityToLaunch, Bundle extras){
        showNotification(inboxMessageId,
                          message,
                          additionalContent,
                          activityToLaunch,
                          extras,
                          Integer.valueOf(Intent.FLAG_ACTIVITY_CLEAR_TOP));


    }

    /**
     * Opens NotificationDisplayActivity with no extra bundle and the default flags.
     */
    protected final void showNotification(Long inboxMessageId, String message, Map<String, String> additionalContent){
        showNotification(inboxMessageId, message, additionalContent, NotificationDisplayActivity.class, null);
    }

    /**
     * Entry point for plain messages; the custom and screen-transition handlers below pass their
     * arguments straight through to it.
     */
    public void handleSimpleMessage(long inboxMessageId, String message, Map<String, String> additionalData){
        showNotification(Long.valueOf(inboxMessageId), message, additionalData);
    }

    public void handleCustomMessage(long inboxMessageId, String message, Map<String, String> additionalData){
        handleSimpleMessage(inboxMessageId, message, additionalData);
    }

    /**
     * Shows the message with an empty additional-content map, so neither the image style nor any
     * extra intent keys apply.
     */
    public void handleBeaconMessage(long inboxMessageId, String message, LanvazoBeacon beacon, String customData){
        handleSimpleMessage(inboxMessageId, message, new HashMap<>());
    }

    public void handleScreenTransitionMessage(long inboxMessageId, String message, String screen, Map<String, String> additionalData){
        handleSimpleMessage(inboxMessageId, message, additionalData);
    }

    /**
     * Reports an opened notification. A user notification id takes precedence over a notification
     * id, and a message with neither id (null or zero), or no longer stored, is only logged.
     */
    public final void sendNotificationOpened(long inboxMessageId){
        LanvazoMessage message = LanvazoClient.getMessageManager().getMessage(inboxMessageId);
        if(message != null && ((message.getIdUserNotification() != null && message.getIdUserNotification() != 0)
                || (message.getIdNotification() != null && message.getIdNotification() != 0))){
            if(message.getIdUserNotification() != null && message.getIdUserNotification() != 0){
                LanvazoLogger.logMethodEnter(TAG, "sendNotificationOpened [beacon notification]", String.valueOf(inboxMessageId));
                // The request runs on RxJava's io scheduler, so this method returns before the
                // call completes. retryWhen with RetryWithDelay decides whether a failed call is
                // resubscribed.
                RestClient.get().
                        sendBeaconOpened(
                                new BeaconOpenedRequest(Integer.valueOf(message.getIdUserNotification().intValue()),
                                        ConfigurationHelper.getUserData().getAlias(),
                                        Boolean.TRUE)
                        ).retryWhen(new RetryWithDelay(5, 5000))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<LanvazoResponse<Boolean>>() {

                            @Override
                            public void call(LanvazoResponse<Boolean> nbResponse) {
                                // Logs each response. In RxJava, completion and error are
                                // exclusive, so method exit is logged only when the call completes
                                // and not on the error path.
                                LanvazoLogger.logGeneric(TAG, "sendNotificationOpened [beacon notification] - One pass");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                if(error != null){
                                    LanvazoLogger.logMethodError(TAG, "sendNotificationOpened [beacon notification]", error.getMessage());
                                }else{
                                    LanvazoLogger.logMethodError(TAG, "sendNotificationOpened [beacon notification]","Something happened :(");
                                }
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                LanvazoLogger.logMethodExit(TAG, "sendNotificationOpened [beacon notification]");
                            }
                        });
            }else{
                LanvazoLogger.logMethodEnter(TAG, "sendNotificationOpened [standard notification]", String.valueOf(inboxMessageId));
                // Same flow as the beacon branch, but it posts the notification id in a
                // NotificationOpenedRequest.
                RestClient.get().
                        sendNotificationOpened(
                                new NotificationOpenedRequest(Integer.valueOf(message.getIdNotification().intValue()),
                                                              ConfigurationHelper.getUserData().getAlias(),
                                                              Boolean.TRUE)
                        ).retryWhen(new RetryWithDelay(5, 5000))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<LanvazoResponse<Boolean>>() {

                            @Override
                            public void call(LanvazoResponse<Boolean> nbResponse) {
                                LanvazoLogger.logGeneric(TAG, "sendNotificationOpened [standard notification]- One pass");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                if(error != null){
                                    LanvazoLogger.logMethodError(TAG, "sendNotificationOpened [standard notification]", error.getMessage());
                                }else{
                                    LanvazoLogger.logMethodError(TAG, "sendNotificationOpened [standard notification]","Something happened :(");
                                }
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                LanvazoLogger.logMethodExit(TAG, "sendNotificationOpened [standard notification]");
                            }
                        });
            }
        }else{
            LanvazoLogger.logMethodError(TAG, "sendNotificationOpened", "Cannot send notification opened ack because the notification was an offline one. ");
        }


    }

    /**
     * Asks the backend to send message to the given users; the Retrofit callback form makes the
     * call asynchronous. callback must be non-null. On success it receives the response data; on
     * failure it receives a LanvazoException of type WS_INVOCATION_ERROR carrying the Retrofit
     * error's message and cause.
     */
    public final void sendNotification(String message, MessageContent.NotificationType notificationType, List<Object> usersIdentifiers, final LanvazoCallback<Integer> callback){
        LanvazoLogger.logMethodEnter(TAG, "sendNotification", message);

        MessageContent messageContent = new MessageContent(notificationType, message);
        RestClient.get().sendNotification(new SendMobileNotificationRequest(usersIdentifiers, messageContent, null, null, ConfigurationHelper.getUserData().getAlias()), new Callback<LanvazoResponse<Integer>>() {
            @Override
            public void success(LanvazoResponse<Integer> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "sendNotification");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "sendNotification", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });

    }

    /**
     * activate is unboxed by the log ternary, so a null value throws NullPointerException before
     * any request is made.
     */
    public final void toggleNotifications(Boolean activate, final LanvazoCallback<Boolean> callback){
        LanvazoLogger.logMethodEnter(TAG, "toggleNotifications", activate ? "Enable" : "Disable");
        RestClient.get().toggleUserNotifications(new ToggleAppUserNotificationsRequest(ConfigurationHelper.getUserData().getAlias(), activate), new Callback<LanvazoResponse<Boolean>>() {
            @Override
            public void success(LanvazoResponse<Boolean> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "toggleNotifications");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "toggleNotifications", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }

    /**
     * Reads the current on/off state for the user alias; the result reaches callback the same way
     * as in sendNotification.
     */
    public final void getUserNotificationsStatus(final LanvazoCallback<Boolean> callback){
        RestClient.get().getUserNotificationsStatus(new GetAppUserNotificationsStatusRequest(ConfigurationHelper.getUserData().getAlias()), new Callback<LanvazoResponse<Boolean>>() {
            @Override
            public void success(LanvazoResponse<Boolean> lanvazoResponse, Response response) {
                LanvazoLogger.logMethodExit(TAG, "getUserNotificationsStatus");
                callback.onSuccess(lanvazoResponse.getData());
            }

            @Override
            public void failure(RetrofitError error) {
                LanvazoLogger.logMethodError(TAG, "getUserNotificationsStatus", error.getMessage());
                callback.onFailure(new LanvazoException(error.getMessage(), LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
            }
        });
    }


    /**
     * Picks a uniform index into the configured sound resources. With 3 resources and
     * Math.random() returning 0.7, 0.7 * 3 = 2.1, which truncates to 2. Math.random() is below 1,
     * so the index stays under the length, but an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int getRandomSound(){
        int randomNumber = (int) (Math.random() * ConfigurationHelper.getAppData().getCustomization().getSoundResources().length);
        return ConfigurationHelper.getAppData().getCustomization().getSoundResources()[randomNumber];
    }

    /**
     * Builds an android.resource URI from the app package name and the chosen resource id, the
     * form setSound accepts.
     */
    private final Uri getSoundUri() {
        return Uri.parse("android.resource://" + mContext.getApplicationInfo().packageName + "/" + getRandomSound());
    }
}
