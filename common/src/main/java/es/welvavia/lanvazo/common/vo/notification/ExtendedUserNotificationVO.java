/*
 * Extends the per-user notification record with a user name string. Every other field lives in the
 * parent and is set through its constructor or setters.
 */
package es.welvavia.lanvazo.common.vo.notification;

import java.util.Date;

public class ExtendedUserNotificationVO extends UserNotificationVO {

	// -------------------------------------
	// Attributes

	private String userName;

	// -------------------------------------
	// Accessor methods

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ExtendedUserNotificationVO(Integer idUserNotification, Integer idUser,
			Integer idNotification, Date responseDate, Boolean accepted, Date openedDate,
			Boolean opened, String userName) {

		// The first seven arguments pass straight to the parent constructor in its own parameter
		// order; only the name is kept here.
		super(idUserNotification, idUser, idNotification, responseDate, accepted, openedDate,
				opened);
		this.userName = userName;
	}

	public ExtendedUserNotificationVO() {
		super();
	}

} // class ExtendedUserNotificationVO
