/*
 * Carries the status of one notification: its identifier, content and creation date, six Integer
 * counters, the date of the last response and a beacon identifier. It is either built empty and
 * filled through setters, or filled at once by the eleven-argument constructor. No method here
 * computes, totals or checks anything. Unlike NotificationVO it does not implement Serializable,
 * and its beacon identifier is a Long, whereas NotificationVO uses an Integer idBeaconMessage.
 */
package es.welvavia.lanvazo.common.vo.notification;

import java.util.Date;

public class MessageStatusVO {
	
	private Integer idNotification;
	private String content;
	/**
	 * Date is mutable, and the getter and setter pass the same object through. Changing a Date
	 * after setting it, or one returned by a getter, therefore changes this object too.
	 */
	private Date creationDate;
	/**
	 * The counters are boxed Integers, so each can be null as well as zero. Nothing here keeps
	 * them consistent: for instance, sent plus pending need not add up to the total.
	 */
	private Integer numTotalNotifications;
	private Integer numSentNotifications;
	private Integer numAcceptedNotifications;
	private Integer numRejectedNotifications;
	private Integer numPendingNotifications;
	private Integer numOpenedNotifications;
	private Date lastResponseDate;
	private Long idBeacon;
	
	/**
	 * Leaves every field null, so the counters read back as null rather than 0 until they are set.
	 */
	public MessageStatusVO() {
		super();
	}
	
	public Integer getIdNotification() {
		return idNotification;
	}
	
	public void setIdNotification(Integer idNotification) {
		this.idNotification = idNotification;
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
	
	public Integer getNumTotalNotifications() {
		return numTotalNotifications;
	}
	
	public void setNumTotalNotifications(Integer numTotalNotifications) {
		this.numTotalNotifications = numTotalNotifications;
	}
	
	public Integer getNumAcceptedNotifications() {
		return numAcceptedNotifications;
	}
	
	public void setNumAcceptedNotifications(Integer numAcceptedNotifications) {
		this.numAcceptedNotifications = numAcceptedNotifications;
	}
	
	public Integer getNumRejectedNotifications() {
		return numRejectedNotifications;
	}
	
	public void setNumRejectedNotifications(Integer numRejectedNotifications) {
		this.numRejectedNotifications = numRejectedNotifications;
	}
	
	public Integer getNumPendingNotifications() {
		return numPendingNotifications;
	}
	
	public void setNumPendingNotifications(Integer numPendingNotifications) {
		this.numPendingNotifications = numPendingNotifications;
	}
	
	public Integer getNumOpenedNotifications() {
		return numOpenedNotifications;
	}
	
	public void setNumOpenedNotifications(Integer numOpenedNotifications) {
		this.numOpenedNotifications = numOpenedNotifications;
	}
	
	public Date getLastResponseDate() {
		return lastResponseDate;
	}
	
	public void setLastResponseDate(Date lastResponseDate) {
		this.lastResponseDate = lastResponseDate;
	}

	public Long getIdBeacon() {
		return idBeacon;
	}

	public void setIdBeacon(Long idBeacon) {
		this.idBeacon = idBeacon;
	}

	public Integer getNumSentNotifications() {
		return numSentNotifications;
	}

	public void setNumSentNotifications(Integer numSentNotifications) {
		this.numSentNotifications = numSentNotifications;
	}
	
	/**
	 * Arguments map by position. The six Integer counters are adjacent, so swapping two of them
	 * compiles and silently mislabels the counts.
	 */
	public MessageStatusVO(Integer idNotification, String content,
			Date creationDate, Integer numTotalNotifications,
			Integer numSentNotifications, Integer numAcceptedNotifications,
			Integer numRejectedNotifications, Integer numPendingNotifications,
			Integer numOpenedNotifications, Date lastResponseDate, Long idBeacon) {
		this.idNotification = idNotification;
		this.content = content;
		this.creationDate = creationDate;
		this.numTotalNotifications = numTotalNotifications;
		this.numSentNotifications = numSentNotifications;
		this.numAcceptedNotifications = numAcceptedNotifications;
		this.numRejectedNotifications = numRejectedNotifications;
		this.numPendingNotifications = numPendingNotifications;
		this.numOpenedNotifications = numOpenedNotifications;
		this.lastResponseDate = lastResponseDate;
		this.idBeacon = idBeacon;
	}
}
