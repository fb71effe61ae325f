/*
 * Plain data holder for one NPBEACON_MESSAGE row, linking a message text and type to a beacon id
 * and to a second id. Every field is boxed and starts null until a constructor or setter fills it,
 * and nothing is validated.
 */
package com.lanvazo.platform.db;

/**
 * Entity mapped to table "NPBEACON_MESSAGE".
 */
public class NPBeaconMessage {

    private Long id;
    /**
     * An Integer, unlike the Long ids beside it, so it cannot hold values past the int range.
     */
    private Integer idAppBeaconMessage;
    private Long idBeacon;
    private String message;
    private String type;

    public NPBeaconMessage() {
    }

    public NPBeaconMessage(Long id) {
        this.id = id;
    }

    /**
     * Takes the values in field order; swapping the two id arguments would not compile, as their
     * boxed types differ.
     */
    public NPBeaconMessage(Long id, Integer idAppBeaconMessage, Long idBeacon, String message, String type) {
        this.id = id;
        this.idAppBeaconMessage = idAppBeaconMessage;
        this.idBeacon = idBeacon;
        this.message = message;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIdAppBeaconMessage() {
        return idAppBeaconMessage;
    }

    public void setIdAppBeaconMessage(Integer idAppBeaconMessage) {
        this.idAppBeaconMessage = idAppBeaconMessage;
    }

    public Long getIdBeacon() {
        return idBeacon;
    }

    public void setIdBeacon(Long idBeacon) {
        this.idBeacon = idBeacon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
