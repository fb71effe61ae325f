/*
 * Keeps the local beacon database in step with the server and turns Bluetooth ENTER/EXIT sightings
 * into notifications. Server beacon lists are written to the DAO tables by saveBeacons, and
 * triggerBeaconNotification looks up a sighted beacon, rejects event sequences that make no sense,
 * and asks the server to trigger the matching message. On the server's reply it stores an
 * NPMessage, hands it to the notification manager and records an NPBeaconAction. Those recorded
 * actions feed the sequence checks of later sightings. All state lives in the database except the
 * static context, which init must set before checkBleCapabilities is called.
 */
package com.lanvazo.platform.beacons;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.beans.LanvazoBeacon;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPBeacon;
import com.lanvazo.platform.db.NPBeaconAction;
import com.lanvazo.platform.db.NPBeaconActionDao;
import com.lanvazo.platform.db.NPBeaconDao;
import com.lanvazo.platform.db.NPBeaconMessage;
import com.lanvazo.platform.db.NPBeaconMessageDao;
import com.lanvazo.platform.db.NPMessage;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.ws.RestClient;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.QueryBuilder;

import es.welvavia.lanvazo.common.beans.beacon.BeaconBean;
import es.welvavia.lanvazo.common.beans.beacon.BeaconMessageBean;
import es.welvavia.lanvazo.common.beans.beacon.BeaconNotificationBean;
import es.welvavia.lanvazo.common.requests.beacon.TriggerBeaconRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class BeaconHelper {

	private static final String TAG = "BeaconHelper";

	/**
	 * Type strings compared against both stored message types and stored action names, so the same
	 * values serve as message types and action records.
	 */
	protected static final String MESSAGE_TYPE_ENTER = "ENTER";
	protected static final String MESSAGE_TYPE_EXIT = "EXIT";

	protected final static String[] MESSAGE_TYPES = {
			MESSAGE_TYPE_ENTER,
			MESSAGE_TYPE_EXIT
	};

	/**
	 * Application context stored by init; isBleSupported dereferences it, so it is null until init
	 * has run.
	 */
	private static Context sContext;

	/**
	 * Keeps the application context rather than the given one, so no shorter-lived context is held
	 * in a static field.
	 */
	protected static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	/**
	 * Enter and exit text start as null and are filled from the beacon's message rows; a row whose
	 * type is neither ENTER nor EXIT is ignored, and if two rows share a type the later one in the
	 * list wins.
	 */
	protected static final LanvazoBeacon getBeaconFromNpBeacon(NPBeacon npBeacon) {
		LanvazoBeacon beacon = new LanvazoBeacon(npBeacon.getId(), npBeacon.getMac(), npBeacon.getUuid(),
				npBeacon.getName(), npBeacon.getDescription(), npBeacon.getManufacturer(), npBeacon.getMajor(),
				npBeacon.getMinor(), npBeacon.getFrequency(), null, null);

		for (NPBeaconMessage message : npBeacon.getBeaconMessages()) {
			if (message.getType().equals(MESSAGE_TYPE_ENTER)) {
				beacon.setEnterMessage(message.getMessage());
			} else if (message.getType().equals(MESSAGE_TYPE_EXIT)) {
				beacon.setExitMessage(message.getMessage());
			}
		}

		return beacon;
	}

	/**
	 * Looks up a beacon by uuid, major and minor. If nothing matches, or more than one row
	 * matches, the DaoException is rethrown as LanvazoException.
	 */
	protected static final NPBeacon getBeaconByIdentifiers(String uuid, Integer major,
			Integer minor) throws LanvazoException {
		NPBeaconDao beaconDao = DatabaseHelper.getBeaconDao();
		try {

			return beaconDao.queryBuilder().where(
					beaconDao.queryBuilder().and(
							NPBeaconDao.Properties.Uuid
							.eq(uuid),
							NPBeaconDao.Properties.Major.eq(major),
							NPBeaconDao.Properties.Minor.eq(minor))).uniqueOrThrow();
		} catch (DaoException e) {
			throw new LanvazoException(e.getMessage());
		}
	}

	/**
	 * Looks up by uuid alone, so two stored beacons sharing a uuid also end in LanvazoException.
	 */
	protected static final NPBeacon getBeaconByUuid(String uuid) throws LanvazoException {
		NPBeaconDao beaconDao = DatabaseHelper.getBeaconDao();
		try {
			return beaconDao.queryBuilder().where(NPBeaconDao.Properties.Uuid
					.eq(uuid)).uniqueOrThrow();
		} catch (DaoException e) {
			throw new LanvazoException(e.getMessage());
		}
	}

	/**
	 * Returns the newest action for the beacon by date (descending order, limit 1), or null when
	 * the beacon has no recorded action; isActionSequenceConsistent uses null as "no history".
	 */
	protected static final NPBeaconAction getLastAction(Long idBeacon) {
		NPBeaconActionDao beaconActionDao = DatabaseHelper.getBeaconActionDao();

		QueryBuilder<NPBeaconAction> qb = beaconActionDao.queryBuilder();
		qb.where(NPBeaconActionDao.Properties.IdBeacon.eq(idBeacon));
		qb.orderDesc(NPBeaconActionDao.Properties.Date).limit(1);

		List<NPBeaconAction> actions = qb.list();

		if (actions == null || actions.size() == 0) {
			return null;
		}

		return actions.get(0);
	}

	/**
	 * Whole minutes, truncated by integer division: an action 150,000 ms ago gives 150000 / 60000
	 * = 2.
	 */
	protected static final int getMinutesFromLastAction(NPBeaconAction lastAction) {
		return (int) ((new Date().getTime() - lastAction.getDate().getTime()) / (1000 * 60));
	}

	/**
	 * Runs in two phases: local beacons absent from the server list are marked inactive, then
	 * every server beacon is inserted or overwritten and its messages replaced.
	 */
	protected static final void saveBeacons(List<BeaconBean> beaconList) {
		NPBeaconDao beaconDao = DatabaseHelper.getBeaconDao();
		NPBeaconMessageDao beaconMessageDao = DatabaseHelper.getBeaconMessageDao();

		// Reset for each local beacon before scanning the server list for a beacon whose server id
		// equals its primary key.
		boolean found = false;

		// This is to detect beacons deleted remotely and make them inactive
		// in the DB.
		List<NPBeacon> localBeacons = beaconDao.loadAll();
		List<NPBeacon> remotelyDeletedBeacons = new ArrayList<NPBeacon>();

		for (NPBeacon npBeacon : localBeacons) {
			found = false;
			for (BeaconBean beaconBean : beaconList) {
				if (Long.valueOf(beaconBean.getIdAppBeacon()).equals(npBeacon.getId())) {
					found = true;
					break;
				}
			}

			if (!found) {
				remotelyDeletedBeacons.add(npBeacon);
			}
		}

		// Missing beacons are only deactivated, not deleted, so their rows, messages and actions
		// stay in the database.
		for (NPBeacon npBeacon : remotelyDeletedBeacons) {
			npBeacon.setActive(false);
		}

		beaconDao.updateInTx(remotelyDeletedBeacons);

		for (BeaconBean beaconBean : beaconList) {
			// get the beacon
			NPBeacon beacon = beaconDao.load(Long.valueOf(beaconBean.getIdAppBeacon()));

			if (beacon == null) {
				beacon = new NPBeacon(Long.valueOf(beaconBean.getIdAppBeacon()));
			}

			beacon.setMac(beaconBean.getMac());
			beacon.setUuid(beaconBean.getUuid());
			beacon.setName(beaconBean.getName());
			beacon.setDescription(beaconBean.getDescription());
			beacon.setManufacturer(beaconBean.getManufacturer());
			beacon.setMajor(beaconBean.getMajor());
			beacon.setMinor(beaconBean.getMinor());
			beacon.setFrequency(beaconBean.getFrequency());
			beacon.setCreationDate(beaconBean.getCreationDate());
			// Set for every beacon in the list, so a beacon deactivated in an earlier sync becomes
			// active again when the server lists it once more.
			beacon.setActive(true);
			beacon.setLastUpdatedDate(beaconBean.getLastUpdatedDate());

			// Inserts a new row or overwrites the stored one with the same key.
			beaconDao.insertOrReplace(beacon);

			if (beacon.getBeaconMessages() != null &&
					beacon.getBeaconMessages().size() > 0) {
				// Old messages are deleted before the server's set is inserted, so messages are
				// replaced rather than merged; a server beacon with no messages ends with none.
				beaconMessageDao.deleteInTx(beacon.getBeaconMessages());
			}

			// Clears the beacon's cached message list, which still holds the deleted rows; the
			// second reset below drops it again after the inserts so a later getBeaconMessages
			// reads the new rows.
			beacon.resetBeaconMessages();

			for (BeaconMessageBean beanMessage : beaconBean.getMessages()) {
				NPBeaconMessage message = new NPBeaconMessage();
				// The server's message id is kept because triggerBeacon sends it back in the
				// trigger request.
				message.setIdAppBeaconMessage(beanMessage.getIdAppBeaconMessage());
				message.setIdBeacon(beacon.getId());
				message.setMessage(beanMessage.getMessage());
				message.setType(beanMessage.getType());

				beaconMessageDao.insert(message);
			}

			beacon.resetBeaconMessages();
		}
	}

	/**
	 * Reads sContext, so it relies on init having run.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private static boolean isBleSupported() {
		return sContext.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE);
	}

	protected static boolean isBluetoothEnabled() {
		// A device without Bluetooth has no default adapter.
		return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
	}

	/**
	 * JELLY_BEAN_MR2 is API level 18, Android 4.3, the level the error messages in
	 * checkBleCapabilities refer to.
	 */
	private static boolean isValidAndroidVersion() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks the Android version before the BLE feature, each failure with its own ErrorType;
	 * whether Bluetooth is switched on is not checked here.
	 */
	protected static void checkBleCapabilities() throws LanvazoException {
		if (!isValidAndroidVersion()) {
			LanvazoLogger.logMethodError(TAG, "checkBleCapabilities",
					"Android version lower than 4.3");
			throw new LanvazoException("Android version < 4.3",
					LanvazoException.ErrorType.UNSUPPORTED_ANDROID_VERSION);
		}

		if (!isBleSupported()) {
			LanvazoLogger.logMethodError(TAG, "checkBleCapabilities",
					"Bluetooth LE not supported");
			throw new LanvazoException("Bluetooth LE not supported", LanvazoException.ErrorType.BLUETOOTH_LE_UNSUPPORTED);
		}
	}

	/**
	 * Variant for sightings known only by uuid; no match, or more than one beacon sharing the
	 * uuid, is logged and dropped without notifying.
	 */
	protected static void triggerBeaconNotification(String uuid, String type) {

		LanvazoLogger.logMethodEnter(TAG, "triggerBeaconNotification");

		try {
			NPBeacon beacon = BeaconHelper.getBeaconByUuid(uuid);
			BeaconHelper.triggerBeacon(beacon, type);
		} catch (LanvazoException nx) {
			LanvazoLogger.logMethodError(TAG, "triggerBeaconNotification",
					"Beacon (" + uuid +
					") not found in the local database. Either the local database is " +
					"not updated or the beacon shares region with a saved one and " +
					"you can ignore this error.");
		}
	}

	/**
	 * Variant matching uuid, major and minor together; a failed lookup is logged and dropped the
	 * same way.
	 */
	protected static void triggerBeaconNotification(String uuid, Integer major, Integer minor,
			String type) {
		LanvazoLogger.logMethodEnter(TAG, "triggerBeaconNotification");

		try {
			NPBeacon beacon = BeaconHelper.getBeaconByIdentifiers(uuid, major, minor);
			BeaconHelper.triggerBeacon(beacon, type);
		} catch (LanvazoException nx) {
			LanvazoLogger.logMethodError(TAG, "triggerBeaconNotification",
					"Beacon (" + uuid + ", " + major.toString() + ", " + minor.toString() +
					") not found in the local database. Either the local database is " +
					"not updated or the beacon shares region with a saved one and " +
					"you can ignore this error.");
		}
	}

	/**
	 * Filters the event through the sequence check, finds the message of the given type and, if it
	 * has text, asks the server asynchronously to trigger it.
	 */
	private static void triggerBeacon(NPBeacon beacon, String type) {
		if (beacon == null) {
			LanvazoLogger.logMethodError(TAG, "triggerBeaconNotification", "Beacon does not exist");
			return;
		}

		// [ENTER | EXIT | EXIT] is not a normal scenario
		if (!isActionSequenceConsistent(beacon, type)) {
			return;
		}

		Integer idBeaconMessage = null;
		Long idBeaconMessageLocal = null;

		// No break, so if several messages have the requested type the last one in the list is
		// used.
		for (NPBeaconMessage message : beacon.getBeaconMessages()) {
			if (message.getType().equals(type)) {
				idBeaconMessage = message.getIdAppBeaconMessage();
				idBeaconMessageLocal = message.getId();
			}
		}

		// Gives up when no message of this type exists or its stored text is blank; the text is
		// reloaded by local id before the blank check.
		if (idBeaconMessage == null ||
				StringUtils.isBlank(DatabaseHelper.getBeaconMessageDao()
						.load(idBeaconMessageLocal).getMessage())) {
			LanvazoLogger.logMethodExit(TAG, "triggerBeaconNotification",
					"No beacon message for [" + type +
					"], not triggering anything");

			// The action is still recorded so that later sequence checks see it.

			DatabaseHelper.getBeaconActionDao().insert(
					new NPBeaconAction(null, new Date(), type, false, beacon.getId()));

			return;
		}

		// Final copy so the anonymous callback can reload the message text on failure.
		final Long finalIdBeaconMessageLocal = idBeaconMessageLocal;

		// Sends the user's alias and the server-side message id; the callback runs later, so the
		// action for this event is recorded only when the server answers.
		RestClient.get().triggerBeacon(new TriggerBeaconRequest(
				ConfigurationHelper.getUserData().getAlias(), Long.valueOf(idBeaconMessage.longValue())),
				new Callback<LanvazoResponse<BeaconNotificationBean>>() {
					@Override
					public void success(LanvazoResponse<BeaconNotificationBean> nbResponse,
							Response response) {
						LanvazoLogger.logMethodExit(TAG, "triggerBeaconNotification");

						BeaconNotificationBean message = nbResponse.getData();

						LanvazoLogger.logGeneric(TAG, "Saving beacon message in the database. " +
								"IdUserNotification " + message.getIdUserNotification());

						// The returned row id identifies the stored message when it is handed to
						// the notification manager below.
						Long newId = DatabaseHelper.getMessageDao()
								.insert(new NPMessage(
										null,
										Long.valueOf(message.getIdNotification()),
										Long.valueOf(message.getIdUserNotification()),
										message.getMessage(),
										new Date(),
										true,
										false,
										beacon.getId()));

						LanvazoClient.getNotificationManager()
						.handleBeaconMessage(newId,
								message.getMessage(),
								BeaconHelper.getBeaconFromNpBeacon(beacon),
								type);

						// Recorded with synced true, marking that the server accepted the trigger.
						DatabaseHelper.getBeaconActionDao().insert(
								new NPBeaconAction(null, new Date(), type, true, beacon.getId()));
					}

					@Override
					public void failure(RetrofitError error) {
						LanvazoLogger.logMethodError(TAG, "triggerBeaconNotification",
								error.getMessage());

						// On failure the locally stored message text is used instead, with null
						// server notification ids, and the action below is recorded with synced
						// false.
						Long newId = DatabaseHelper.getMessageDao()
								.insert(new NPMessage(
										null,
										null,
										null,
										DatabaseHelper.getBeaconMessageDao()
										.load(finalIdBeaconMessageLocal).getMessage(),
										new Date(),
										true,
										false,
										beacon.getId()));

						LanvazoClient.getNotificationManager()
						.handleBeaconMessage(newId,
								DatabaseHelper.getBeaconMessageDao()
								.load(finalIdBeaconMessageLocal)
								.getMessage(),
								BeaconHelper.getBeaconFromNpBeacon(beacon),
								type);

						DatabaseHelper.getBeaconActionDao().insert(
								new NPBeaconAction(null, new Date(), type, false, beacon.getId()));
					}
				});
	}

	/**
	 * Rules, by last recorded action: ENTER then ENTER is rejected; EXIT then EXIT is rejected;
	 * EXIT then ENTER passes only once the beacon's frequency in minutes has elapsed; ENTER then
	 * EXIT, or no history at all, passes.
	 */
	private static boolean isActionSequenceConsistent(NPBeacon beacon, String type) {
		NPBeaconAction lastAction = getLastAction(beacon.getId());

		if (lastAction != null) {
			if (lastAction.getAction().equals(BeaconHelper.MESSAGE_TYPE_ENTER)) {
				if (type == BeaconHelper.MESSAGE_TYPE_ENTER) {
					LanvazoLogger.logMethodExit(TAG, "triggerBeaconNotification",
							"Beacon message not triggered because there was no " +
									"[EXIT] between two [ENTER]s");
					return false;
				}
			} else if (lastAction.getAction().equals(BeaconHelper.MESSAGE_TYPE_EXIT)) {
				if (type == BeaconHelper.MESSAGE_TYPE_EXIT) {
					LanvazoLogger.logMethodExit(TAG, "triggerBeaconNotification",
							"Beacon message not triggered because there was no " +
									"[ENTER] between two [EXIT]s");
					return false;
				} else if (type == BeaconHelper.MESSAGE_TYPE_ENTER) {
					// After an EXIT, an ENTER is only triggered if the
					// beacon's frequency has elapsed

					int minutesFromLastAction = getMinutesFromLastAction(lastAction);

					// With a frequency of 10, an ENTER 7 minutes after the last EXIT is suppressed
					// (7 < 10); at 10 minutes or more it goes through.
					if (minutesFromLastAction < beacon.getFrequency()) {
						LanvazoLogger.logMethodExit(TAG, "triggerBeaconNotification",
								"Beacon message not triggered, last [" + type +
										"] action was " + String.valueOf(minutesFromLastAction) +
										" minutes ago and frequency is " +
										String.valueOf(beacon.getFrequency()));

						return false;
					}
				}
			}
		}

		return true;
	}
}
