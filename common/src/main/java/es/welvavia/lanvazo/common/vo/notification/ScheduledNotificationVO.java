/*
 * Extends the notification holder with a delivery date and an optional id of a linked
 * notification. Both field-setting constructors pass a null beacon message id to the parent, and
 * the parent constructor they use leaves the notification id and payload unset. Records built
 * through them therefore have none of these three values until the setters supply them.
 */
package es.welvavia.lanvazo.common.vo.notification;

import java.util.Date;

public class ScheduledNotificationVO extends NotificationVO {

	// ---------------------------------------------------------------------
	// Constants

	private static final long serialVersionUID = 2036701712688936369L;

	// ---------------------------------------------------------------------
	// Attributes

	private Date deliveryDate;
	private Integer idLinkedNotification;

	// ---------------------------------------------------------------------
	// Constructor

	public ScheduledNotificationVO() {
	}

	public ScheduledNotificationVO(Integer idApp, String content, Date creationDate, Date deliveryDate,
			Integer idUser) {
		super(idApp, content, creationDate, idUser, null);
		this.deliveryDate = deliveryDate;
		// The explicit null matches the field's default, so records built this way carry no linked
		// notification.
		this.idLinkedNotification = null;
	}

	public ScheduledNotificationVO(Integer idApp, String content, Date creationDate, Date deliveryDate,
			Integer idUser, Integer idLinkedNotification) {
		// This form behaves like the five-argument one except that it keeps the linked id; passing
		// null here gives the same result as that form.
		super(idApp, content, creationDate, idUser, null);
		this.deliveryDate = deliveryDate;
		this.idLinkedNotification = idLinkedNotification;
	}

	// ---------------------------------------------------------------------
	// Accessor methods

	/**
	 * @return the deliveryDate
	 */
	public Date getDeliveryDate() {
		return deliveryDate;
	}

	/**
	 * @param deliveryDate
	 *            the deliveryDate to set
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return the idLinkedNotification
	 */
	public Integer getIdLinkedNotification() {
		return idLinkedNotification;
	}

	/**
	 * @param idLinkedNotification
	 *            the idLinkedNotification to set
	 */
	public void setIdLinkedNotification(Integer idLinkedNotification) {
		this.idLinkedNotification = idLinkedNotification;
	}

} // class ScheduledNotificationVO
