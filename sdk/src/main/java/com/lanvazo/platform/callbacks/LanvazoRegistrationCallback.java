package com.lanvazo.platform.callbacks;

import com.lanvazo.platform.LanvazoException;

/**
 * Callback for asynchronous calls that report only completion or failure and return no data to the
 * caller.
 */
public interface LanvazoRegistrationCallback {
    /**
     * Whenever the request is returned from server
     */
    void onSuccess();

    /**
     * Whenever the request has failed because of some reason
     *
     * @param e the exception thrown
     */
    void onFailure(LanvazoException e);
}
