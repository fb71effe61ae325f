package com.lanvazo.platform;

/** Exception thrown by the library when a system error occurs. These kind of exceptions
 * are not due to programming errors but to a system failure at any point (network, operating
 * system, hardware, etc). */
public class LanvazoException extends Exception {

    /** UID. */
    private static final long serialVersionUID = 161225836647711788L;

    /** All the possible error types. */
    public enum ErrorType {

        /** Network not available. */
        NO_NETWORK,

        /** An error occured trying to call a WS. */
        WS_INVOCATION_ERROR,

        /** Initialization error produced by the presence of an invalid or not parseable config file. */
        CONFIGURATION_FILE_ERROR,

        /** Error happened when instantiating a custom Notification Manager. */
        CUSTOM_NOTIFICATION_MANAGER_ERROR,

        /** The client is not initialized. */
        CLIENT_NOT_INITIALIZED_ERROR,

        /** The client is GooglePlayServices is not available. */
        GOOGLE_PLAY_SERVICES_ERROR,

        /** Initialization error. */
        INITIALIZATION_ERROR,

        /** Bluetooth adapter is not on. */
        BLUETOOTH_OFF,

        /** Bluetooth LE is not supported but Bluetooth adapter is not null. */
        BLUETOOTH_LE_UNSUPPORTED,

        /** Android version is not compatible to use lanvaZo library. */
        UNSUPPORTED_ANDROID_VERSION

    }

    /** Error type. */
    private ErrorType errorType;

    /** Original exception. */
    private Throwable exception;

    /**
     * Gets the error type.
     *
     * @return  The error type.
     */
    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * Gets the original exception.
     *
     * @return  The original exception.
     */
    public Throwable getException() {
        return exception;
    }

    /**
     * Parameterized constructor, instantiates the object with the values given.
     *
     * @param   errorMessage
     *              The error message associated to this exception.
     * @param   errorType
     *              The type of error. Various codes are available to classify the errors thrown by the library
     * @param   throwable
     *              The original exception thrown that caused this exception to be thrown.
     */
    public LanvazoException(String errorMessage, ErrorType errorType, Throwable throwable) {

        // The cause is passed to the superclass as well, so getCause() and getException() return
        // the same throwable.
        super(errorMessage, throwable);

        this.errorType = errorType;
        exception = throwable;
    }

    /**
     * Parameterized constructor, instantiates the object with the values given.
     *
     * @param   errorMessage
     *              The error message associated to this exception.
     * @param   errorType
     *              The type of error. Various codes are available to classify the errors thrown by the library
     */
    public LanvazoException(String errorMessage, ErrorType errorType) {

        // With this constructor the exception has no cause.
        super(errorMessage);

        this.errorType = errorType;
        exception = null;
    }

    /**
     * Parameterized constructor, instantiates the object with the values given.
     *
     * @param   errorMessage
     *              The error message associated to this exception.
     */
    public LanvazoException(String errorMessage) {

        super(errorMessage);

        // Callers must allow for a null error type from this constructor. init() uses it when Play
        // Services fails and the context is not an Activity.
        errorType = null;
        exception = null;
    }

}
