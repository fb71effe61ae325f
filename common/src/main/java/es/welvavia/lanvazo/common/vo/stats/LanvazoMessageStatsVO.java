/*
 * Carries one row of per-message figures as a mutable bean: a notification id, the owning app's id
 * and shown name, the message text, when it was sent, a count of users reached and a beacon id. It
 * holds no logic, so each value is only what the caller set. The no-argument constructor leaves
 * every field null.
 */
package es.welvavia.lanvazo.common.vo.stats;

import java.util.Date;

public class LanvazoMessageStatsVO {

	private Long idNotification;
	private Long idApp;
	private String appVisibleName;
	private String messageContent;
	private Date sentDate;
	/**
	 * This is a boxed Long, so null can mean the count was never filled in, which differs from a
	 * reach of zero; unboxing it unchecked throws NullPointerException.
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

	public LanvazoMessageStatsVO() {
		super();
	}

	public Long getIdBeacon() {
		return idBeacon;
	}

	public void setIdBeacon(Long idBeacon) {
		this.idBeacon = idBeacon;
	}

	public LanvazoMessageStatsVO(Long idNotification, Long idApp,
			String appVisibleName, String messageContent, Date sentDate,
			Long reachedUsers, Long idBeacon) {
		super();
		this.idNotification = idNotification;
		this.idApp = idApp;
		this.appVisibleName = appVisibleName;
		this.messageContent = messageContent;
		this.sentDate = sentDate;
		this.reachedUsers = reachedUsers;
		this.idBeacon = idBeacon;
	}

}
