package com.lanvazo.platform;

import android.util.Log;

/**
 * Lanvazo centralized logging mechanism.
 */
public class LanvazoLogger {

    /**
     * Lanvazo log tag.
     */
    private static final String TAG = "lanvaZo Platform";

    /**
     * Logs a method enter without parameters.
     *
     * @param className
     *            Class that calls the method.
     * @param methodName
     *            Name of the method.
     */
    public static void logMethodEnter(String className, String methodName) {
        // This unboxes a Boolean, so it throws a NullPointerException if setDebugMode was never
        // called. All the log methods share this precondition.
        if (LanvazoClient.isDebugMode()) {
            Log.i(TAG, new StringBuilder(">>> [").append(className).append("] Enter ").append(methodName).toString());
        }
    }

    /**
     * Logs a method enter with parameters.
     *
     * @param className
     *            Class that calls the method.
     * @param methodName
     *            Name of the method.
     * @param parameterDescription
     *            Parameters to log.
     */
    public static void logMethodEnter(String className, String methodName, String parameterDescription) {
        // Output only appears in debug mode. parameterDescription may be null and is then printed
        // as the text "null".
        if (LanvazoClient.isDebugMode()) {
            Log.i(TAG, new StringBuilder(">>> [").append(className).append("] Enter ").append(methodName)
                    .append(": ").append(parameterDescription).toString());
        }
    }

    /**
     * Logs a method exit without return value.
     *
     * @param className
     *            Class that calls the method.
     * @param methodName
     *            Name of the method.
     */
    public static void logMethodExit(String className, String methodName) {
        // Exit lines start with "<<<" so they can be paired with the ">>>" enter lines.
        if (LanvazoClient.isDebugMode()) {
            Log.i(TAG, new StringBuilder("<<< [").append(className).append("] Exit ").append(methodName).toString());
        }
    }

    /**
     * Logs a method exit with a return value.
     *
     * @param className
     *            Class that calls the method.
     * @param methodName
     *            Name of the method.
     * @param returnValue
     *            Returned value.
     */
    public static void logMethodExit(String className, String methodName, String returnValue) {
        // Logs at info level, like the enter lines.
        if (LanvazoClient.isDebugMode()) {
            Log.i(TAG, new StringBuilder("<<< [").append(className).append("] Exit ").append(methodName)
                    .append(": ").append(returnValue).toString());
        }
    }

    /**
     * Logs an error on method.
     *
     * @param className
     *            Class that calls the method.
     * @param methodName
     *            Name of the method.
     */
    public static void logMethodError(String className, String methodName) {
        // Error lines start with "!!!" and go to the error log level.
        if (LanvazoClient.isDebugMode()) {
            Log.e(TAG, new StringBuilder("!!! [").append(className).append("] Error ").append(methodName).toString());
        }

    }

    /**
     * Logs an error on method.
     *
     * @param className
     *            Class that calls the method.
     * @param methodName
     *            Name of the method.
     * @param message
     *            Error message.
     */
    public static void logMethodError(String className, String methodName, String message) {
        // A null message is printed as the text "null".
        if (LanvazoClient.isDebugMode()) {
            Log.e(TAG,
                    new StringBuilder("!!! [").append(className).append("] Error ").append(methodName).append(": ")
                            .append(message).toString());
        }

    }

    /**
     * Logs a message on method.
     *
     * @param className
     *            Class that calls the method.
     * @param message
     *            Log message.
     */
    public static void logGeneric(String className, String message) {
        // Generic messages go to the debug level, with the calling class in brackets.
        if (LanvazoClient.isDebugMode()) {
            Log.d(TAG, new StringBuilder("*** [").append(className).append("] ").append(message).toString());
        }

    }

    /**
     * Logs a message.
     *
     * @param message
     *            Log message.
     */
    public static void logGeneric(String message) {
        // This is the same as the method above, but with no class prefix.
        if (LanvazoClient.isDebugMode()) {
            Log.d(TAG, new StringBuilder("*** ").append(message).toString());
        }

    }

    /**
     * Logs an error.
     *
     * @param className
     *            Class that generates the error.
     * @param message
     *            Error message.
     */
    public static void logGenericError(String className, String message) {
        // Logs at error level with the class prefix. It uses no method name.
        if (LanvazoClient.isDebugMode()) {
            Log.e(TAG, new StringBuilder("!!! [").append(className).append("] ").append(message).toString());
        }

    }

    /**
     * Logs an error.
     *
     * @param message
     *            Error message.
     */
    public static void logGenericError(String message) {
        // Logs at error level with no class prefix.
        if (LanvazoClient.isDebugMode()) {
            Log.e(TAG, new StringBuilder("!!! ").append(message).toString());
        }

    }

}
