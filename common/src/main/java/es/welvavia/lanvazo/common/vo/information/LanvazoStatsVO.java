/*
 * Mutable holder for five Long counts: apps, users, messages, total notifications and accepted
 * notifications. Values come in through the five-argument constructor or through setters after the
 * no-argument constructor. Any field left unset stays null, and no code here relates the accepted
 * count to the total.
 */
package es.welvavia.lanvazo.common.vo.information;

public class LanvazoStatsVO {

	private Long numApps;
	private Long numUsers;
	private Long numMessages;
	private Long numTotalNotifications;
	private Long numAcceptedNotifications;

	public Long getNumApps() {
		return this.numApps;
	}

	public void setNumApps(Long numApps) {
		this.numApps = numApps;
	}

	public Long getNumUsers() {
		return this.numUsers;
	}

	public void setNumUsers(Long numUsers) {
		this.numUsers = numUsers;
	}

	public Long getNumMessages() {
		return this.numMessages;
	}

	public void setNumMessages(Long numMessages) {
		this.numMessages = numMessages;
	}

	public Long getNumAcceptedNotifications() {
		return this.numAcceptedNotifications;
	}

	public void setNumAcceptedNotifications(Long numAcceptedNotifications) {
		this.numAcceptedNotifications = numAcceptedNotifications;
	}

	public Long getNumTotalNotifications() {
		return this.numTotalNotifications;
	}

	public void setNumTotalNotifications(Long numTotalNotifications) {
		this.numTotalNotifications = numTotalNotifications;
	}

	/**
	 * The order is apps, users, messages, total, then accepted. Every parameter is a Long, so a
	 * misplaced argument still compiles and lands in the wrong field.
	 */
	public LanvazoStatsVO(Long numApps, Long numUsers, Long numMessages,
			Long numTotalNotifications, Long numAcceptedNotifications) {
		super();
		this.numApps = numApps;
		this.numUsers = numUsers;
		this.numMessages = numMessages;
		this.numTotalNotifications = numTotalNotifications;
		this.numAcceptedNotifications = numAcceptedNotifications;
	}

	public LanvazoStatsVO() {
		super();
	}

}
