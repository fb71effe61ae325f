/*
 * Carries the customization options for notifications, dialogs and tracking that LanvazoAppData
 * hands on. These are the notification title and icon resources, dialog title text and colors,
 * vibrate, sound and LED switches with an LED color and sound resources, and two tracking
 * intervals. Every field is set at construction and can be changed later through its setter.
 */
package com.lanvazo.platform.beans;

public class LanvazoConfiguration {

    /**
     * Integer fields are boxed, so null is a legal value; the three boolean switches are
     * primitives and always true or false.
     */
    private Integer smallNotificationResource;
    private Integer bigNotificationResource;
    private String dialogTitle;
    private Integer dialogTitleColor;
    private Integer dialogTitleBackgroundColor;
    private String notificationTitle;
    private boolean vibrate;
    private boolean sound;
    private boolean controlLed;
    private Integer ledColor;
    /**
     * The array is stored as passed and getSoundResources returns that same array, so later
     * changes to it through any reference are seen by every holder.
     */
    private Integer[] soundResources;

    /**
     * No unit is fixed here; both values are stored and returned unchanged.
     */
    private Integer trackingInterval;
    private Integer trackingFastestInterval;
    

    /**
     * Parameter order differs from field order: notificationTitle comes first, then the small and
     * big resources, and the two tracking intervals come last, so positional callers must follow
     * this signature.
     */
    public LanvazoConfiguration(String notificationTitle, Integer smallNotificationResource, Integer bigNotificationResource, String dialogTitle, Integer dialogTitleColor, Integer dialogTitleBackgroundColor, boolean vibrate, boolean sound, boolean controlLed, Integer ledColor, Integer[] soundResources, Integer trackingInterval, Integer trackingFastestInterval) {
        this.smallNotificationResource = smallNotificationResource;
        this.bigNotificationResource = bigNotificationResource;
        this.notificationTitle = notificationTitle;
        this.dialogTitle = dialogTitle;
        this.dialogTitleColor = dialogTitleColor;
        this.dialogTitleBackgroundColor = dialogTitleBackgroundColor;
        this.vibrate = vibrate;
        this.sound = sound;
        this.controlLed = controlLed;
        this.ledColor = ledColor;
        this.soundResources = soundResources;
        this.trackingInterval = trackingInterval;
        this.trackingFastestInterval = trackingFastestInterval;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public Integer getDialogTitleBackgroundColor() {
        return dialogTitleBackgroundColor;
    }

    public Integer getDialogTitleColor() {
        return dialogTitleColor;
    }

    public Integer getLedColor() {
        return ledColor;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public Integer[] getSoundResources() {
        return soundResources;
    }

    /**
     * Reports only the controlLed switch; ledColor is kept separately and is returned even when
     * this is false.
     */
    public boolean isControlLed() {
        return controlLed;
    }

    /**
     * Reports only the sound switch; the sound resources are held independently of it.
     */
    public boolean isSound() {
        return sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setControlLed(boolean controlLed) {
        this.controlLed = controlLed;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setDialogTitleBackgroundColor(Integer dialogTitleBackgroundColor) {
        this.dialogTitleBackgroundColor = dialogTitleBackgroundColor;
    }

    public void setDialogTitleColor(Integer dialogTitleColor) {
        this.dialogTitleColor = dialogTitleColor;
    }

    public void setLedColor(Integer ledColor) {
        this.ledColor = ledColor;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setSoundResources(Integer[] soundResources) {
        this.soundResources = soundResources;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public Integer getSmallNotificationResource() {
        return smallNotificationResource;
    }

    public void setSmallNotificationResource(Integer smallNotificationResource) {
        this.smallNotificationResource = smallNotificationResource;
    }

    public Integer getBigNotificationResource() {
        return bigNotificationResource;
    }

    public void setBigNotificationResource(Integer bigNotificationResource) {
        this.bigNotificationResource = bigNotificationResource;
    }

    /**
     * Returned as given, so it is null when the constructor received null.
     */
    public Integer getTrackingInterval() {
        return trackingInterval;
    }

    public void setTrackingInterval(Integer trackingInterval) {
        this.trackingInterval = trackingInterval;
    }

    public Integer getTrackingFastestInterval() {
        return trackingFastestInterval;
    }

    public void setTrackingFastestInterval(Integer trackingFastestInterval) {
        this.trackingFastestInterval = trackingFastestInterval;
    }
}
