/*
 * Public entry point for beacon features: builds on BeaconHelper, whose context it sets on
 * construction. startMonitoring checks device support and Bluetooth, starts LanvazoBeaconService
 * in monitoring mode, enables the LanvazoBluetoothReceiver component and persists a monitoring
 * flag in default SharedPreferences. stopMonitoring undoes these steps only when that flag is set.
 * loadBeaconsFromServer fetches the app's beacons and stores them through
 * BeaconHelper.saveBeacons; the other methods read or clear the stored beacons and actions.
 */
package com.lanvazo.platform.beacons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.beans.LanvazoBeacon;
import com.lanvazo.platform.beans.LanvazoBeaconAction;
import com.lanvazo.platform.callbacks.LanvazoCallback;
import com.lanvazo.platform.database.DatabaseHelper;
import com.lanvazo.platform.db.NPBeacon;
import com.lanvazo.platform.db.NPBeaconAction;
import com.lanvazo.platform.db.NPBeaconActionDao;
import com.lanvazo.platform.db.NPBeaconDao;
import com.lanvazo.platform.ws.RestClient;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import es.welvavia.lanvazo.common.beans.beacon.BeaconBean;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LanvazoBeaconManager {

	private static final String TAG = "LanvazoBeaconManager";

	/**
	 * Key of the monitoring flag in the app's default SharedPreferences, read by isMonitoring and
	 * written by setMonitoring.
	 */
	private static String KEY_IS_MONITORING = "IS_MONITORING";

	private Context mContext;

	public LanvazoBeaconManager(Context context) {
		// We always get hold of the application's context: otherwise we risk
		// leaking some already-dead activities' contexts
		mContext = context.getApplicationContext();
		BeaconHelper.init(mContext);
	}

	/**
	 * Treats the DEFAULT state as already enabled, so the component is changed only when it was
	 * explicitly disabled; DONT_KILL_APP keeps the running process alive during the change.
	 */
	private void registerReceiver() {
		int rcvEnabled = mContext.getPackageManager().getComponentEnabledSetting(
				new ComponentName(mContext, LanvazoBluetoothReceiver.class));

		if (rcvEnabled == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
				|| rcvEnabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			return;
		}

		mContext.getPackageManager().setComponentEnabledSetting(
				new ComponentName(mContext, LanvazoBluetoothReceiver.class),
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Skips the call when the receiver is already disabled; otherwise switches it off without
	 * killing the app.
	 */
	private void unregisterReceiver() {
		int rcvEnabled = mContext.getPackageManager().getComponentEnabledSetting(
				new ComponentName(mContext, LanvazoBluetoothReceiver.class));

		if (rcvEnabled == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
			return;
		}

		mContext.getPackageManager().setComponentEnabledSetting(
				new ComponentName(mContext, LanvazoBluetoothReceiver.class),
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * All recorded actions for one beacon, newest first; the synced flag shows whether the server
	 * trigger succeeded for that action.
	 */
	public List<LanvazoBeaconAction> getActionsForBeacon(Long idBeacon) {
		QueryBuilder<NPBeaconAction> qb = DatabaseHelper.getBeaconActionDao().queryBuilder();
		qb.where(NPBeaconActionDao.Properties.IdBeacon.eq(idBeacon))
		.orderDesc(NPBeaconActionDao.Properties.Date);

		Query<NPBeaconAction> query = qb.build();
		List<NPBeaconAction> list = query.list();

		List<LanvazoBeaconAction> returnList = new ArrayList<LanvazoBeaconAction>(list.size());

		for (NPBeaconAction npBeaconAction : list) {
			returnList.add(new LanvazoBeaconAction(npBeaconAction.getDate(),
					npBeaconAction.getAction(),
					npBeaconAction.getSynced(),
					npBeaconAction.getIdBeacon()));
		}

		return returnList;
	}


	/**
	 * Beacons deactivated because the server no longer lists them are left out.
	 */
	public List<LanvazoBeacon> getBeacons() {
		NPBeaconDao beaconDao = DatabaseHelper.getBeaconDao();
		List<NPBeacon> dbBeacons = beaconDao.loadAll();
		List<LanvazoBeacon> beacons = new ArrayList<LanvazoBeacon>();

		for (NPBeacon npBeacon : dbBeacons) {
			if (npBeacon.getActive()) {
				beacons.add(BeaconHelper.getBeaconFromNpBeacon(npBeacon));
			}
		}

		return beacons;
	}

	/**
	 * The callback receives the number of beacons the server returned, after they have been saved
	 * locally.
	 */
	public void loadBeaconsFromServer(final LanvazoCallback<Integer> callback) {
		LanvazoLogger.logMethodEnter(TAG, "loadBeaconsFromServer");
		RestClient.get().getBeaconsForApp(
				new Callback<LanvazoResponse<List<BeaconBean>>>() {
					@Override
					public void success(LanvazoResponse<List<BeaconBean>> nbResponse, Response response) {
						LanvazoLogger.logMethodExit(TAG, "loadBeaconsFromServer");

						// Update the DB with all the beacons received from the server
						BeaconHelper.saveBeacons(nbResponse.getData());
						callback.onSuccess(nbResponse.getData().size());
					}

					@Override
					public void failure(RetrofitError error) {
						LanvazoLogger.logMethodError(TAG, "loadBeaconsFromServer",
								error.getMessage());
						callback.onFailure(new LanvazoException(error.getMessage(),
								LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
					}
				});
	}

	/**
	 * Starts the monitoring for beacons.
	 *
	 * @throws LanvazoException
	 *             exception thrown in case there is an invalid Android version, Bluetooth LE
	 *             is not supported in the device or Bluetooth is disabled.
	 */
	public void startMonitoring() throws LanvazoException {
		// Any failed check throws before the service, receiver or flag is touched, so a failed
		// start changes nothing.
		BeaconHelper.checkBleCapabilities();

		if (!BeaconHelper.isBluetoothEnabled()) {
			throw new LanvazoException("Bluetooth is disabled", LanvazoException.ErrorType.BLUETOOTH_OFF);
		}

		doStartMonitoring();

		// Dynamically enabling the BLE Receiver
		registerReceiver();
		// The flag is written last, after the service start has been requested and the receiver
		// enabled.
		setMonitoring(true);
	}

	protected void doStartMonitoring() {
		Intent serviceIntent = new Intent(mContext.getApplicationContext(), LanvazoBeaconService.class);
		// The service is told its mode through an intent extra.
		serviceIntent.putExtra(LanvazoBeaconService.KEY_MODE, LanvazoBeaconService.MODE_MONITORING);
		mContext.startService(serviceIntent);
	}

	/**
	 * Stops the monitoring for beacons.
	 */
	public void stopMonitoring() {
		// The guard reads the persisted flag, so stopping works after a process restart, and does
		// nothing if monitoring was never started through this class.
		if (isMonitoring()) {
			setMonitoring(false);
			doStopMonitoring();
			unregisterReceiver();
		}
	}

	protected void doStopMonitoring() {
		mContext.stopService(new Intent(mContext.getApplicationContext(), LanvazoBeaconService.class));
	}

	private void setMonitoring(boolean isMonitoring) {
		SharedPreferences.Editor editor =
				PreferenceManager.getDefaultSharedPreferences(mContext).edit();
		editor.putBoolean(KEY_IS_MONITORING, isMonitoring);
		// commit writes synchronously, so isMonitoring sees the new value as soon as this returns.
		editor.commit();
	}

	/**
	 * @return true if monitoring for beacons has been started and not stopped since.
	 */
	public boolean isMonitoring() {
		return PreferenceManager.getDefaultSharedPreferences(mContext)
		.getBoolean(KEY_IS_MONITORING, false);
	}

	/**
	 * Checks if Bluetooth LE is supported by this device. Should be called prior to
	 * {@link #startMonitoring()}
	 *
	 * @return true if bluetooth LE is supported, false otherwise
	 */
	public boolean deviceSupportsBle() {
		// Checks only Android version and BLE support, so true does not mean startMonitoring will
		// succeed when Bluetooth is off.
		try {
			BeaconHelper.checkBleCapabilities();
			return true;
		} catch (LanvazoException ex) {
			return false;
		}
	}

	public void clearAllBeaconActions() {
		// Removes the action history of every beacon, so the next sighting of any beacon has no
		// history and passes the sequence check.
		DatabaseHelper.getBeaconActionDao().deleteAll();
	}
}
