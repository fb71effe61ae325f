/*
 * Pairs a message count with a notification count in one mutable holder; its only constructor
 * needs both, though either may be null since they are boxed Longs.
 */
package es.welvavia.lanvazo.common.vo.stats;

public class LanvazoMiniStatsVO {

	private Long numMessages;
	private Long numNotifications;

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

	public LanvazoMiniStatsVO(Long numMessages, Long numNotifications) {
		super();
		this.numMessages = numMessages;
		this.numNotifications = numNotifications;
	}

}
