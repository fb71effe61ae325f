/*
 * Plain data holder for the delivery status of one notification: its id, content and creation
 * date, counters for total, sent, accepted, rejected, pending and opened deliveries, the date of
 * the last response and a beacon id. Every field is a boxed type, so any of them can be null. The
 * class keeps no rule tying the counters to each other; it only stores and returns what it is
 * given.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import java.util.Date;

public class NotificationStatusBean
{
    ///////////////////////////////////////////////////////////////////
    //****************************Properties****************************
    ///////////////////////////////////////////////////////////////////
    private Integer idNotification;
    private String  content;
    private Date    creationDate;
    /**
     * Counters are Integer, not int, so an unset count reads as null, and unboxing one into an int
     * throws NullPointerException.
     */
    private Integer numTotalNotifications;
    private Integer numSentNotifications;
    private Integer numAcceptedNotifications;
    private Integer numRejectedNotifications;
    private Integer numPendingNotifications;
    private Integer numOpenedNotifications;
    private Date    lastResponseDate;
    /**
     * Long, unlike the Integer notification id and counters, so the two kinds of id do not mix
     * without conversion.
     */
    private Long    idBeacon;

    ///////////////////////////////////////////////////////////////////
    //***************************Getters and Setters**********************
    ///////////////////////////////////////////////////////////////////

    public Integer getIdNotification()
    {
        return idNotification;
    }


    public void setIdNotification(final Integer idNotification)
    {
        this.idNotification = idNotification;
    }


    public String getContent()
    {
        return content;
    }


    public void setContent(final String content)
    {
        this.content = content;
    }


    /**
     * Getters return the stored object, so a Date from getCreationDate or getLastResponseDate is
     * shared, not copied.
     */
    public Date getCreationDate()
    {
        return creationDate;
    }


    public void setCreationDate(final Date creationDate)
    {
        this.creationDate = creationDate;
    }


    public Integer getNumTotalNotifications()
    {
        return numTotalNotifications;
    }


    public void setNumTotalNotifications(final Integer numTotalNotifications)
    {
        this.numTotalNotifications = numTotalNotifications;
    }


    public Integer getNumAcceptedNotifications()
    {
        return numAcceptedNotifications;
    }


    public void setNumAcceptedNotifications(final Integer numAcceptedNotifications)
    {
        this.numAcceptedNotifications = numAcceptedNotifications;
    }


    public Integer getNumRejectedNotifications()
    {
        return numRejectedNotifications;
    }


    public void setNumRejectedNotifications(final Integer numRejectedNotifications)
    {
        this.numRejectedNotifications = numRejectedNotifications;
    }


    public Integer getNumPendingNotifications()
    {
        return numPendingNotifications;
    }


    public void setNumPendingNotifications(final Integer numPendingNotifications)
    {
        this.numPendingNotifications = numPendingNotifications;
    }


    public Integer getNumOpenedNotifications()
    {
        return numOpenedNotifications;
    }


    public void setNumOpenedNotifications(final Integer numOpenedNotifications)
    {
        this.numOpenedNotifications = numOpenedNotifications;
    }


    public Date getLastResponseDate()
    {
        return lastResponseDate;
    }


    public void setLastResponseDate(final Date lastResponseDate)
    {
        this.lastResponseDate = lastResponseDate;
    }


    public Long getIdBeacon()
    {
        return idBeacon;
    }


    public void setIdBeacon(final Long idBeacon)
    {
        this.idBeacon = idBeacon;
    }


    /**
     * The sent-count getter and setter sit after the others, but the field and the constructor
     * place it second among the counters.
     */
    public Integer getNumSentNotifications()
    {
        return numSentNotifications;
    }


    public void setNumSentNotifications(final Integer numSentNotifications)
    {
        this.numSentNotifications = numSentNotifications;
    }


    ///////////////////////////////////////////////////////////////////
    //*****************************Constructors************************
    ///////////////////////////////////////////////////////////////////

    public NotificationStatusBean(final Integer idNotification, final String content, final Date creationDate,
                                  final Integer numTotalNotifications, final Integer numSentNotifications,
                                  final Integer numAcceptedNotifications, final Integer numRejectedNotifications,
                                  final Integer numPendingNotifications, final Integer numOpenedNotifications,
                                  final Date lastResponseDate, final Long idBeacon
    )
    {
        // Parameters follow field order, with six Integer counters in a row after the date: total,
        // sent, accepted, rejected, pending, opened. The compiler cannot catch two counters passed
        // in swapped places, so match callers to this order.
        this.idNotification = idNotification;
        this.content = content;
        this.creationDate = creationDate;
        this.numTotalNotifications = numTotalNotifications;
        this.numSentNotifications = numSentNotifications;
        this.numAcceptedNotifications = numAcceptedNotifications;
        this.numRejectedNotifications = numRejectedNotifications;
        this.numPendingNotifications = numPendingNotifications;
        this.numOpenedNotifications = numOpenedNotifications;
        this.lastResponseDate = lastResponseDate;
        this.idBeacon = idBeacon;
    }


    /**
     * Leaves every field null; fill it through the setters, which is the only way to build one
     * without supplying all eleven values.
     */
    public NotificationStatusBean()
    {

    }
}
