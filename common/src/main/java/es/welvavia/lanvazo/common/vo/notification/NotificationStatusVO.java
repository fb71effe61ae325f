/*
 * Mutable holder for how the recipients of one notification answered: total, ok, ko and pending
 * user counts, plus the latest response date. It is filled by the six-argument constructor or by
 * setters after the empty one. Nothing here checks that the three partial counts add up to the
 * total, and any field left unset stays null.
 */
package es.welvavia.lanvazo.common.vo.notification;

import java.util.Date;

public class NotificationStatusVO {

	// ------------------------------------------------------
	// Attributes

	private Integer idNotification;
	private Integer totalUsers;
	private Integer usersOk;
	private Integer usersKo;
	private Integer pendingUsers;
	private Date lastResponseDate;

	// ------------------------------------------------------
	// Constructor

	public NotificationStatusVO() {
	}

	/**
	 * Arguments map one to one onto fields in declaration order. The four Integer counts sit next
	 * to each other, so an argument swap compiles unnoticed. The Date is kept by reference, not
	 * copied.
	 */
	public NotificationStatusVO(Integer idNotification, Integer totalUsers,
			Integer usersOk, Integer usersKo, Integer pendingUsers, Date lastResponseDate) {

		this.idNotification = idNotification;
		this.totalUsers = totalUsers;
		this.usersOk = usersOk;
		this.usersKo = usersKo;
		this.pendingUsers = pendingUsers;
		this.lastResponseDate = lastResponseDate;
	}

	// ------------------------------------------------------
	// Accessors methods

	public Integer getIdNotification() {
		return this.idNotification;
	}

	public void setIdNotification(Integer idNotification) {
		this.idNotification = idNotification;
	}

	public Integer getTotalUsers() {
		return this.totalUsers;
	}

	public void setTotalUsers(Integer totalUsers) {
		this.totalUsers = totalUsers;
	}

	public Integer getUsersOk() {
		return this.usersOk;
	}

	public void setUsersOk(Integer usersOk) {
		this.usersOk = usersOk;
	}

	public Integer getUsersKo() {
		return this.usersKo;
	}

	public void setUsersKo(Integer usersKo) {
		this.usersKo = usersKo;
	}

	public Integer getPendingUsers() {
		return this.pendingUsers;
	}

	public void setPendingUsers(Integer pendingUsers) {
		this.pendingUsers = pendingUsers;
	}

	public Date getLastResponseDate() {
		return this.lastResponseDate;
	}

	public void setLastResponseDate(Date lastResponseDate) {
		this.lastResponseDate = lastResponseDate;
	}

} // class NotificationStatusVO
