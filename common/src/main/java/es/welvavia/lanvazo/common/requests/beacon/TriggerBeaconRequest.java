package es.welvavia.lanvazo.common.requests.beacon;

public class TriggerBeaconRequest {

    public TriggerBeaconRequest(String userName, Long idAppBeaconMessage) {
        this.userName = userName;
        this.idAppBeaconMessage = idAppBeaconMessage;
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public TriggerBeaconRequest() {
    }

    private String userName;

    private Long idAppBeaconMessage;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getIdAppBeaconMessage() {
        return idAppBeaconMessage;
    }

    public void setIdAppBeaconMessage(Long idAppBeaconMessage) {
        this.idAppBeaconMessage = idAppBeaconMessage;
    }
}
