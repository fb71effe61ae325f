package com.lanvazo.platform.beans;

/**
 * The registered user of this installation, as last sent to lanvaZo: alias, installation id, GCM
 * token and the library version that registered it.
 */
public class LanvazoUser {

    private String alias;

    private String deviceId;

    private String gcmToken;

    private String libraryVersion;

    /**
     * There are no setters. A new alias or token needs a new instance.
     */
    public LanvazoUser(String alias, String deviceId, String gcmToken, String libraryVersion) {
        this.alias = alias;
        this.deviceId = deviceId;
        this.gcmToken = gcmToken;
        this.libraryVersion = libraryVersion;
    }

    public String getAlias() {
        return alias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public String getLibraryVersion() {
        return libraryVersion;
    }
}
