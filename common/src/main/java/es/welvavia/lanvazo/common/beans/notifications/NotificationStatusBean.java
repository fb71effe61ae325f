/*
 * Snapshot of one notification's state: its id, content and creation date, five response counters,
 * the time of the last response and a beacon id. Nothing here derives one value from another.
 * numTotalNotifications is stored as given, not summed from the accepted, rejected, pending and
 * opened counts, so keeping them consistent falls to whoever fills the bean.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import java.util.Date;

public class NotificationStatusBean {

    private Integer idNotification;

    private String content;

    private Date creationDate;

    /**
     * Boxed like every counter here, so an unset count is null rather than 0, and unboxing it
     * throws NullPointerException.
     */
    private Integer numTotalNotifications;

    private Integer numAcceptedNotifications;

    private Integer numRejectedNotifications;

    private Integer numPendingNotifications;

    private Integer numOpenedNotifications;

    /**
     * Held and returned by reference like creationDate, so mutating the Date obtained from the
     * getter changes this bean's value.
     */
    private Date lastResponseDate;

    /**
     * A Long, while idNotification is an Integer; moving a value between the two needs an explicit
     * conversion.
     */
    private Long idBeacon;

    public Integer getIdNotification() {
        return idNotification;
    }

    public void setIdNotification(Integer idNotification) {
        this.idNotification = idNotification;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Integer getNumTotalNotifications() {
        return numTotalNotifications;
    }

    public void setNumTotalNotifications(Integer numTotalNotifications) {
        this.numTotalNotifications = numTotalNotifications;
    }

    public Integer getNumAcceptedNotifications() {
        return numAcceptedNotifications;
    }

    public void setNumAcceptedNotifications(Integer numAcceptedNotifications) {
        this.numAcceptedNotifications = numAcceptedNotifications;
    }

    public Integer getNumRejectedNotifications() {
        return numRejectedNotifications;
    }

    public void setNumRejectedNotifications(Integer numRejectedNotifications) {
        this.numRejectedNotifications = numRejectedNotifications;
    }

    public Integer getNumPendingNotifications() {
        return numPendingNotifications;
    }

    public void setNumPendingNotifications(Integer numPendingNotifications) {
        this.numPendingNotifications = numPendingNotifications;
    }

    public Integer getNumOpenedNotifications() {
        return numOpenedNotifications;
    }

    public void setNumOpenedNotifications(Integer numOpenedNotifications) {
        this.numOpenedNotifications = numOpenedNotifications;
    }

    public Date getLastResponseDate() {
        return lastResponseDate;
    }

    public void setLastResponseDate(Date lastResponseDate) {
        this.lastResponseDate = lastResponseDate;
    }

    public Long getIdBeacon() {
        return idBeacon;
    }

    public void setIdBeacon(Long idBeacon) {
        this.idBeacon = idBeacon;
    }

    /**
     * Ten positional arguments, five of them adjacent Integer counters. Passing accepted and
     * rejected in swapped order compiles and silently mislabels both: 7 accepted and 2 rejected
     * would read back as 2 accepted and 7 rejected.
     */
    public NotificationStatusBean(Integer idNotification, String content, Date creationDate,
                                  Integer numTotalNotifications, Integer numAcceptedNotifications,
                                  Integer numRejectedNotifications, Integer numPendingNotifications, Integer numOpenedNotifications,
                                  Date lastResponseDate, Long idBeacon) {
        this.idNotification = idNotification;
        this.content = content;
        this.creationDate = creationDate;
        this.numTotalNotifications = numTotalNotifications;
        this.numAcceptedNotifications = numAcceptedNotifications;
        this.numRejectedNotifications = numRejectedNotifications;
        this.numPendingNotifications = numPendingNotifications;
        this.numOpenedNotifications = numOpenedNotifications;
        this.lastResponseDate = lastResponseDate;
        this.idBeacon = idBeacon;
    }

    /**
     * All fields start null, and the setters fill them one by one.
     */
    public NotificationStatusBean() {
    }
}
