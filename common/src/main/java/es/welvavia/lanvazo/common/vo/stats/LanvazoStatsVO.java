/*
 * Gathers eight platform-wide counters into one mutable holder: platform users, apps, app users,
 * messages, and several notification counts, including those sent in the current month. Nothing
 * here computes or cross-checks them, so any relation between, say, the accepted and total
 * notification counts is up to the code that fills the object.
 */
package es.welvavia.lanvazo.common.vo.stats;

public class LanvazoStatsVO {

	private Long numPlatformUsers;
	private Long numApps;
	private Long numAppUsers;
	private Long numMessages;
	private Long numTotalNotifications;
	private Long numAcceptedNotifications;
	private Long numOpenedNotifications;
	private Long numNotificationsSentThisMonth;

	public Long getNumPlatformUsers() {
		return numPlatformUsers;
	}

	public void setNumPlatformUsers(Long numPlatformUsers) {
		this.numPlatformUsers = numPlatformUsers;
	}

	public Long getNumApps() {
		return numApps;
	}

	public void setNumApps(Long numApps) {
		this.numApps = numApps;
	}

	public Long getNumAppUsers() {
		return numAppUsers;
	}

	public void setNumAppUsers(Long numAppUsers) {
		this.numAppUsers = numAppUsers;
	}

	public Long getNumMessages() {
		return numMessages;
	}

	public void setNumMessages(Long numMessages) {
		this.numMessages = numMessages;
	}

	public Long getNumAcceptedNotifications() {
		return numAcceptedNotifications;
	}

	public void setNumAcceptedNotifications(Long numAcceptedNotifications) {
		this.numAcceptedNotifications = numAcceptedNotifications;
	}

	public Long getNumTotalNotifications() {
		return numTotalNotifications;
	}

	public void setNumTotalNotifications(Long numTotalNotifications) {
		this.numTotalNotifications = numTotalNotifications;
	}

	public Long getNumOpenedNotifications() {
		return numOpenedNotifications;
	}

	public void setNumOpenedNotifications(Long numOpenedNotifications) {
		this.numOpenedNotifications = numOpenedNotifications;
	}

	public Long getNumNotificationsSentThisMonth() {
		return numNotificationsSentThisMonth;
	}

	public void setNumNotificationsSentThisMonth(Long numNotificationsSentThisMonth) {
		this.numNotificationsSentThisMonth = numNotificationsSentThisMonth;
	}

	/**
	 * Argument order matters because all eight parameters are Long. Swapping two, for example
	 * numAcceptedNotifications and numOpenedNotifications, still compiles and silently stores each
	 * count in the other's field.
	 */
	public LanvazoStatsVO(Long numPlatformUsers, Long numApps,
			Long numAppUsers, Long numMessages, Long numTotalNotifications,
			Long numAcceptedNotifications, Long numOpenedNotifications,
			Long numNotificationsSentThisMonth) {
		super();
		this.numPlatformUsers = numPlatformUsers;
		this.numApps = numApps;
		this.numAppUsers = numAppUsers;
		this.numMessages = numMessages;
		this.numTotalNotifications = numTotalNotifications;
		this.numAcceptedNotifications = numAcceptedNotifications;
		this.numOpenedNotifications = numOpenedNotifications;
		this.numNotificationsSentThisMonth = numNotificationsSentThisMonth;
	}

	/**
	 * Leaves every counter null rather than zero, so a caller reading a field before setting it
	 * must handle null before any arithmetic.
	 */
	public LanvazoStatsVO() {
		super();
	}

}
