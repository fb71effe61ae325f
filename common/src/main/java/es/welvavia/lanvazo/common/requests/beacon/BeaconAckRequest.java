package es.welvavia.lanvazo.common.requests.beacon;

import es.welvavia.lanvazo.common.requests.base.BaseAckRequest;

public class BeaconAckRequest extends BaseAckRequest {
    private Integer idUserNotification;

    public Integer getIdUserNotification() {
        return idUserNotification;
    }

    public void setIdUserNotification(Integer idUserNotification) {
        this.idUserNotification = idUserNotification;
    }

    public BeaconAckRequest() {
    }

    public BeaconAckRequest(Integer idUserNotification, String userName, Boolean response) {
        // Hands userName and response to the base constructor, then keeps the notification id
        // here.
        super(userName, response);
        this.idUserNotification = idUserNotification;
    }
}
