package com.lanvazo.platform;

import com.lanvazo.platform.callbacks.LanvazoCallback;
import com.lanvazo.platform.helpers.ConfigurationHelper;
import com.lanvazo.platform.ws.RestClient;

import es.welvavia.lanvazo.common.requests.group.CreateGroupMobileRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** This class is to allow creating groups.
 * @deprecated
 */
@Deprecated
public final class LanvazoGroupManager {

    /** Log tag. */
    private static final String TAG = "LanvazoGroupManager";

    /** Constructor, cannot be instantiated from outside of the library. */
    protected LanvazoGroupManager() {
    }

    /**
     * Allows creating a group with a name and a list of filters associated to the group.
     * In case of success the id of the group created will be returned as result of the callback.
     *
     * @param   name
     *              String identifier that represents the group.
     * @param   filters
     *              List of objects. It may be a list of Strings, integers Or a mixed list.
     * @param   lanvazoCallback
     *              The lanvazo client callback to be called when the request is finished.
     */
    @SuppressWarnings("rawtypes")
    public void createGroup(String name, List<Object> filters, final LanvazoCallback lanvazoCallback) {
        // Logs the group name only when debug mode is on.
        LanvazoLogger.logMethodEnter(TAG, "createGroup", name);
        // The group is created under the alias of the currently stored user.
        RestClient.get().createGroup(new CreateGroupMobileRequest(name, filters,
                ConfigurationHelper.getUserData().getAlias()),
                new Callback<LanvazoResponse<Integer>>() {
                    @Override
                    public void success(LanvazoResponse<Integer> nbResponse, Response response) {
                        LanvazoLogger.logMethodExit(TAG, "createGroup");
                        lanvazoCallback.onSuccess(nbResponse.getData());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failures are reported as WS_INVOCATION_ERROR, and the Retrofit cause is
                        // attached.
                        LanvazoLogger.logMethodError(TAG, "createGroup", error.getMessage());
                        lanvazoCallback.onFailure(new LanvazoException(error.getMessage(),
                                LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
                    }
                });
    }

}
