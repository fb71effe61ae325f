/*
 * Serializable record of a notification with a delivery date: app, user and notification ids, the
 * content, a payload string, creation and delivery dates, and an id linking it to another
 * notification. It only stores values. No code here compares deliveryDate with creationDate or
 * checks that the linked id exists.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import java.io.Serializable;
import java.util.Date;

public class ScheduledNotificationBean implements Serializable {

    /**
     * Fixed explicitly, so serialization compatibility does not hinge on a computed default that
     * shifts whenever the fields change.
     */
    private static final long serialVersionUID = -2306948055058580106L;

    private Integer idNotification;

    private Integer idApp;

    private String content;

    private Date creationDate;

    /**
     * Stored and returned by reference, so changing the returned Date alters this bean.
     */
    private Date deliveryDate;

    private String payload;

    private Integer idUser;

    private Integer idLinkedNotification;

    public Integer getIdNotification() {
        return idNotification;
    }

    public void setIdNotification(Integer idNotification) {
        this.idNotification = idNotification;
    }

    public Integer getIdApp() {
        return idApp;
    }

    public void setIdApp(Integer idApp) {
        this.idApp = idApp;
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

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Integer getIdUser() {
        return idUser;
    }

    public void setIdUser(Integer idUser) {
        this.idUser = idUser;
    }

    public Integer getIdLinkedNotification() {
        return idLinkedNotification;
    }

    public void setIdLinkedNotification(Integer idLinkedNotification) {
        this.idLinkedNotification = idLinkedNotification;
    }

    public ScheduledNotificationBean() {
    }

    /**
     * Four Integer parameters are spread through the list, and idUser and idLinkedNotification sit
     * adjacent at the end, so those two can be swapped without a compile error.
     */
    public ScheduledNotificationBean(Integer idNotification, Integer idApp, String content, Date creationDate,
                                     Date deliveryDate, String payload, Integer idUser, Integer idLinkedNotification) {
        this.idNotification = idNotification;
        this.idApp = idApp;
        this.content = content;
        this.creationDate = creationDate;
        this.deliveryDate = deliveryDate;
        this.payload = payload;
        this.idUser = idUser;
        this.idLinkedNotification = idLinkedNotification;
    }
}
