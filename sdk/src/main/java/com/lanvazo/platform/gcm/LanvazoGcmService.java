package com.lanvazo.platform.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvazo.platform.LanvazoBroadcastReceiver;
import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.LanvazoNotificationManager;
import com.lanvazo.platform.LanvazoRuntimeException;
import com.lanvazo.platform.LanvazoUserManager;
import com.lanvazo.platform.callbacks.LanvazoRegistrationCallback;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPMessage;
import com.lanvazo.platform.db.NPMessageAdditionalContent;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.helpers.GcmHelper;
import com.lanvazo.platform.ws.RestClient;
import com.lanvazo.platform.ws.RetryWithDelay;

import es.welvavia.lanvazo.common.beans.notifications.MessageContent;
import es.welvavia.lanvazo.common.beans.notifications.Payload;
import es.welvavia.lanvazo.common.beans.notifications.filters.Filter;
import es.welvavia.lanvazo.common.requests.group.GroupFilterAckRequest;
import es.welvavia.lanvazo.common.requests.notification.NotificationAckRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;
import es.welvavia.lanvazo.common.utils.FilterDeserializer;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Intent service handling received GCM messages, GCM registration results and boot / package replaced events.
 */

public class LanvazoGcmService extends IntentService {
	private static final String TAG = "LanvazoGcmService";

	public static final String ACTION_GCM_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String ACTION_GCM_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

	private static final String FROM_SENDER_ID = "from";
	private static final String KEY_GROUP_ID = "idGroup";

	static Intent mIntent;

	/**
	 * The same Gson instance is shared by every intent, so it needs the Filter adapter registered
	 * before any payload with filters is parsed.
	 */
	protected static final Gson sGson = new GsonBuilder()
			.registerTypeAdapter(Filter.class, new FilterDeserializer())
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
			.create();

	public LanvazoGcmService() {
		super(ConfigurationHelper.getAppData().getGcmSender());
	}

