package es.welvavia.lanvazo.common.requests.notification;

import es.welvavia.lanvazo.common.requests.base.BaseAckRequest;

/**
 * Reports whether one user passed the filters of a received notification. userName and
 * response are held by the base request.
 */
public class NotificationAckRequest extends BaseAckRequest {

    /**
     * An Integer, so the notification id sent back must fit in 32 bits.
     */
    private Integer idNotification;

    /**
     * Leaves the id and both inherited fields null.
     */
    public NotificationAckRequest() {
    }

    public NotificationAckRequest(Integer idNotification, String userName, Boolean response) {
        super(userName, response);
        this.idNotification = idNotification;
    }

    public Integer getIdNotification() {
        return idNotification;
    }
}
