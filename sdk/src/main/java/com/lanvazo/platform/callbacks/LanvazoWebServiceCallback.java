/*
 * Delivers an untyped Object result on success, or a LanvazoException otherwise.
 */
package com.lanvazo.platform.callbacks;

import com.lanvazo.platform.LanvazoException;

public interface LanvazoWebServiceCallback {
    void onSuccess(Object data);

    void onFailure(LanvazoException e);
}
