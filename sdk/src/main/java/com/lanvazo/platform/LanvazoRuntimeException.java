/*
 * Unchecked exception carrying a RuntimeErrorType and an optional cause stored separately from the
 * standard one.
 */
package com.lanvazo.platform;

public class LanvazoRuntimeException extends RuntimeException {

    /**
     * Categories that callers can read back through getErrorType.
     */
    public enum RuntimeErrorType {
        ILLEGAL_STATE, REST_NOT_INITIALIZED;
    }

    private RuntimeErrorType errorType;

    /**
     * Set only by the three-argument constructor; super receives just the message, so getCause()
     * does not return this value.
     */
    private Throwable exception;

    private static final long serialVersionUID = -1994513746889087832L;

    /**
     * @return the exception
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * @return the errorType
     */
    public RuntimeErrorType getErrorType() {
        return errorType;
    }

    public LanvazoRuntimeException(String errorMsg, RuntimeErrorType type) {
        super(errorMsg);
        this.errorType = type;
    }

    public LanvazoRuntimeException(String errorMsg, RuntimeErrorType type,
                            Throwable ex) {
        super(errorMsg);
        this.errorType = type;
        this.exception = ex;
    }


}
