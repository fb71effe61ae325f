/*
 * Runs beacon scanning in the background and turns sightings into enter and exit notifications
 * through BeaconHelper. onCreate registers the iBeacon parser and both notifiers. onStartCommand
 * stores the requested mode and binds to the AltBeacon BeaconManager. onBeaconServiceConnect then
 * opens one region per distinct UUID held by LanvazoClient's beacon manager. In monitoring mode,
 * entering a region starts a ranging pass that reports each beacon's major and minor and then
 * stops, and leaving reports an exit by UUID alone.
 */
package com.lanvazo.platform.beacons;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoLogger;
import com.lanvazo.platform.beans.LanvazoBeacon;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class LanvazoBeaconService extends Service implements BeaconConsumer {
    
    protected static final String TAG = "LanvazoBeaconService";

    private BeaconManager mBeaconManager;
    /**
     * Set in onStartCommand before bind, so onBeaconServiceConnect switches on the requested mode;
     * it defaults to 0, which is MODE_MONITORING.
     */
    private int mMode;
    
    public static final int MODE_MONITORING = 0;
    public static final int MODE_RANGING = 1;
    
    public static final String KEY_MODE = "MODE";

    /*
     * iBeacon packet layout: manufacturer prefix, UUID, major, minor and TX power.
     */
    private static final String BEACON_LAYOUT = "m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24";
    
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    /**
     * Monitoring regions carry only a UUID, so these callbacks switch ranging on and off for that
     * UUID to identify the beacons inside.
     */
    private final MonitorNotifier mMonitorNotifier = new MonitorNotifier() {
        @Override
        public void didEnterRegion(Region region) {
            LanvazoLogger.logGeneric(TAG, ">>> Enter region " + region.getUniqueId());
            
            try {
                LanvazoLogger.logGeneric(TAG, "*** Start ranging on region with UUID " + region.getId1());
                // Null major and minor match every beacon under the UUID. The unique id must equal
                // the one built by the stop calls, since the library matches regions by unique id.
                mBeaconManager.startRangingBeaconsInRegion(new Region("lanvaZoRegion_Ranging_" + region.getId1(), region.getId1(), null, null));
            } catch (RemoteException e) {
                LanvazoLogger.logGenericError(TAG, "Cannot start scanning for beacons: " + e.getMessage());
            }
        }


        @Override
        public void didExitRegion(Region region) {
            
            LanvazoLogger.logGeneric(TAG, "<<<  Exit region " + region.getUniqueId());
    
            // The exit carries only the UUID, because a monitoring region has no major or minor.
            BeaconHelper.triggerBeaconNotification(region.getId1().toString(), BeaconHelper.MESSAGE_TYPE_EXIT);
    
            try {
                LanvazoLogger.logGeneric(TAG, "*** Stop ranging on region with UUID " + region.getId1());
                mBeaconManager.stopRangingBeaconsInRegion(new Region("lanvaZoRegion_Ranging_" + region.getId1(), region.getId1(), null, null));
            } catch (RemoteException e) {
                LanvazoLogger.logGenericError(TAG, "Cannot start scanning for beacons: " + e.getMessage());
            }
        }


        @Override
        public void didDetermineStateForRegion(int state, Region region) {
            LanvazoLogger.logGeneric(TAG, "???  Determine state for region " + region.getUniqueId() + " => " + String.valueOf(state));
        }
    };
    
    /**
     * Notifies every beacon in the batch, then stops ranging that region once anything was seen;
     * an empty batch leaves ranging running until a beacon shows up.
     */
    private final RangeNotifier mRangeNotifier = new RangeNotifier() {
        @Override
        public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
            for (Beacon beacon : collection) {
                
                LanvazoLogger.logGeneric(TAG, "!!! I see a beacon! ( " + beacon.getBluetoothName() + ") => " + beacon.getId1() + " | " + beacon.getId2() + " | " + beacon.getId3());
                
                // Major and minor are the second and third identifiers of BEACON_LAYOUT, so a
                // beacon with major 1 and minor 7 under UUID U yields an ENTER notice (U, 1, 7).
                BeaconHelper.triggerBeaconNotification(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt(), BeaconHelper.MESSAGE_TYPE_ENTER);
            }
            
            if (collection.size() > 0) {

                try {
                    LanvazoLogger.logGeneric(TAG, "*** Stop ranging on region with UUID " + region.getId1());
                    mBeaconManager.stopRangingBeaconsInRegion(new Region("lanvaZoRegion_Ranging_" + region.getId1(), region.getId1(), null, null));
                } catch (RemoteException e) {
                    LanvazoLogger.logGenericError(TAG, "Cannot start scanning for beacons: " + e.getMessage());
                }
            }
            
        }
    };
    
    /**
     * Must run before bind so the parser and both notifiers are in place when callbacks arrive.
     */
    private void initBeaconManager() {
        
        mBeaconManager = BeaconManager.getInstanceForApplication(this);
        mBeaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(BEACON_LAYOUT));
    
        mBeaconManager.setRangeNotifier(mRangeNotifier);
        mBeaconManager.setMonitorNotifier(mMonitorNotifier);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        
        LanvazoLogger.logGeneric(TAG, "lanvaZo Beacon Service Created");
        
        initBeaconManager();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The containsKey check matters because getInt returns 0 for a missing key, which would
        // pass as MODE_MONITORING. Values outside 0..1, such as 2, also fail.
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey(LanvazoBeaconService.KEY_MODE) || intent.getExtras().getInt(LanvazoBeaconService.KEY_MODE) > MODE_RANGING || intent.getExtras().getInt(LanvazoBeaconService.KEY_MODE) < MODE_MONITORING) {
            LanvazoLogger.logGenericError(TAG, "lanvaZo Beacon Service needs a valid MODE to operate");
            this.stopSelf();
            return Service.START_STICKY;
        }
    
        mMode = intent.getExtras().getInt(LanvazoBeaconService.KEY_MODE);
    
        LanvazoLogger.logMethodEnter(TAG, "LanvazoBeaconService", "Service started");
    
        if (mBeaconManager == null) {
            initBeaconManager();
        }

        // Scanning begins only when the library calls onBeaconServiceConnect after this bind.
        mBeaconManager.bind(this);
        
        // If the process is killed, the system restarts the service with this same intent, which
        // restores the mode.
        return START_REDELIVER_INTENT;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    
        LanvazoLogger.logMethodExit(TAG, "LanvazoBeaconService", "Service stopped");
    
        mBeaconManager.unbind(this);
    }
    

    @Override
    public void onBeaconServiceConnect() {

        LanvazoLogger.logGeneric(TAG, "lanvaZo Beacon Service Connected");
        
        List<LanvazoBeacon> lanvazoBeacons = LanvazoClient.getBeaconManager().getBeacons();
        
        // With no beacons to watch, the service stops itself without opening any region.
        if (lanvazoBeacons.size() == 0) {
            LanvazoLogger.logMethodExit(TAG, "LanvazoBeaconService", "Service stopped because there are no beacons to monitor");    
            stopSelf();
            return;    
        }
        
        // The set collapses beacons sharing a UUID into one region: (U1,1,1), (U1,1,2) and
        // (U2,3,4) give regions U1 and U2.
        Set<String> uuids = new HashSet<>();
    
        for (LanvazoBeacon lanvazoBeacon : lanvazoBeacons) {
            uuids.add(lanvazoBeacon.getUuid());
        }
        
        try {
            // A RemoteException ends the loop, so UUIDs after the failing one are not started.
            switch (mMode) {
                case MODE_MONITORING:
                    for (String uuid: uuids) {
                        LanvazoLogger.logGeneric(TAG, "Start monitoring on region with UUID " + uuid);
                        mBeaconManager.startMonitoringBeaconsInRegion(new Region("lanvaZoRegion_Monitoring_" + uuid, Identifier.parse(uuid), null, null));
                    }
                    
                    break;
    
                case MODE_RANGING:
                    for (String uuid: uuids) {
                        LanvazoLogger.logGeneric(TAG, "Start ranging on region with UUID " + uuid);
                        mBeaconManager.startRangingBeaconsInRegion(new Region("lanvaZoRegion_Ranging_" + uuid, Identifier.parse(uuid), null, null));
                    }
                    
                    break;
            }

        } catch (RemoteException e) {
            LanvazoLogger.logGenericError(TAG, "Cannot start scanning for beacons: " + e.getMessage());
        }
    }



}
