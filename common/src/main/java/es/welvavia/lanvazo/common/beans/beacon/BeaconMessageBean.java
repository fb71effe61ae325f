package es.welvavia.lanvazo.common.beans.beacon;

/**
 * A message shown when a beacon is entered or left; type is ENTER or EXIT.
 */
public class BeaconMessageBean {

    private Integer idAppBeaconMessage;

    private String message;

    /**
     * Plain text rather than an enum, so any string is accepted here, not only ENTER or EXIT.
     */
    private String type;

    public BeaconMessageBean(Integer idAppBeaconMessage, String message, String type) {
        this.idAppBeaconMessage = idAppBeaconMessage;
        this.message = message;
        this.type = type;
    }

    public Integer getIdAppBeaconMessage() {
        return idAppBeaconMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
