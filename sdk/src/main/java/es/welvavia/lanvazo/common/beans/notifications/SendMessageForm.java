/*
 * Holds the values entered for one send request as a plain mutable bean. The content fields are
 * the app name, timezone, message, screen and type. The optional groups cover scheduling, a list
 * of chosen users, two coordinate sets, device types and tags, plus an expiration. Every value is
 * a String except the two lists. Nothing here parses, validates or links fields, so a check string
 * and the values it goes with can disagree without any error. A form is built either with the
 * no-argument constructor and then setters, or in one step with the positional constructor.
 * Getters return exactly what was stored, including null.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import java.util.List;

/**
 * Has no equals, hashCode or toString, so two forms with the same values compare as different
 * objects and print without their contents.
 */
public class SendMessageForm {

	private String appName;
	private String userTimezone;
	private String message;
	private String screen;
	private String notificationTypeSelect;
	
	/**
	 * The three scheduling strings are independent here: nothing joins schedulerDate and
	 * schedulerTime into one instant or applies userTimezone to them.
	 */
	private String scheduledCheck;
	private String schedulerDate;
	private String schedulerTime;
	
	private String usersCheck;
	/**
	 * Stored by reference: the setter and the constructor keep the caller's own list, so later
	 * changes to that list show through getSelectedUsers, and a null list stays null.
	 */
	private List<String> selectedUsers;
	
	private String criteriaCheck;
	private String locationCheck;
	/**
	 * Latitude, longitude and radius are kept as text with no numeric parsing or range check, so a
	 * malformed number such as "abc" passes through unchanged.
	 */
	private String latitude;
	private String longitude;
	private String radius;
	private String pastLocationCheck;
	/**
	 * This second coordinate set, with its own radius and the range given by pstartDate and
	 * pendDate, is also stored as unparsed strings with no check that the start comes before the
	 * end.
	 */
	private String platitude;
	private String plongitude;
	private String pradius;
	private String pstartDate;
	private String pendDate;
	private String deviceTypeCheck;
	/**
	 * Like selectedUsers, this list is held by reference, not copied.
	 */
	private List<String> selectedDeviceTypes;
	
	private String tagsCheck;
	/**
	 * The tag filter is split across three strings, and none is checked against the others, so an
	 * operator can be present with no tag or no value.
	 */
	private String tagSelect;
	private String tagOperatorSelect;
	private String tagValue;
	
	/**
	 * Free text; no unit or format is imposed by this class.
	 */
	private String expiration;
	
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

	/**
	 * Replaces the stored list reference outright rather than adding to the existing list.
	 */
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

	public String getExpiration() {
		return expiration;
	}

	public void setExpiration(String expiration) {
		this.expiration = expiration;
	}

	/**
	 * Assigns all 28 fields in declaration order, with no checks. Because 26 of the parameters are
	 * String, passing two of them in the wrong order still compiles and silently swaps them. For
	 * example, giving longitude before latitude stores each value in the other's field.
	 */
	public SendMessageForm(String appName, String userTimezone, String message, String screen, String notificationTypeSelect,
			String scheduledCheck, String schedulerDate, String schedulerTime, String usersCheck, List<String> selectedUsers, 
			String criteriaCheck, String locationCheck, String latitude, String longitude, String radius, String pastLocationCheck, 
			String platitude, String plongitude, String pradius, String pstartDate, String pendDate,
			String deviceTypeCheck, List<String> selectedDeviceTypes, String tagsCheck, String tagSelect, String tagOperatorSelect, 
			String tagValue, String expiration) {
		
		// Only runs Object's constructor, since the class extends nothing else.
		super();
		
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
		this.expiration = expiration;
	}
	
	/**
	 * Leaves every field null, including both lists, so code reading a form built this way must
	 * expect null from any getter.
	 */
	public SendMessageForm() {
		super();
	}
}
