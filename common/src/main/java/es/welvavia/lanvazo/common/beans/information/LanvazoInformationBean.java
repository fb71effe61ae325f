/*
 * Groups four Long totals (apps, users, notifications and accepted notifications) for reporting;
 * the bean only stores them and computes nothing.
 */
package es.welvavia.lanvazo.common.beans.information;

public class LanvazoInformationBean {

    private Long numApps;

    private Long numUsers;

    private Long numNotifications;

    /**
     * No check keeps this at or below numNotifications; a caller that derives a ratio, such as 30
     * accepted of 120 for 25%, has to handle a zero or null total on its own.
     */
    private Long numAcceptedNotifications;

    public Long getNumApps() {
        return numApps;
    }

    public void setNumApps(Long numApps) {
        this.numApps = numApps;
    }

    public Long getNumUsers() {
        return numUsers;
    }

    public void setNumUsers(Long numUsers) {
        this.numUsers = numUsers;
    }

    public Long getNumNotifications() {
        return numNotifications;
    }

    public void setNumNotifications(Long numNotifications) {
        this.numNotifications = numNotifications;
    }

    public Long getNumAcceptedNotifications() {
        return numAcceptedNotifications;
    }

    public void setNumAcceptedNotifications(Long numAcceptedNotifications) {
        this.numAcceptedNotifications = numAcceptedNotifications;
    }

    public LanvazoInformationBean(Long numApps, Long numUsers, Long numNotifications, Long numAcceptedNotifications) {
        this.numApps = numApps;
        this.numUsers = numUsers;
        this.numNotifications = numNotifications;
        this.numAcceptedNotifications = numAcceptedNotifications;
    }

    /**
     * Fields stay null here, so unboxing a getter's result into a long before it is set throws
     * NullPointerException.
     */
    public LanvazoInformationBean() {
    }
}
