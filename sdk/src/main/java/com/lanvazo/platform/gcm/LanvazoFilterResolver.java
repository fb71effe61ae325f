/*
 * Decides whether all the filters in a notification payload that must be checked on the device
 * pass, and reports one combined boolean through a listener. init must run first to store a
 * context and the client's location manager. resolveFilters counts the mobile filters, then checks
 * each one. Past-location filters are checked at once against location history, and
 * current-location filters are checked later through a LocationHelper fix. Each result is AND-ed
 * into a shared flag under a class-wide lock, and the listener is called when the pending count
 * reaches zero.
 */
package com.lanvazo.platform.gcm;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoException;
import com.lanvazo.platform.location.LocationHelper;
import com.lanvazo.platform.location.LanvazoLocationManager;

import es.welvavia.lanvazo.common.beans.notifications.Payload;
import es.welvavia.lanvazo.common.beans.notifications.filters.Filter;
import es.welvavia.lanvazo.common.beans.notifications.filters.LocationFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.PastLocationFilter;

abstract class LanvazoFilterResolver{

    /**
     * Set only by init; repeated init calls keep the first context and manager.
     */
    private static boolean sInitialized;
    private static Context sContext;
    private static LanvazoLocationManager sLocationManager;

    /**
     * onFilterResolved gets the payload back with the combined mobile result; onError is used here
     * only when the resolver was not initialized.
     */
    public interface LanvazoFilterResolutionListener{
        void onFilterResolved (Payload payload, boolean filterResult);
        void onError(LanvazoException ex);
    }

    public static void init(Context context) throws LanvazoException {

        if (sInitialized){
            return;
        }

        sContext = context;

        sLocationManager = LanvazoClient.getLocationManager();

        sInitialized = true;
    }

    /**
     * Server-resolved filters are skipped. If there are no mobile filters, the listener gets true
     * at once, on the caller's thread.
     */
    public static final void resolveFilters (final Payload payload, final LanvazoFilterResolutionListener listener){

        if (!sInitialized){
            listener.onError(new LanvazoException("LanvazoFilterResolver not initialized"));
            return;
        }

        // Start from true so that AND-ing each filter result leaves true only if every filter
        // passes. Count and result belong to this payload, so payloads resolved at the same time
        // don't mix.
        final boolean[] filterResponse = {true};
        final int[] numPendingFilters = {0};

        // The full count is taken before any filter is checked, so synchronous results cannot
        // bring it to zero early. For example, two mobile filters start the count at 2, and only
        // the second finished result calls the listener.
        for (Filter filter: payload.getFilters()){
            if (filter.getSolvertype() == Filter.FilterSolverType.MOBILE)
                ++numPendingFilters[0];

        }

        if (numPendingFilters[0] == 0){ //no filters to resolve
            listener.onFilterResolved(payload, filterResponse[0]);
            return;
        }

        for (Filter filter: payload.getFilters()){

            if (filter.getSolvertype() == Filter.FilterSolverType.SERVER){
                continue;
            }

            switch (filter.getType()){
                case PAST_LOCATION:
                {
                    PastLocationFilter plf = (PastLocationFilter) filter;

                    // Checks whether stored location history puts the device within the radius of
                    // this point between the begin and end dates; the answer is ready at once.
                    boolean pastLocationMatch = sLocationManager.hasBeenInLocation(
                            new LatLng (plf.getLatitude(), plf.getLongitude()),
                            plf.getRadius().floatValue(),
                            plf.getBeginDate(),
                            plf.getEndDate());

                    // The lock is shared with the asynchronous location callbacks, which update
                    // the same count and flag.
                    synchronized (LanvazoFilterResolver.class) {
                        filterResponse[0] &= pastLocationMatch;
                        --numPendingFilters[0];

                        if (numPendingFilters[0] == 0)
                            listener.onFilterResolved(payload, filterResponse[0]);
                    }
                    break;
                }
                case LOCATION:
                {
                    final LocationFilter lf = (LocationFilter) filter;

                    final Location filterLocation = new Location("filter");
                    filterLocation.setLatitude(lf.getLatitude());
                    filterLocation.setLongitude(lf.getLongitude());
                    // The filter's radius is carried as the location's accuracy when it is
                    // compared with the current fix.
                    filterLocation.setAccuracy(lf.getRadius().floatValue());

                    LocationHelper helper = new LocationHelper(sContext,
                            new LocationHelper.LocationHelperListener() {
                                @Override
                                public void onGetCurrentLocation(Location currentLocation) {

                                    boolean locationMatch = LocationHelper.locationsMatch(currentLocation, filterLocation);

                                    synchronized (LanvazoFilterResolver.class){
                                        filterResponse[0] = filterResponse[0] & locationMatch;
                                        --numPendingFilters[0];

                                        if (numPendingFilters[0] == 0)
                                            listener.onFilterResolved(payload, filterResponse[0]);
                                    }
                                }

                                @Override
                                public void onError(LanvazoException ex) {
                                    // A failed location fix counts as a non-matching filter. The
                                    // result becomes false, but the count still drops so the
                                    // listener is still told.
                                    synchronized (LanvazoFilterResolver.class){
                                        filterResponse[0] = false;

                                        --numPendingFilters[0];

                                        if (numPendingFilters[0] == 0)
                                            listener.onFilterResolved(payload, filterResponse[0]);
                                    }

                                }
                            });

                    // Only starts the fix; one of the callbacks above gets the result later, so
                    // the loop goes on without waiting.
                    helper.obtainAccurateLocation();

                    break;
                }
                default:
                    break;
            }
        }
    }
}
