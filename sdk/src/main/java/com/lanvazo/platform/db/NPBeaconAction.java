/*
 * Plain data holder for one NPBEACON_ACTION row: an action string stamped with a date, a synced
 * flag and the id of a beacon. Constructors and setters store what they are given, nulls included,
 * and getters return the same references, so a Date handed in stays shared with the caller.
 */
package com.lanvazo.platform.db;

import java.util.Date;

/**
 * Entity mapped to table "NPBEACON_ACTION".
 */
public class NPBeaconAction {

    private Long id;
    private Date date;
    private String action;
    /**
     * Boxed, so null is possible alongside true and false.
     */
    private Boolean synced;
    private Long idBeacon;

    public NPBeaconAction() {
    }

    public NPBeaconAction(Long id) {
        this.id = id;
    }

    public NPBeaconAction(Long id, Date date, String action, Boolean synced, Long idBeacon) {
        this.id = id;
        this.date = date;
        this.action = action;
        this.synced = synced;
        this.idBeacon = idBeacon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public Long getIdBeacon() {
        return idBeacon;
    }

    public void setIdBeacon(Long idBeacon) {
        this.idBeacon = idBeacon;
    }
}
