/*
 * Records one action tied to a beacon: when it happened, the action string, whether it has been
 * synced, and the beacon's id.
 */
package com.lanvazo.platform.beans;

import java.util.Date;

public class LanvazoBeaconAction {

    private Date date;
    private String action;
    private Boolean synced;
    private Long idBeacon;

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

    /**
     * All four fields are boxed, so this constructor leaves each null until a setter runs; for
     * example, getSynced then returns null rather than false.
     */
    public LanvazoBeaconAction() {

    }

    public LanvazoBeaconAction(Date date, String action, Boolean synced, Long idBeacon) {
        this.date = date;
        this.action = action;
        this.synced = synced;
        this.idBeacon = idBeacon;
    }
}
