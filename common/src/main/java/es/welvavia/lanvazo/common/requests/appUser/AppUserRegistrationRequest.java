/*
 * Immutable request body whose five strings are set once by the constructor and read through
 * getters. Nothing is validated, so empty or null values pass through unchanged.
 */
package es.welvavia.lanvazo.common.requests.appUser;

/**
 * Registers one user of an app: alias, device type, GCM token, installation id and SDK version.
 */
public class AppUserRegistrationRequest {

    private String userName;

    private String deviceType;

    private String gcmToken;

    private String deviceId;

    private String libraryVersion;

    /**
     * All five parameters are Strings, so a call that swaps two of them compiles and sends the
     * values under the wrong names.
     */
    public AppUserRegistrationRequest(String userName, String deviceType, String gcmToken, String deviceId, String libraryVersion) {
        this.userName = userName;
        this.deviceType = deviceType;
        this.gcmToken = gcmToken;
        this.deviceId = deviceId;
        this.libraryVersion = libraryVersion;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLibraryVersion() {
        return libraryVersion;
    }
}
