/*
 * Reacts to Bluetooth adapter state broadcasts by pausing or resuming beacon monitoring through
 * LanvazoBeaconManager. Only ACTION_STATE_CHANGED is handled, and only the OFF and ON states
 * change anything; the transitional states are just logged.
 */
package com.lanvazo.platform.beacons;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoLogger;

public class LanvazoBluetoothReceiver extends BroadcastReceiver {

    private static final String TAG = "LanvazoBluetoothReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LanvazoBeaconManager beaconManager = LanvazoClient.getBeaconManager();


        if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing state extra yields BluetoothAdapter.ERROR, which matches no case and is
            // ignored.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    LanvazoLogger.logGeneric(TAG,"Bluetooth was turned off");
                    // Acts only when the beacon manager reports that it is monitoring, so a
                    // manager that never started is left idle.
                    if(beaconManager.isMonitoring()) {
                        LanvazoLogger.logGeneric(TAG,"Stopping BLE monitoring because Bluetooth was turned off");
                        beaconManager.doStopMonitoring();
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    LanvazoLogger.logGeneric(TAG,"Bluetooth turning off");
                    break;
                case BluetoothAdapter.STATE_ON:
                    LanvazoLogger.logGeneric(TAG,"Bluetooth was turned on");
                    // The same isMonitoring check gates the restart, so scanning resumes only for
                    // a manager still flagged as monitoring.
                    if(beaconManager.isMonitoring()) {
                        LanvazoLogger.logGeneric(TAG, "Resuming BLE monitoring because Bluetooth was turned on");
                        beaconManager.doStartMonitoring();
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    LanvazoLogger.logGeneric(TAG,"Bluetooth turning on");
                    break;
            }
        }
    }


}
