/*
 * Serializable record of one notification. It holds identifiers for the notification, app, user
 * and beacon message, the content and payload strings, a creation date and two counters. Three
 * constructors are provided: an empty one, a full nine-argument one, and a seven-argument one that
 * leaves idNotification and payload unset. ScheduledNotificationVO extends this class and builds
 * through the seven-argument constructor.
 */
package es.welvavia.lanvazo.common.vo.notification;

import java.io.Serializable;
import java.util.Date;

public class NotificationVO implements Serializable{

	/**
	 * Kept fixed so that serialized instances stay readable after compatible changes. If a field
	 * is added, objects written before the change read it back as null. Changing a field's type
	 * breaks reading older data.
	 */
	private static final long serialVersionUID = 9003518081331555881L;
	
	private Integer idNotification;
	private Integer idApp;
	private String content;
	private Date creationDate;
	private String payload;
	private Integer idUser;
	private Integer idBeaconMessage;
	private Integer numTotalNotifications;
	private Integer numSentNotifications;
	
	public NotificationVO() {
		super();
	}
	
	/**
	 * Sets all nine fields by position. The five Integer parameters are not adjacent, but idUser,
	 * idBeaconMessage and the two counters could still be swapped without a compile error.
	 */
	public NotificationVO(Integer idNotification, Integer idApp,
			String content, Date creationDate, String payload, Integer idUser,
			Integer idBeaconMessage, Integer numTotalNotifications,
			Integer numSentNotifications) {
		this.idNotification = idNotification;
		this.idApp = idApp;
		this.content = content;
		this.creationDate = creationDate;
		this.payload = payload;
		this.idUser = idUser;
		this.idBeaconMessage = idBeaconMessage;
		this.numTotalNotifications = numTotalNotifications;
		this.numSentNotifications = numSentNotifications;
	}
	
	/**
	 * idNotification and payload stay null here, so getIdNotification returns null until
	 * setIdNotification is called.
	 */
	public NotificationVO(Integer idApp, String content, Date creationDate, Integer idUser, 
											Integer idBeaconMessage, Integer numTotalNotifications, Integer numSentNotifications) {
		this.idApp = idApp;
		this.content = content;
		this.creationDate = creationDate;
		this.idUser = idUser;
		this.idBeaconMessage = idBeaconMessage;
		this.numTotalNotifications = numTotalNotifications;
		this.numSentNotifications = numSentNotifications;
	}
	
	public Integer getIdNotification() {
		return idNotification;
	}
	
	public void setIdNotification(Integer idNotification) {
		this.idNotification = idNotification;
	}
	
	public Integer getIdApp() {
		return idApp;
	}
	
	public void setIdApp(Integer idApp) {
		this.idApp = idApp;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public Date getCreationDate() {
		return creationDate;
	}
	
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public Integer getIdUser() {
		return idUser;
	}

	public void setIdUser(Integer idUser) {
		this.idUser = idUser;
	}

	public Integer getIdBeaconMessage() {
		return idBeaconMessage;
	}
	
	public void setIdBeaconMessage(Integer idBeaconMessage) {
		this.idBeaconMessage = idBeaconMessage;
	}
	
	/**
	 * Boxed counters: null when built with the no-argument constructor, and whatever the caller
	 * passed otherwise.
	 */
	public Integer getNumTotalNotifications() {
		return numTotalNotifications;
	}

	public void setNumTotalNotifications(Integer numTotalNotifications) {
		this.numTotalNotifications = numTotalNotifications;
	}

	public Integer getNumSentNotifications() {
		return numSentNotifications;
	}

	public void setNumSentNotifications(Integer numSentNotifications) {
		this.numSentNotifications = numSentNotifications;
	}


}
