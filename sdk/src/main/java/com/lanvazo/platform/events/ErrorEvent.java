package com.lanvazo.platform.events;

import com.lanvazo.platform.LanvazoException;

/**
 * Event that carries a LanvazoException (or any of its subclasses) for error notifications
 */
public class ErrorEvent {

    private LanvazoException exception;

    /**
     * The exception is stored as given and returned unchanged by getException.
     */
    public ErrorEvent (LanvazoException exception){
        this.exception = exception;
    }

    public LanvazoException getException() {
        return exception;
    }
}
