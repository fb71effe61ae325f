/*
 * Extends NotificationVO with a delivery date and an optional linked notification identifier. Both
 * constructors go through the parent's seven-argument constructor, passing a null idBeaconMessage
 * and 0 for both counters, so idNotification and payload start out null. It inherits Serializable
 * and keeps its own serialVersionUID.
 */
package es.welvavia.lanvazo.common.vo.notification;

import java.util.Date;

public class ScheduledNotificationVO extends NotificationVO{
	
	private static final long serialVersionUID = 2036701712688936369L;
	
	private Date deliveryDate;
	private Integer idLinkedNotification;
	
	public ScheduledNotificationVO() {
		super();
	}
	
	public ScheduledNotificationVO(Integer idApp, String content,
			Date creationDate, Date deliveryDate, Integer idUser) {
		// Both counters start at 0 here, not null as they would be after the no-argument
		// constructor.
		super(idApp, content, creationDate, idUser, null, 0, 0);
		this.deliveryDate = deliveryDate;
		// The field would be null by default anyway. This form of the constructor never sets a
		// linked notification.
		idLinkedNotification = null;
	}
	
	public ScheduledNotificationVO(Integer idApp, String content,
			Date creationDate, Date deliveryDate, Integer idUser, Integer idLinkedNotification) {
		super(idApp, content, creationDate, idUser, null, 0, 0);
		this.deliveryDate = deliveryDate;
		this.idLinkedNotification = idLinkedNotification;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Integer getIdLinkedNotification() {
		return idLinkedNotification;
	}

	public void setIdLinkedNotification(Integer idLinkedNotification) {
		this.idLinkedNotification = idLinkedNotification;
	}
	
}