	/**
	 * Every path must end in completeWakefulIntent, and asynchronous paths end it from their
	 * callbacks after this method returns. mIntent is static and is overwritten by the next intent,
	 * so those callbacks release the intent they began with, which they keep themselves.
	 */
	protected void onHandleIntent(final Intent intent) {
		mIntent = intent;

		if(ACTION_GCM_RECEIVE.equals(intent.getAction())){
			// Check for the GCM_SENDER_ID
			Bundle b = intent.getExtras();

			if((intent.getExtras() != null) && intent.getExtras().containsKey(FROM_SENDER_ID) && !StringUtils.isEmpty(intent.getExtras().getString(FROM_SENDER_ID))) {
				String from = intent.getExtras().getString(FROM_SENDER_ID);

				// The sender comparison ignores case. A mismatch drops the message before the
				// filter resolver or GCM is touched.
				if(StringUtils.isEmpty(from) || !ConfigurationHelper.getAppData().getGcmSender().equalsIgnoreCase(from)) {
					/*
						The message is from a different GCM Sender ID. Not allowed, drop this.
					 */
					LanvazoLogger.logGenericError(TAG, "Message received from a different GCM Sender " +
							"(received: " + from + " || expected: " + ConfigurationHelper.getAppData().getGcmSender() + ") " +
							"will not be processed.");

					LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
					return;
				}
			} else {
				// A missing "from" extra is tolerated only up to API 10. Newer versions drop the
				// message and release the wake lock.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					/*
						The version of Android is higher than 2.3.3.
					 */
					LanvazoLogger.logGenericError(TAG, "Message received without a GCM Sender: " +
							"Will not be processed.");

					LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
					return;
				}
				LanvazoLogger.logGeneric(TAG, "Message received without a GCM Sender: " +
						"It will be processed ONLY on Android 2.x devices.");
			}

			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			String messageType = gcm.getMessageType(intent);

			// The resolver must be initialised with the application context before resolveFilters.
			// If that fails, the message is dropped and the wake lock released.
			try {
				LanvazoFilterResolver.init(getApplicationContext());
			} catch (LanvazoException e) {
				LanvazoLogger.logGenericError(TAG, "Cannot init the Filter Resolver: " + e.getMessage());
				LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
				return;
			}

			// For a RECEIVE message, the wake lock is released through its FilterResolutionListener.
			// An empty bundle or a message type other than MESSAGE_TYPE_MESSAGE releases it here.
			if (!b.isEmpty()) {
				if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
					LanvazoLogger.logGeneric(TAG, "Received push notification: " + b.toString());

					// Extract the contents from the message and resolve the filters
					Payload payload = sGson.fromJson(b.getString("msg"), Payload.class);
					LanvazoFilterResolver.resolveFilters(payload, new FilterResolutionListener(intent));
					return;
				}
			}
			LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
		} else if(ACTION_GCM_REGISTRATION.equals(intent.getAction())){
			LanvazoLogger.logGeneric(TAG, "Registration message received");

			// An empty or missing registration_id is treated as a failed registration.
			String deviceToken = intent.getExtras().getString("registration_id");

			if(!StringUtils.isEmpty(deviceToken)) {
				GcmHelper.completeRegistration(deviceToken);
			} else {
				GcmHelper.errorInRegistration();
			}

			LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
		} else if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
			LanvazoLogger.logGeneric(TAG, "Boot completed or Package replaced received");
			LanvazoUserManager userManager;

			try {
				userManager = LanvazoClient.getUserManager();
			} catch (LanvazoRuntimeException e) {
				LanvazoLogger.logGenericError(TAG, "Error getting User Manager when receiving " + mIntent.getAction());
				LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
				return;
			}

			// The wake lock is released by the registration callbacks, or at once when there is no
			// stored user data or alias.
			if(userManager.getUserData() != null && !StringUtils.isEmpty(userManager.getUserData().getAlias())) {
				userManager.register(userManager.getUserData().getAlias(), new LanvazoRegistrationCallback() {
					@Override public void onSuccess() {
						LanvazoLogger.logGeneric(TAG, "User successfully re-registered after " + intent.getAction());
						LanvazoBroadcastReceiver.completeWakefulIntent(intent);
					}

					@Override public void onFailure(LanvazoException failure) {
						LanvazoLogger.logGenericError(TAG, "Cannot register user automatically after " + intent.getAction());
						LanvazoBroadcastReceiver.completeWakefulIntent(intent);
					}
				});
			} else {
				LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
			}
		}
	}

	/**
	 * Ends the handling of one received message; it keeps that message's intent, to release its
	 * wake lock when the filters are resolved later.
	 */
	private static class FilterResolutionListener implements LanvazoFilterResolver.LanvazoFilterResolutionListener {

		private final Intent mIntent;

		FilterResolutionListener(Intent intent) {
			mIntent = intent;
		}

		@Override
		public void onFilterResolved(Payload payload, boolean filtersPassed) {

			LanvazoLogger.logGeneric(TAG, filtersPassed ? "Filter passed" : "Filter NOT passed");

			// GROUP_REQUEST payloads are only acknowledged to the group endpoint and never saved
			// or shown. Every other type goes through save, notify and ack.
			if(payload.getContent().getType() == MessageContent.NotificationType.GROUP_REQUEST) {
				resolveGroupPayload(payload, filtersPassed);
			} else {
				resolveMessagePayload(payload, filtersPassed);
			}
		}

		@Override
		public void onError(LanvazoException error) {
			LanvazoLogger.logGeneric(TAG, "Error resolving the filter");
			LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
		}

		private void resolveGroupPayload(Payload payload, final boolean filtersPassed) {
			// idGroup must be a non-empty decimal integer, e.g. "42". An empty value or a parse
			// failure logs the error, releases the wake lock, and sends no ack.
			String tempGroupId = payload.getContent().getAdditionalContent().get(KEY_GROUP_ID);
			final Integer groupId;

			if(StringUtils.isEmpty(tempGroupId)) {
				LanvazoLogger.logMethodError(TAG, "sendGroupFilterAck", "Invalid identifier for the group");
				LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
				return;
			} else {
				try {
					groupId = Integer.parseInt(tempGroupId);
				} catch (Exception e) {
					LanvazoLogger.logMethodError(TAG, "sendGroupFilterAck", "Invalid identifier for the group");
					LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
					return;
				}
			}

			LanvazoLogger.logMethodEnter(TAG, "sendGroupFilterAck", groupId.toString());

			// The group ack reports filtersPassed for this user's alias. Success and failure both
			// release the wake lock; no retry is made.
			RestClient.get().sendGroupFilterAck(
					new GroupFilterAckRequest(groupId, ConfigurationHelper.getUserData().getAlias(), filtersPassed),
					new Callback<LanvazoResponse<Boolean>>() {
						@Override
						public void success(LanvazoResponse<Boolean> booleanLanvazoResponse, Response response) {
							LanvazoLogger.logMethodExit(TAG, "sendGroupFilterAck");
							LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
						}

						@Override
						public void failure(RetrofitError error) {
							LanvazoLogger.logMethodError(TAG, "sendGroupFilterAck", error.getMessage());
							LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
						}
					});
		}

		private void resolveMessagePayload(final Payload payload, final boolean filtersPassed) {
			// XXX 1. Save or not save the notification depending on the result and on the debug mode.
			Long internalDbId = saveMessage(payload, filtersPassed);

			LanvazoNotificationManager notificationManager;

			try {
				notificationManager = LanvazoClient.getNotificationManager();
			} catch (LanvazoRuntimeException e) {
				Log.e(TAG, "Error when resolving the filter.");
				LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
				return;
			}

			// XXX 2. Create the notification and send it to the user if allowed
			if(filtersPassed) {
				switch (payload.getContent().getType()) {
					case MESSAGE:
						notificationManager.handleSimpleMessage(internalDbId, payload.getContent().getMessage(),
								payload.getContent().getAdditionalContent());
						break;
					case CUSTOM:
						notificationManager.handleCustomMessage(internalDbId, payload.getContent().getMessage(),
								payload.getContent().getAdditionalContent());
						break;
					case SCREEN_TRANSITION:
						// SCREEN_TRANSITION takes its target from the "SCREEN" additional-content
						// key and also passes the whole map on.
						notificationManager.handleScreenTransitionMessage(internalDbId, payload.getContent().getMessage(),
								payload.getContent().getAdditionalContent().get(MessageContent.ADDITIONAL_CONTENT_SCREEN),
								payload.getContent().getAdditionalContent());
						break;
				}
			}

			// XXX 3. Send the result (ack) to the server
			LanvazoLogger.logMethodEnter(TAG, "sendNotificationAck for ", payload.getId().toString() + "(internal " + String.valueOf(internalDbId) + ")");

			// The payload id is narrowed with intValue(), so ids beyond the int range wrap around.
			// RetryWithDelay(5, 5000) governs re-subscription on error, and the request runs on
			// the io scheduler.
			RestClient.get().sendNotificationAck(new NotificationAckRequest(Integer.valueOf(payload.getId().intValue()), ConfigurationHelper.getUserData().getAlias(), filtersPassed))
					.retryWhen(new RetryWithDelay(5, 5000))
					.subscribeOn(Schedulers.io())
					.subscribe(new Action1<LanvazoResponse<Boolean>>() {
								   @Override
								   public void call(LanvazoResponse<Boolean> booleanLanvazoResponse) {
									   // onNext only logs. The wake lock is released by onError or
									   // onCompleted, so each terminal path ends with exactly one
									   // release.
									   LanvazoLogger.logGeneric(TAG, "sendNotificationAck - One pass");
								   }
							   },
							new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									if (throwable != null)
										LanvazoLogger.logMethodError(TAG, "sendNotificationAck", throwable.getMessage());
									else
										LanvazoLogger.logMethodError(TAG, "sendNotificationAck", "Something happened :(");

									LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
								}
							}, new Action0() {
								@Override
								public void call() {
									LanvazoLogger.logMethodExit(TAG, "sendNotificationAck");
									LanvazoBroadcastReceiver.completeWakefulIntent(mIntent);
								}
							});
		}
	}

	/**
	 * Persist the notification in the database if allowed (either because it passed the filter and/or because
	 * the library is working in debug mode)
	 *
	 * @param payload The full Payload object
	 * @param filtersPassed A boolean indicating if the filters were passed
	 * @return The ID of the new created object in the database, or null if it was not saved
	 */
	static Long saveMessage(Payload payload, boolean filtersPassed) {
		// Messages are stored when they pass the filters, or in debug mode even when they fail. In
		// that case the body is stored as "" so failed messages keep no text.
		if(LanvazoClient.isDebugMode() || filtersPassed) {
			LanvazoLogger.logGeneric(TAG, "Saving message in the database. Id " + payload.getId().toString());
			// If debug mode or filters passed then save result in database
			Long internalDbId = DatabaseHelper.getMessageDao().insert(new NPMessage(
					null,
					payload.getId(),
					null,
					filtersPassed ? payload.getContent().getMessage() : "",
					payload.getContent().getCreationDate(),
					filtersPassed,
					false,
					null));

			// Create the database entries for the extra variables (if any)
			for (Map.Entry<String, String> entry : payload.getContent().getAdditionalContent().entrySet()) {
				DatabaseHelper.getMessageAdditionalContentDao().insert(new NPMessageAdditionalContent(
						null,
						entry.getKey(),
						entry.getValue(),
						internalDbId));
			}

			return internalDbId;
		} else {
			LanvazoLogger.logGeneric(TAG, "Not saving message with Id "+ payload.getId().toString() +
					" because the filter was not passed and/or the library is not in debug mode");
			return null;
		}
	}
}
