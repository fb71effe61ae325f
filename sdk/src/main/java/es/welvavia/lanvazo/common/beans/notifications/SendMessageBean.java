/*
 * Turns a submitted SendMessageForm of strings into typed targeting settings for a notification
 * send. The constructor parses ids, numbers, flags, dates and the tag operator in one pass. Each
 * check flag decides whether its related values are read, and values behind an unchecked flag stay
 * null. Once built, the object exposes only getters.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import es.welvavia.lanvazo.common.beans.notifications.filters.TagFilter;
import es.welvavia.lanvazo.common.utils.DateConverter;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SendMessageBean
{
    ///////////////////////////////////////////////////////////////////
    //***************************STATIC******************************
    ///////////////////////////////////////////////////////////////////

    private static final int MILLISECONDS_IN_A_DAY_MINUS_ONE = ((1000 * 60 * 60 * 24) - 1);

    ///////////////////////////////////////////////////////////////////
    //****************************Properties****************************
    ///////////////////////////////////////////////////////////////////

    private Integer idApp;
    /**
     * A primitive int, so it always has a value, unlike the boxed idApp and expiration.
     */
    private int notificationType;
    private String message;
    private String userTimezone;
    private String screen;
    private boolean checkCriteria;
    private boolean checkScheduled;
    /**
     * Kept as the form's raw strings; null unless checkScheduled is true.
     */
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
     * Null means no expiration was given; otherwise it holds the number parsed from the form.
     */
    private Integer expiration;

    ///////////////////////////////////////////////////////////////////
    //***************************Constructors*************************
    ///////////////////////////////////////////////////////////////////

    public SendMessageBean(final SendMessageForm form)
    {
        // Parse calls throw NumberFormatException on blank or non-numeric input, and an unreadable
        // past date throws IllegalArgumentException, so the form must be valid before construction.
        idApp = Integer.parseInt(form.getAppName());
        userTimezone = form.getUserTimezone();

        message = form.getMessage();
        screen = form.getScreen();
        notificationType = Integer.parseInt(form.getNotificationTypeSelect());

        // Boolean.parseBoolean returns true only for "true" in any letter case; null or any other
        // text reads as false, so a missing checkbox value turns the feature off rather than
        // failing.
        checkScheduled = Boolean.parseBoolean(form.getScheduledCheck());
        if(checkScheduled)
        {
            schedulerDate = form.getSchedulerDate();
            schedulerTime = form.getSchedulerTime();
        }

        checkUserList = Boolean.parseBoolean(form.getUsersCheck());
        // Copied whether or not checkUserList is set, so callers must test the flag before using
        // the list.
        selectedUsers = form.getSelectedUsers();

        checkCriteria = Boolean.parseBoolean(form.getCriteriaCheck());
        // Each sub-filter below has its own flag and reads its values only when that flag is true.
        if(checkCriteria)
        {
            //Location
            checkLocation = Boolean.parseBoolean(form.getLocationCheck());
            if (checkLocation)
            {
                latitude = Double.parseDouble(form.getLatitude());
                longitude = Double.parseDouble(form.getLongitude());
                radius = Double.parseDouble(form.getRadius());
            }
            //Past location
            checkPastLocation = Boolean.parseBoolean(form.getPastLocationCheck());
            if (checkPastLocation)
            {
                pastLatitude = Double.parseDouble(form.getPlatitude());
                pastLongitude = Double.parseDouble(form.getPlongitude());
                pastRadius = Double.parseDouble(form.getPradius());

                final String strpStartDate = form.getPstartDate();
                final String strpEndDate = form.getPendDate();
                try
                {
                    // Both bounds go through the same date-picker parser; the start is kept as
                    // parsed, while the end is shifted just below.
                    pastStartDate = DateConverter.stringDatePickerToDate(strpStartDate);
                    pastEndDate = DateConverter.stringDatePickerToDate(strpEndDate);
                    // Move the end date to the last millisecond of that day
                    pastEndDate = new Date(pastEndDate.getTime() + MILLISECONDS_IN_A_DAY_MINUS_ONE);
                }
                catch (ParseException e)
                {
                    // Wraps the checked ParseException so the constructor declares no checked
                    // exception; the original error stays as the cause.
                    throw new IllegalArgumentException(e);
                }
            }
            //Device type
            checkDeviceType = Boolean.parseBoolean(form.getDeviceTypeCheck());
            if (checkDeviceType)
            {
                deviceTypes = form.getSelectedDeviceTypes();
            }
            //Tags
            checkTags = Boolean.parseBoolean(form.getTagsCheck());
            if (checkTags)
            {
                idTag = Long.parseLong(form.getTagSelect());
                // valueOf needs the exact constant name of a TagFilterOperator; any other text
                // throws IllegalArgumentException and null throws NullPointerException.
                tagOperator = TagFilter.TagFilterOperator.valueOf(form.getTagOperatorSelect());
                tagValue = form.getTagValue();
            }
        }
        else
        {
            // The sub-flags would default to false anyway; setting them spells out that criteria
            // off means every sub-filter off, and their values stay null.
            checkLocation = false;
            checkPastLocation = false;
            checkDeviceType = false;
            checkTags = false;
        }

        // isNotBlank is false for null, empty or whitespace-only text, so each of those leaves
        // expiration null instead of reaching parseInt.
        if(StringUtils.isNotBlank(form.getExpiration()))
        {
            expiration = Integer.parseInt(form.getExpiration());
        }
        else
        {
            expiration = null;
        }
    }

    ///////////////////////////////////////////////////////////////////
    //***************************Getters and Setters**********************
    ///////////////////////////////////////////////////////////////////

    public Integer getIdApp()
    {
        return idApp;
    }

    public int getNotificationType()
    {
        return notificationType;
    }

    public String getMessage()
    {
        return message;
    }

    public String getUserTimezone()
    {
        return userTimezone;
    }

    public String getScreen()
    {
        return screen;
    }

    public boolean isCheckCriteria()
    {
        return checkCriteria;
    }

    public boolean isCheckScheduled()
    {
        return checkScheduled;
    }

    /**
     * Null unless scheduling was checked; the same holds for getSchedulerTime.
     */
    public String getSchedulerDate()
    {
        return schedulerDate;
    }

    public String getSchedulerTime()
    {
        return schedulerTime;
    }

    public boolean isCheckUserList()
    {
        return checkUserList;
    }

    public List<String> getSelectedUsers()
    {
        return selectedUsers;
    }

    public boolean isCheckLocation()
    {
        return checkLocation;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public Double getRadius()
    {
        return radius;
    }

    public boolean isCheckPastLocation()
    {
        return checkPastLocation;
    }

    public Double getPastLatitude()
    {
        return pastLatitude;
    }

    public Double getPastLongitude()
    {
        return pastLongitude;
    }

    public Double getPastRadius()
    {
        return pastRadius;
    }

    /**
     * Null unless past location was checked; the matching end date is already moved to the last
     * millisecond of its day.
     */
    public Date getPastStartDate()
    {
        return pastStartDate;
    }

    public Date getPastEndDate()
    {
        return pastEndDate;
    }

    public boolean isCheckDeviceType()
    {
        return checkDeviceType;
    }

    public List<String> getDeviceTypes()
    {
        return deviceTypes;
    }

    public boolean isCheckTags()
    {
        return checkTags;
    }

    public Long getIdTag()
    {
        return idTag;
    }

    public TagFilter.TagFilterOperator getTagOperator()
    {
        return tagOperator;
    }

    public String getTagValue()
    {
        return tagValue;
    }

    public Integer getExpiration()
    {
        return expiration;
    }
}
