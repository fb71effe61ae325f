/*
 * greenDAO entity for one stored beacon. Its plain fields mirror the table columns, while its list
 * of messages is loaded lazily through a DaoSession attached by __setDaoSession. The list is
 * fetched once and cached, and only resetBeaconMessages clears it, so messages changed elsewhere
 * are not seen until a reset.
 */
package com.lanvazo.platform.db;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table "NPBEACON".
 */
public class NPBeacon {

    /**
     * Boxed Long, so a new entity may carry no key yet.
     */
    private Long id;
    private String mac;
    private String uuid;
    private String name;
    private String description;
    private String manufacturer;
    private Integer major;
    private Integer minor;
    private Integer frequency;
    private Date creationDate;
    /**
     * Boxed, so it has three states: true, false or null.
     */
    private Boolean active;
    private Date lastUpdatedDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Cached result of the messages query; null means not loaded yet, or reset.
     */
    private List<NPBeaconMessage> beaconMessages;

    public NPBeacon() {
    }

    public NPBeacon(Long id) {
        this.id = id;
    }

    /**
     * Takes every column except the message list, which is never passed in and is filled only by
     * getBeaconMessages.
     */
    public NPBeacon(Long id, String mac, String uuid, String name, String description, String manufacturer, Integer major, Integer minor, Integer frequency, Date creationDate, Boolean active, Date lastUpdatedDate) {
        this.id = id;
        this.mac = mac;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.manufacturer = manufacturer;
        this.major = major;
        this.minor = minor;
        this.frequency = frequency;
        this.creationDate = creationDate;
        this.active = active;
        this.lastUpdatedDate = lastUpdatedDate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Date getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(Date lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<NPBeaconMessage> getBeaconMessages() {
        // Fast path without a lock: once the list is cached, every later call returns it without
        // querying.
        if (beaconMessages == null) {
            if (daoSession == null) {
                // An entity built by a constructor and never given a session cannot load its
                // messages, so this throws instead of returning null.
                throw new DaoException("Entity is detached from DAO context");
            }
            NPBeaconMessageDao targetDao = daoSession.getNPBeaconMessageDao();
            // The query runs outside the lock, so two threads may both query; the second check
            // below keeps only the first list stored.
            List<NPBeaconMessage> beaconMessagesNew = targetDao._queryNPBeacon_BeaconMessages(id);
            synchronized (this) {
                // Checked again inside the lock, so a list set by another thread in the meantime
                // is not replaced.
                if(beaconMessages == null) {
                    beaconMessages = beaconMessagesNew;
                }
            }
        }
        // Callers get the same list instance on every call until a reset.
        return beaconMessages;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBeaconMessages() {
        // Synchronized on the same monitor as the check-and-set in getBeaconMessages, so a reset
        // cannot interleave with that step.
        beaconMessages = null;
    }
}
