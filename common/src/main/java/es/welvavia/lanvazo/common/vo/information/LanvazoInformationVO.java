/*
 * Mutable holder for four counts: apps, users, notifications and accepted notifications. It is
 * filled either by the four-argument constructor or by setters after the no-argument constructor.
 * The fields are Long wrappers, so a count never set stays null rather than zero, and nothing here
 * checks that the accepted count stays within the notification count.
 */
package es.welvavia.lanvazo.common.vo.information;

public class LanvazoInformationVO {

	private Long numApps;
	private Long numUsers;
	private Long numNotifications;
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

	public Long getNumNotifications() {
		return this.numNotifications;
	}

	public void setNumNotifications(Long numNotifications) {
		this.numNotifications = numNotifications;
	}

	public Long getNumAcceptedNotifications() {
		return this.numAcceptedNotifications;
	}

	public void setNumAcceptedNotifications(Long numAcceptedNotifications) {
		this.numAcceptedNotifications = numAcceptedNotifications;
	}

	/**
	 * Arguments are taken in field order, and all four share the Long type, so swapping two of
	 * them still compiles.
	 */
	public LanvazoInformationVO(Long numApps, Long numUsers, Long numNotifications,
			Long numAcceptedNotifications) {
		super();
		this.numApps = numApps;
		this.numUsers = numUsers;
		this.numNotifications = numNotifications;
		this.numAcceptedNotifications = numAcceptedNotifications;
	}

	public LanvazoInformationVO() {
		super();
	}

}
