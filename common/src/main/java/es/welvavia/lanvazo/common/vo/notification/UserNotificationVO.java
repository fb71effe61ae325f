package es.welvavia.lanvazo.common.vo.notification;

import java.util.Date;

/**
 * One user's relation to one notification. accepted and opened are nullable Booleans, so null is a
 * third state besides true and false, and unboxing one directly throws on null.
 */
public class UserNotificationVO {

	// ----------------------------------------------
	// Attributes

	private Integer idUserNotification;
	private Integer idUser;
	private Integer idNotification;
	private Date responseDate;
	private Boolean accepted;
	private Date openedDate;
	private Boolean opened;

	// ----------------------------------------------
	// Constructor

	public UserNotificationVO() {
	}

	/**
	 * Stores the flags and dates independently. Nothing enforces that opened matches openedDate
	 * being set, or that accepted matches responseDate.
	 */
	public UserNotificationVO(Integer idUserNotification, Integer idUser, Integer idNotification,
			Date responseDate, Boolean accepted, Date openedDate, Boolean opened) {
		this.idUserNotification = idUserNotification;
		this.idUser = idUser;
		this.idNotification = idNotification;
		this.responseDate = responseDate;
		this.accepted = accepted;
		this.openedDate = openedDate;
		this.opened = opened;
	}

	// ----------------------------------------------
	// Accesor methods

	/**
	 * @return the idUserNotification
	 */
	public Integer getIdUserNotification() {
		return idUserNotification;
	}

	/**
	 * @param idUserNotification
	 *            the idUserNotification to set
	 */
	public void setIdUserNotification(Integer idUserNotification) {
		this.idUserNotification = idUserNotification;
	}

	/**
	 * @return the idUser
	 */
	public Integer getIdUser() {
		return idUser;
	}

	/**
	 * @param idUser
	 *            the idUser to set
	 */
	public void setIdUser(Integer idUser) {
		this.idUser = idUser;
	}

	/**
	 * @return the idNotification
	 */
	public Integer getIdNotification() {
		return idNotification;
	}

	/**
	 * @param idNotification
	 *            the idNotification to set
	 */
	public void setIdNotification(Integer idNotification) {
		this.idNotification = idNotification;
	}

	/**
	 * @return the responseDate
	 */
	public Date getResponseDate() {
		return responseDate;
	}

	/**
	 * @param responseDate
	 *            the responseDate to set
	 */
	public void setResponseDate(Date responseDate) {
		this.responseDate = responseDate;
	}

	/**
	 * @return the accepted
	 */
	public Boolean getAccepted() {
		return accepted;
	}

	/**
	 * @param accepted
	 *            the accepted to set
	 */
	public void setAccepted(Boolean accepted) {
		this.accepted = accepted;
	}

	public Date getOpenedDate() {
		return this.openedDate;
	}

	public void setOpenedDate(Date openedDate) {
		this.openedDate = openedDate;
	}

	/**
	 * Returns the wrapper as stored. Callers need a null check before using it in a condition.
	 */
	public Boolean getOpened() {
		return opened;
	}

	public void setOpened(Boolean opened) {
		this.opened = opened;
	}

} // class UserNotificationVO
