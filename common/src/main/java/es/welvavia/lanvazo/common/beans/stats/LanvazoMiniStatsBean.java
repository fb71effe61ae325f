/*
 * Pairs a date with a message count and a notification count and renders them as one line of text.
 */
package es.welvavia.lanvazo.common.beans.stats;

import java.util.Date;

public class LanvazoMiniStatsBean {

	private Date date;
	private Long numMessages;
	private Long numNotifications;
	
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public Long getNumMessages() {
		return numMessages;
	}
	public void setNumMessages(Long numMessages) {
		this.numMessages = numMessages;
	}
	public Long getNumNotifications() {
		return numNotifications;
	}
	public void setNumNotifications(Long numNotifications) {
		this.numNotifications = numNotifications;
	}
	
	/**
	 * Only constructor, so all three values are supplied at creation.
	 */
	public LanvazoMiniStatsBean( Date date, Long numMessages, Long numNotifications) {
		this.date = date;
		this.numMessages = numMessages;
		this.numNotifications = numNotifications;
	}
	
	@Override
	public String toString(){
		// Calls toString on each field directly, so any null field throws NullPointerException; a
		// date with 3 and 5 yields "<date> => 3 messages, 5 notifications".
		return date.toString()+" => "+numMessages.toString()+" messages, "+numNotifications.toString()+" notifications";
	}
}
