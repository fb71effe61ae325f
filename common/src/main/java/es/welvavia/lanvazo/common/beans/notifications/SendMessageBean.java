/*
 * Turns the raw strings of a SendMessageForm into typed values in a single constructor pass; after
 * that the bean offers only getters. Checkbox strings become booleans that gate which other fields
 * are read. Scheduling gates the date and time, and the criteria flag gates the location,
 * past-location, device-type and tag filters, each of which gates its own fields in turn. Any
 * field whose gate is off stays null, so callers should test the matching isCheck method before
 * reading it.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import es.welvavia.lanvazo.common.beans.notifications.filters.TagFilter;
import es.welvavia.lanvazo.common.utils.DateConverter;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class SendMessageBean {

    /**
     * Added to the parsed end date to stretch it to the last millisecond of that day: a midnight
     * value plus 86,399,999 ms reads 23:59:59.999.
     */
    private static final int MILLISECONDS_IN_A_DAY_MINUS_ONE = 86399999;

    private Integer idApp;

    /**
     * Primitive and parsed unconditionally, so a missing or non-numeric select value stops
     * construction instead of leaving 0.
     */
    private int notificationType;

    private String message;

    private String userTimezone;

    private String screen;

    private boolean checkCriteria;

    private boolean checkScheduled;

    private String schedulerDate;

    private String schedulerTime;

    private boolean checkUserList;

    private List<String> selectedUsers;

    private boolean checkLocation;

    private Double latitude;

    private Double longitude;

    private Double radius;

    private boolean checkPastLocation;

    private Double pastLatitude;

    private Double pastLongitude;

    private Double pastRadius;

    private Date pastStartDate;

    private Date pastEndDate;

    private boolean checkDeviceType;

    private List<String> deviceTypes;

    private boolean checkTags;

    private Long idTag;

    private TagFilter.TagFilterOperator tagOperator;

    private String tagValue;

    /**
     * Parses the form strings; a non-numeric app name, notification type, tag id or coordinate
     * throws NumberFormatException out of the constructor, and an unreadable past date
     * IllegalArgumentException.
     */
    public SendMessageBean(SendMessageForm form) {
        idApp = Integer.parseInt(form.getAppName());
        userTimezone = form.getUserTimezone();
        message = form.getMessage();
        screen = form.getScreen();
        notificationType = Integer.parseInt(form.getNotificationTypeSelect());
        // Boolean.parseBoolean is true only for "true" in any case; null, an empty string or "on"
        // all read as unchecked.
        checkScheduled = Boolean.parseBoolean(form.getScheduledCheck());
        // The scheduler strings are copied unparsed, and only when scheduling is on; otherwise
        // both stay null.
        if (checkScheduled) {
            schedulerDate = form.getSchedulerDate();
            schedulerTime = form.getSchedulerTime();
        }

        checkUserList = Boolean.parseBoolean(form.getUsersCheck());

        // Copied whatever usersCheck says, and by reference, so the bean shares the form's list.
        selectedUsers = form.getSelectedUsers();

        checkCriteria = Boolean.parseBoolean(form.getCriteriaCheck());

        // With criteria off, none of the filter inputs are read, even if their own checkboxes were
        // ticked.
        if (checkCriteria) {
            checkLocation = Boolean.parseBoolean(form.getLocationCheck());

            if (checkLocation) {
                // Double.parseDouble throws NullPointerException on a null string and
                // NumberFormatException on text such as "abc".
                latitude = Double.parseDouble(form.getLatitude());
                longitude = Double.parseDouble(form.getLongitude());
                radius = Double.parseDouble(form.getRadius());
            }
            checkPastLocation = Boolean.parseBoolean(form.getPastLocationCheck());
            if (checkPastLocation) {
                pastLatitude = Double.parseDouble(form.getPlatitude());
                pastLongitude = Double.parseDouble(form.getPlongitude());
                pastRadius = Double.parseDouble(form.getPradius());
                String stringPastStartDate = form.getPstartDate();
                String stringPastEndDate = form.getPendDate();
                try {
                    pastStartDate = DateConverter.stringDatePickerToDate(stringPastStartDate);
                    pastEndDate = DateConverter.stringDatePickerToDate(stringPastEndDate);

                    // Has to follow the parse of the end date. If that date parses to midnight,
                    // this moves it to 23:59:59.999 of the same day, so a range whose start and
                    // end fall on one date covers that whole day.
                    pastEndDate = new Date(pastEndDate.getTime() + MILLISECONDS_IN_A_DAY_MINUS_ONE);
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            checkDeviceType = Boolean.parseBoolean(form.getDeviceTypeCheck());
            if (checkDeviceType) {
                deviceTypes = form.getSelectedDeviceTypes();
            }

            checkTags = Boolean.parseBoolean(form.getTagsCheck());

            if (checkTags) {
                idTag = Long.parseLong(form.getTagSelect());
                // valueOf needs the exact constant name, case included; an unknown name throws
                // IllegalArgumentException and null throws NullPointerException.
                tagOperator = TagFilter.TagFilterOperator.valueOf(form.getTagOperatorSelect());
                tagValue = form.getTagValue();
            }
        } else {
            checkLocation = false;
            checkPastLocation = false;
            checkDeviceType = false;
            checkTags = false;
        }
    }

    public Integer getIdApp() {
        return idApp;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getMessage() {
        return message;
    }

    public String getUserTimezone() {
        return userTimezone;
    }

    public String getScreen() {
        return screen;
    }

    public boolean isCheckCriteria() {
        return checkCriteria;
    }

    public boolean isCheckScheduled() {
        return checkScheduled;
    }

    public String getSchedulerDate() {
        return schedulerDate;
    }

    public String getSchedulerTime() {
        return schedulerTime;
    }

    public boolean isCheckUserList() {
        return checkUserList;
    }

    public List<String> getSelectedUsers() {
        return selectedUsers;
    }

    public boolean isCheckLocation() {
        return checkLocation;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getRadius() {
        return radius;
    }

    public boolean isCheckPastLocation() {
        return checkPastLocation;
    }

    public Double getPastLatitude() {
        return pastLatitude;
    }

    public Double getPastLongitude() {
        return pastLongitude;
    }

    public Double getPastRadius() {
        return pastRadius;
    }

    public Date getPastStartDate() {
        return pastStartDate;
    }

    public Date getPastEndDate() {
        return pastEndDate;
    }

    public boolean isCheckDeviceType() {
        return checkDeviceType;
    }

    public List<String> getDeviceTypes() {
        return deviceTypes;
    }

    public boolean isCheckTags() {
        return checkTags;
    }

    public Long getIdTag() {
        return idTag;
    }

    public TagFilter.TagFilterOperator getTagOperator() {
        return tagOperator;
    }

    public String getTagValue() {
        return tagValue;
    }
}
