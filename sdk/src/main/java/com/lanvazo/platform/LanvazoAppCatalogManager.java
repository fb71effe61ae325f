package com.lanvazo.platform;

import com.lanvazo.platform.callbacks.LanvazoCallback;
import com.lanvazo.platform.ws.RestClient;

import es.welvavia.lanvazo.common.beans.appcatalog.PlayStoreAppBean;
import es.welvavia.lanvazo.common.requests.appcatalog.GetPlayStoreInformationRequest;
import es.welvavia.lanvazo.common.responses.common.LanvazoResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** This class is used to access all the app catalog web services. */
public final class LanvazoAppCatalogManager {

    /** Log tag. */
    private static final String TAG = "LanvazoAppCatalogManager";

    /** Constructor, cannot be instantiated from outside of the library. */
    protected LanvazoAppCatalogManager() {
    }

    /**
     * Gets the Google Play Store information of the given android packages list.
     *
     * @param packages         The list of packages to get Google Play Store information about.
     * @param lanvazoCallback  The callback to call when the request is finished.
     *                         In case of success, the callback function will get as argument
     *                         the list of {@link PlayStoreAppBean} containing the Google Play Store
     *                         information.
     */
    public void getPlayStoreInformation(List<String> packages, final LanvazoCallback<List<PlayStoreAppBean>> lanvazoCallback) {
        // The matching exit or error log is written only inside the asynchronous callback, not
        // when this method returns.
        LanvazoLogger.logMethodEnter(TAG, "getPlayStoreInformation");

        // The request runs asynchronously. Exactly one of success or failure calls back into
        // lanvazoCallback.
        RestClient.get().getPlayStoreInformation(new GetPlayStoreInformationRequest(packages),
                new Callback<LanvazoResponse<List<PlayStoreAppBean>>>() {
                    @Override
                    public void success(LanvazoResponse<List<PlayStoreAppBean>> nbResponse, Response response) {
                        LanvazoLogger.logMethodExit(TAG, "getPlayStoreInformation");
                        // Only the data field of the response envelope is passed on. A null data
                        // value is passed through unchanged.
                        lanvazoCallback.onSuccess(nbResponse.getData());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Every Retrofit failure, whether network or HTTP, is reported as
                        // WS_INVOCATION_ERROR, and its cause is kept for the caller.
                        LanvazoLogger.logMethodError(TAG, "getPlayStoreInformation", error.getMessage());
                        lanvazoCallback.onFailure(new LanvazoException(error.getMessage(),
                                LanvazoException.ErrorType.WS_INVOCATION_ERROR, error.getCause()));
                    }
                });
    }


}
