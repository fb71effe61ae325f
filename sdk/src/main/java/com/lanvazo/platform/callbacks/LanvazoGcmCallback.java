/*
 * Delivers a registration id string on success, or a LanvazoException otherwise.
 */
package com.lanvazo.platform.callbacks;

import com.lanvazo.platform.LanvazoException;

public interface LanvazoGcmCallback {
    void onSuccess(String registrationId);

    void onFailure(LanvazoException e);
}
