/*
 * Mutable holder for the send-message form exactly as submitted. Every value, checkboxes and
 * numbers included, is kept as a String or a list of Strings, with no parsing or validation.
 * SendMessageBean reads it once in its constructor, parsing the numbers and turning each check
 * field into a boolean with Boolean.parseBoolean, so only "true" in any case counts as ticked. The
 * check fields decide which other fields are read at all, so stale values in an unticked section
 * are ignored rather than rejected.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import java.util.List;

public class SendMessageForm {

    /**
     * SendMessageBean parses this with Integer.parseInt as the app id, so it must hold digits such
     * as "12"; a value like "my-app" throws NumberFormatException.
     */
    private String appName;

    private String userTimezone;

    private String message;

    private String screen;

    /**
     * Parsed unconditionally with Integer.parseInt into the bean's int notification type.
     */
    private String notificationTypeSelect;

    /**
     * Gates schedulerDate and schedulerTime, which the bean then copies as unparsed strings.
     */
    private String scheduledCheck;

    private String schedulerDate;

    private String schedulerTime;

    /**
     * Read on its own, not under criteriaCheck, and selectedUsers is carried over whether or not
     * this reads true.
     */
    private String usersCheck;

    /**
     * Stored by reference here and again in SendMessageBean, so the caller, this form and the bean
     * all share one list.
     */
    private List<String> selectedUsers;

    /**
     * Master switch for the filters. If it does not read true, the location, past-location,
     * device-type and tag sections are skipped even when their own checks are ticked; for example,
     * criteriaCheck "false" with locationCheck "true" leaves latitude unread.
     */
    private String criteriaCheck;

    /**
     * Gates latitude, longitude and radius, each of which must then parse as a double.
     */
    private String locationCheck;

    private String latitude;

    private String longitude;

    private String radius;

    /**
     * Gates platitude, plongitude, pradius and the two date strings; the bean maps these to its
     * pastLatitude, pastLongitude, pastRadius, pastStartDate and pastEndDate.
     */
    private String pastLocationCheck;

    private String platitude;

    private String plongitude;

    private String pradius;

    /**
     * Converted by DateConverter.stringDatePickerToDate; an unreadable value surfaces from the
     * bean as IllegalArgumentException.
     */
    private String pstartDate;

    /**
     * After parsing, the bean moves this date forward by one day less one millisecond, so the
     * range ends at the close of that day.
     */
    private String pendDate;

    /**
     * Gates selectedDeviceTypes, which the bean keeps by reference without checking its entries.
     */
    private String deviceTypeCheck;

    private List<String> selectedDeviceTypes;

    private String tagsCheck;

    /**
     * Parsed with Long.parseLong into the tag id when tagsCheck reads true.
     */
    private String tagSelect;

    /**
     * Must match a TagFilter.TagFilterOperator constant name exactly, case included, or the bean
     * throws IllegalArgumentException.
     */
    private String tagOperatorSelect;

    private String tagValue;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUserTimezone() {
        return userTimezone;
    }

    public void setUserTimezone(String userTimezone) {
        this.userTimezone = userTimezone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getNotificationTypeSelect() {
        return notificationTypeSelect;
    }

    public void setNotificationTypeSelect(String notificationTypeSelect) {
        this.notificationTypeSelect = notificationTypeSelect;
    }

    public String getScheduledCheck() {
        return scheduledCheck;
    }

    public void setScheduledCheck(String scheduledCheck) {
        this.scheduledCheck = scheduledCheck;
    }

    public String getSchedulerDate() {
        return schedulerDate;
    }

    public void setSchedulerDate(String schedulerDate) {
        this.schedulerDate = schedulerDate;
    }

    public String getSchedulerTime() {
        return schedulerTime;
    }

    public void setSchedulerTime(String schedulerTime) {
        this.schedulerTime = schedulerTime;
    }

    public String getUsersCheck() {
        return usersCheck;
    }

    public void setUsersCheck(String usersCheck) {
        this.usersCheck = usersCheck;
    }

    public List<String> getSelectedUsers() {
        return selectedUsers;
    }

    public void setSelectedUsers(List<String> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    public String getCriteriaCheck() {
        return criteriaCheck;
    }

    public void setCriteriaCheck(String criteriaCheck) {
        this.criteriaCheck = criteriaCheck;
    }

    public String getLocationCheck() {
        return locationCheck;
    }

    public void setLocationCheck(String locationCheck) {
        this.locationCheck = locationCheck;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getPastLocationCheck() {
        return pastLocationCheck;
    }

    public void setPastLocationCheck(String pastLocationCheck) {
        this.pastLocationCheck = pastLocationCheck;
    }

    public String getPlatitude() {
        return platitude;
    }

    public void setPlatitude(String platitude) {
        this.platitude = platitude;
    }

    public String getPlongitude() {
        return plongitude;
    }

    public void setPlongitude(String plongitude) {
        this.plongitude = plongitude;
    }

    public String getPradius() {
        return pradius;
    }

    public void setPradius(String pradius) {
        this.pradius = pradius;
    }

    public String getPstartDate() {
        return pstartDate;
    }

    public void setPstartDate(String pstartDate) {
        this.pstartDate = pstartDate;
    }

    public String getPendDate() {
        return pendDate;
    }

    public void setPendDate(String pendDate) {
        this.pendDate = pendDate;
    }

    public String getDeviceTypeCheck() {
        return deviceTypeCheck;
    }

    public void setDeviceTypeCheck(String deviceTypeCheck) {
        this.deviceTypeCheck = deviceTypeCheck;
    }

    public List<String> getSelectedDeviceTypes() {
        return selectedDeviceTypes;
    }

    public void setSelectedDeviceTypes(List<String> selectedDeviceTypes) {
        this.selectedDeviceTypes = selectedDeviceTypes;
    }

    public String getTagsCheck() {
        return tagsCheck;
    }

    public void setTagsCheck(String tagsCheck) {
        this.tagsCheck = tagsCheck;
    }

    public String getTagSelect() {
        return tagSelect;
    }

    public void setTagSelect(String tagSelect) {
        this.tagSelect = tagSelect;
    }

    public String getTagOperatorSelect() {
        return tagOperatorSelect;
    }

    public void setTagOperatorSelect(String tagOperatorSelect) {
        this.tagOperatorSelect = tagOperatorSelect;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    /**
     * Twenty-seven positional parameters, mostly adjacent Strings, so a swapped pair such as
     * latitude and longitude compiles and only shows up as wrong values later on.
     */
    public SendMessageForm(String appName, String userTimezone, String message, String screen, String notificationTypeSelect,
                           String scheduledCheck, String schedulerDate, String schedulerTime, String usersCheck,
                           List<String> selectedUsers, String criteriaCheck, String locationCheck, String latitude,
                           String longitude, String radius, String pastLocationCheck, String platitude, String plongitude,
                           String pradius, String pstartDate, String pendDate, String deviceTypeCheck,
                           List<String> selectedDeviceTypes, String tagsCheck, String tagSelect, String tagOperatorSelect,
                           String tagValue) {
        this.appName = appName;
        this.userTimezone = userTimezone;
        this.message = message;
        this.screen = screen;
        this.notificationTypeSelect = notificationTypeSelect;
        this.scheduledCheck = scheduledCheck;
        this.schedulerDate = schedulerDate;
        this.schedulerTime = schedulerTime;
        this.usersCheck = usersCheck;
        this.selectedUsers = selectedUsers;
        this.criteriaCheck = criteriaCheck;
        this.locationCheck = locationCheck;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.pastLocationCheck = pastLocationCheck;
        this.platitude = platitude;
        this.plongitude = plongitude;
        this.pradius = pradius;
        this.pstartDate = pstartDate;
        this.pendDate = pendDate;
        this.deviceTypeCheck = deviceTypeCheck;
        this.selectedDeviceTypes = selectedDeviceTypes;
        this.tagsCheck = tagsCheck;
        this.tagSelect = tagSelect;
        this.tagOperatorSelect = tagOperatorSelect;
        this.tagValue = tagValue;
    }

    /**
     * Leaves every field null; a form built this way and passed straight to SendMessageBean fails
     * on the app name parse.
     */
    public SendMessageForm() {
    }

}
