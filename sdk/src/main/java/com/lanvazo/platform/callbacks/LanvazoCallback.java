package com.lanvazo.platform.callbacks;

import com.lanvazo.platform.LanvazoException;

/**
 * This will be fired on any asynchronous call that returns something to the caller
 * For asynchronous calls that do not need to return anything, please see {@link LanvazoRegistrationCallback}
 */
public interface LanvazoCallback<T> {

    /**
     * Whenever the request is returned from server
     *
     * @param data The data returned
     */
    void onSuccess(T data);

    /**
     * Whenever the request has failed because of some reason
     *
     * @param e the exception thrown
     */
    void onFailure(LanvazoException e);
}
