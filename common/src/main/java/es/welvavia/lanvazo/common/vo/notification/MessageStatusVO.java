/*
 * Mutable holder for one notification's summary: its id, content and creation date, five Integer
 * tallies of recipient states, the latest response date and a beacon id. It is filled either by
 * the ten-argument constructor or by setters after the empty constructor. No code here ties the
 * tallies together, so whether the total equals accepted plus rejected plus pending depends
 * entirely on whoever fills it. Any field left unset stays null.
 */
package es.welvavia.lanvazo.common.vo.notification;

import java.util.Date;

public class MessageStatusVO {

	// -----------------------------------------
	// Attributes

	private Integer idNotification;
	private String content;
	private Date creationDate;
	/**
	 * The counts are Integer wrappers, so an unset count reads as null, and unboxing it into an
	 * int throws NullPointerException.
	 */
	private Integer numTotalNotifications;
	private Integer numAcceptedNotifications;
	private Integer numRejectedNotifications;
	private Integer numPendingNotifications;
	private Integer numOpenedNotifications;
	private Date lastResponseDate;
	/**
	 * This id is a Long while the other ids here are Integer, so callers moving values between
	 * them must widen or narrow explicitly.
	 */
	private Long idBeacon;

	// -------------------------------------
	// Constructor

	public MessageStatusVO() {
	}

	// -------------------------------------
	// Accessor methods

	public Integer getIdNotification() {
		return this.idNotification;
	}

	public void setIdNotification(Integer idNotification) {
		this.idNotification = idNotification;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Integer getNumTotalNotifications() {
		return this.numTotalNotifications;
	}

	public void setNumTotalNotifications(Integer numTotalNotifications) {
		this.numTotalNotifications = numTotalNotifications;
	}

	public Integer getNumAcceptedNotifications() {
		return this.numAcceptedNotifications;
	}

	public void setNumAcceptedNotifications(Integer numAcceptedNotifications) {
		this.numAcceptedNotifications = numAcceptedNotifications;
	}

	public Integer getNumRejectedNotifications() {
		return this.numRejectedNotifications;
	}

	public void setNumRejectedNotifications(Integer numRejectedNotifications) {
		this.numRejectedNotifications = numRejectedNotifications;
	}

	public Integer getNumPendingNotifications() {
		return this.numPendingNotifications;
	}

	public void setNumPendingNotifications(Integer numPendingNotifications) {
		this.numPendingNotifications = numPendingNotifications;
	}

	public Integer getNumOpenedNotifications() {
		return this.numOpenedNotifications;
	}

	public void setNumOpenedNotifications(Integer numOpenedNotifications) {
		this.numOpenedNotifications = numOpenedNotifications;
	}

	public Date getLastResponseDate() {
		return this.lastResponseDate;
	}

	public void setLastResponseDate(Date lastResponseDate) {
		this.lastResponseDate = lastResponseDate;
	}

	public Long getIdBeacon() {
		return this.idBeacon;
	}

	public void setIdBeacon(Long idBeacon) {
		this.idBeacon = idBeacon;
	}

	/**
	 * Parameters follow the field declaration order. The five Integer tallies after the creation
	 * date are adjacent and share a type, so swapping two of them compiles silently. Both Date
	 * arguments are stored by reference, so later changes to those Date objects show through this
	 * holder.
	 */
	public MessageStatusVO(Integer idNotification, String content,
			Date creationDate, Integer numTotalNotifications,
			Integer numAcceptedNotifications, Integer numRejectedNotifications,
			Integer numPendingNotifications, Integer numOpenedNotifications,
			Date lastResponseDate, Long idBeacon) {
		super();
		this.idNotification = idNotification;
		this.content = content;
		this.creationDate = creationDate;
		this.numTotalNotifications = numTotalNotifications;
		this.numAcceptedNotifications = numAcceptedNotifications;
		this.numRejectedNotifications = numRejectedNotifications;
		this.numPendingNotifications = numPendingNotifications;
		this.numOpenedNotifications = numOpenedNotifications;
		this.lastResponseDate = lastResponseDate;
		this.idBeacon = idBeacon;
	}

} // class MessageStatusVO
