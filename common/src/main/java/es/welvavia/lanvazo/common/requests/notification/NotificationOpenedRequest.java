package es.welvavia.lanvazo.common.requests.notification;

import es.welvavia.lanvazo.common.requests.base.BaseAckRequest;

/**
 * Reports that one user opened a notification. userName and response are held by the base
 * request.
 */
public class NotificationOpenedRequest extends BaseAckRequest {

    /**
     * An Integer, so the notification id sent back must fit in 32 bits.
     */
    private Integer idNotification;

    /**
     * Leaves the id and both inherited fields null.
     */
    public NotificationOpenedRequest() {
    }

    public NotificationOpenedRequest(Integer idNotification, String userName, Boolean response) {
        super(userName, response);
        this.idNotification = idNotification;
    }

    public Integer getIdNotification() {
        return idNotification;
    }
}
