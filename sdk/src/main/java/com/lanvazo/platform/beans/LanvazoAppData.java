/*
 * Holds app-level setup values: app name, secret, gcmSender, a notification manager name and a
 * LanvazoConfiguration of customization options.
 */
package com.lanvazo.platform.beans;

public class LanvazoAppData {

    /**
     * Name, secret and gcmSender have no setters, so they keep the values given to the
     * constructor; only the notification manager and the configuration can be replaced.
     */
    private String appName;
    private String appSecret;
    private String gcmSender;
    private String notificationManager;
    private LanvazoConfiguration customizationOptions;

    public String getNotificationManager() {
        return notificationManager;
    }

    public void setNotificationManager(String notificationManager) {
        this.notificationManager = notificationManager;
    }

    /**
     * Paired with getCustomization, which returns this same object.
     */
    public void setCustomizationParameters(LanvazoConfiguration customizationOptions) {
        this.customizationOptions = customizationOptions;
    }

    public LanvazoConfiguration getCustomization() {
        return customizationOptions;
    }

    public String getGcmSender() {
        return gcmSender;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSecret() {
        return appSecret;
    }


    public LanvazoAppData(String appName, String appSecret, String gcmSender,String notificationManager, LanvazoConfiguration customizationOptions) {
        this.appName = appName;
        this.appSecret = appSecret;
        this.gcmSender = gcmSender;
        this.notificationManager = notificationManager;
        this.customizationOptions = customizationOptions;
    }
}
