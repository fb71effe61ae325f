/*
 * Stand-in for the Google Play services client (see README). The fused provider takes its
 * locations from Android's LocationManager: high accuracy from GPS, balanced from the network,
 * low power from the passive provider; a request stops at its expiration. Tracking fixes reach a PendingIntent under the extra
 * com.google.android.location.LOCATION, as the real client sends them.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static final class FusedLocationProviderApi {

        public static final String KEY_LOCATION_CHANGED = "com.google.android.location.LOCATION";

        private static final String[] PROVIDERS = {
                LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER
        };

        private final Map<PendingIntent, android.location.LocationListener> trackers = new HashMap<>();

        private FusedLocationProviderApi() {
        }

        private static String provider(LocationRequest request) {
            switch (request.getPriority()) {
                case LocationRequest.PRIORITY_HIGH_ACCURACY:
                    return LocationManager.GPS_PROVIDER;
                case LocationRequest.PRIORITY_LOW_POWER:
                    return LocationManager.PASSIVE_PROVIDER;
                default:
                    return LocationManager.NETWORK_PROVIDER;
            }
        }

        /** The newest location any provider knows, or null. */
        public Location getLastLocation(GoogleApiClient client) {
            Location last = null;
            for (String provider : PROVIDERS) {
                Location location = locationManager(client.getContext()).getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            return last;
        }

        /**
         * The client need not be connected in this stub, unlike Play services, which throws
         * IllegalStateException when a location request is made on a client that is not yet
         * connected.
         */
        public void requestLocationUpdates(GoogleApiClient client, final LocationRequest request,
                                           final LocationListener listener) {
            final LocationManager manager = locationManager(client.getContext());
            final android.location.LocationListener forward = new ForwardingListener() {
                private int updates;

                @Override
                public void onLocationChanged(Location location) {
                    if (++updates >= request.getNumUpdates()) {
                        manager.removeUpdates(this);
                    }
                    listener.onLocationChanged(location);
                }
            };
            // The request's interval is ignored and fixes are asked for at the fastest interval,
            // unlike Play services, which aims at the interval and uses the fastest one only as a
            // bound.
            manager.requestLocationUpdates(provider(request), request.getFastestInterval(), 0, forward,
                    Looper.getMainLooper());
            if (request.getExpirationDuration() != Long.MAX_VALUE) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        manager.removeUpdates(forward);
                    }
                }, request.getExpirationDuration());
            }
        }

        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                           final PendingIntent callbackIntent) {
            final Context context = client.getContext();
            removeLocationUpdates(client, callbackIntent);
            android.location.LocationListener tracker = new ForwardingListener() {
                @Override
                public void onLocationChanged(Location location) {
                    try {
                        callbackIntent.send(context, 0, new Intent().putExtra(KEY_LOCATION_CHANGED, location));
                    } catch (PendingIntent.CanceledException e) {
                        locationManager(context).removeUpdates(this);
                    }
                }
            };
            trackers.put(callbackIntent, tracker);
            // This PendingIntent request ignores numUpdates and the expiration, unlike Play
            // services, which honours both whatever receives the fixes.
            locationManager(context).requestLocationUpdates(provider(request), request.getFastestInterval(), 0,
                    tracker, Looper.getMainLooper());
        }

        public void removeLocationUpdates(GoogleApiClient client, PendingIntent callbackIntent) {
            android.location.LocationListener tracker = trackers.remove(callbackIntent);
            if (tracker != null) {
                locationManager(client.getContext()).removeUpdates(tracker);
            }
        }

        private static LocationManager locationManager(Context context) {
            return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        private abstract static class ForwardingListener implements android.location.LocationListener {
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }
    }
}
