/*
 * Collects platform-wide totals as eight boxed Long counters: platform users, apps, app users,
 * messages, total, accepted and opened notifications, and notifications sent this month. The
 * values come either from the eight-argument constructor or, after the empty constructor, from the
 * setters. Nothing here computes or checks them, so the accepted and opened counts are not tied to
 * the total. toString renders all eight as a framed text block with the labels right-aligned.
 */
package es.welvavia.lanvazo.common.beans.stats;

public class LanvazoStatsBean {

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
	public Long getNumTotalNotifications() {
		return numTotalNotifications;
	}
	public void setNumTotalNotifications(Long numTotalNotifications) {
		this.numTotalNotifications = numTotalNotifications;
	}
	public Long getNumAcceptedNotifications() {
		return numAcceptedNotifications;
	}
	public void setNumAcceptedNotifications(Long numAcceptedNotifications) {
		this.numAcceptedNotifications = numAcceptedNotifications;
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
	 * Parameter order mirrors the field order; every argument is a Long, so a transposed pair
	 * compiles and silently swaps two counters.
	 */
	public LanvazoStatsBean(Long numPlatformUsers, Long numApps,
			Long numAppUsers, Long numMessages, Long numTotalNotifications,
			Long numAcceptedNotifications, Long numOpenedNotifications,
			Long numNotificationsSentThisMonth) {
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
	 * Leaves every counter null, so toString fails until all eight are set.
	 */
	public LanvazoStatsBean() {
		
	}
	
	@Override
	public String toString(){
		// Each label is padded to 25 characters so every colon sits in the same column and the
		// values line up.
		StringBuilder s = new StringBuilder();
		
		s.append("***********************************\n");
		// Calling toString on a null counter throws NullPointerException; with 10 platform users
		// this line reads "           Platform users: 10" followed by a newline.
		s.append("           Platform users: "+numPlatformUsers.toString()+"\n");
		s.append("                     Apps: "+numApps.toString()+"\n");
		s.append("                App users: "+numAppUsers.toString()+"\n");
		s.append("                 Messages: "+numMessages.toString()+"\n");
		s.append("            Notifications: "+numTotalNotifications.toString()+"\n");
		s.append("   Accepted notifications: "+numAcceptedNotifications.toString()+"\n");
		s.append("     Opened notifications: "+numOpenedNotifications.toString()+"\n");
		s.append(" Notifications this month: "+numNotificationsSentThisMonth.toString()+"\n");
		// The closing rule matches the opening one, so the block starts and ends with the same
		// line of asterisks.
		s.append("***********************************\n");
				
		return s.toString();
	}
}
