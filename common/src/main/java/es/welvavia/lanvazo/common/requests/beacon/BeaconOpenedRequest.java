package es.welvavia.lanvazo.common.requests.beacon;

import es.welvavia.lanvazo.common.requests.base.BaseAckRequest;

public class BeaconOpenedRequest extends BaseAckRequest {
    private Integer idUserNotification;

    public Integer getIdUserNotification() {
        return idUserNotification;
    }

    public void setIdUserNotification(Integer idUserNotification) {
        this.idUserNotification = idUserNotification;
    }

    public BeaconOpenedRequest() {
    }

    public BeaconOpenedRequest(Integer idUserNotification, String userName, Boolean response) {
        // Passes userName and response to the base constructor and stores the notification id in
        // this class.
        super(userName, response);
        this.idUserNotification = idUserNotification;
    }
}
