/*
 * Mutable holder for per-notification statistics: ids of the notification, app and beacon, the
 * app's display name, full and shortened message text, the send date and a reached-user count. It
 * can be built empty and filled through setters, or filled in one call by the eight-argument
 * constructor.
 */
package es.welvavia.lanvazo.common.beans.stats;

import java.util.Date;

public class LanvazoMessageStatsBean {
	
	private Long idNotification;
	private Long idApp;
	private String appVisibleName;
	private String messageContent;
	/**
	 * Set independently of messageContent; nothing here derives it from the full text, so the two
	 * can disagree.
	 */
	private String shortenedMessageContent;
	/**
	 * Date is mutable and is stored and returned by reference.
	 */
	private Date sentDate;
	/**
	 * Boxed Long, so it is null when the bean is built empty; unboxing it then throws
	 * NullPointerException.
	 */
	private Long reachedUsers;
	private Long idBeacon;
	
	public Long getIdNotification() {
		return idNotification;
	}
	public void setIdNotification(Long idNotification) {
		this.idNotification = idNotification;
	}
	public Long getIdApp() {
		return idApp;
	}
	public void setIdApp(Long idApp) {
		this.idApp = idApp;
	}
	public String getAppVisibleName() {
		return appVisibleName;
	}
	public void setAppVisibleName(String appVisibleName) {
		this.appVisibleName = appVisibleName;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public Date getSentDate() {
		return sentDate;
	}
	public void setSentDate(Date sentDate) {
		this.sentDate = sentDate;
	}
	public Long getReachedUsers() {
		return reachedUsers;
	}
	public void setReachedUsers(Long reachedUsers) {
		this.reachedUsers = reachedUsers;
	}
	
	public String getShortenedMessageContent() {
		return shortenedMessageContent;
	}
	public void setShortenedMessageContent(String shortenedMessageContent) {
		this.shortenedMessageContent = shortenedMessageContent;
	}
	
	/**
	 * @return the idBeacon
	 */
	public Long getIdBeacon() {
		return idBeacon;
	}
	/**
	 * @param idBeacon the idBeacon to set
	 */
	public void setIdBeacon(Long idBeacon) {
		this.idBeacon = idBeacon;
	}
	/**
	 * Leaves every field null until the setters run.
	 */
	public LanvazoMessageStatsBean(){}
	
	/**
	 * Argument order matters: idApp comes before appVisibleName, and shortenedMessageContent
	 * follows messageContent; swapping two of the Long ids still compiles and silently stores them
	 * in the wrong fields.
	 */
	public LanvazoMessageStatsBean(Long idNotification, Long idApp, String appVisibleName,
			String messageContent, String shortenedMessageContent,
			Date sentDate, Long reachedUsers, Long idBeacon) {
		this.idNotification = idNotification;
		this.idApp = idApp;
		this.appVisibleName = appVisibleName;
		this.messageContent = messageContent;
		this.shortenedMessageContent = shortenedMessageContent;
		this.sentDate = sentDate;
		this.reachedUsers = reachedUsers;
		this.idBeacon = idBeacon;
	}
}
