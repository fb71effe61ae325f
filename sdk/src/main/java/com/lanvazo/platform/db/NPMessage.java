/*
 * Represents one row of the NPMESSAGE table as a greenDAO active entity: plain fields map to
 * columns, and a DAO session set through __setDaoSession lets the entity lazily load its beacon
 * and its list of additional content and save, reload or delete itself. Relation getters and the
 * active calls throw DaoException while no session is attached, so an entity built with a
 * constructor and never attached cannot use them. Cached relations are written under the instance
 * lock.
 */
package com.lanvazo.platform.db;

import de.greenrobot.dao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * Entity mapped to table "NPMESSAGE".
 */
public class NPMessage  {

    /**
     * Primary key; getAdditionalContent queries the child rows by this value.
     */
    private Long id;
    private Long idNotification;
    private Long idUserNotification;
    private String content;
    private Date timestamp;
    private Boolean filterPassed;
    private Boolean displayed;
    /**
     * Foreign key read by getBeacon; setBeacon keeps it in step with the cached beacon object.
     */
    private Long idBeacon;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NPMessageDao myDao;

    /**
     * Cached beacon together with the key it was loaded for; getBeacon reloads whenever idBeacon
     * no longer equals beacon__resolvedKey.
     */
    private NPBeacon beacon;
    private Long beacon__resolvedKey;

    /**
     * Null means not loaded yet; the first getAdditionalContent call fills it and later calls
     * reuse it until resetAdditionalContent.
     */
    private List<NPMessageAdditionalContent> additionalContent;

    public NPMessage() {
    }

    public NPMessage(Long id) {
        this.id = id;
    }

    /**
     * Sets all column fields but no session, so relations and active calls stay unavailable until
     * one is attached.
     */
    public NPMessage(Long id, Long idNotification, Long idUserNotification, String content, Date timestamp, Boolean filterPassed,
                     Boolean displayed,Long idBeacon) {
        this.id = id;
        this.idNotification = idNotification;
        this.idUserNotification = idUserNotification;
        this.content = content;
        this.timestamp = timestamp;
        this.filterPassed = filterPassed;
        this.displayed = displayed;
        this.idBeacon = idBeacon;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getNPMessageDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdNotification() {
        return idNotification;
    }

    public void setIdNotification(Long idNotification) {
        this.idNotification = idNotification;
    }

    public Long getIdUserNotification() {
        return idUserNotification;
    }

    public void setIdUserNotification(Long idUserNotification) {
        this.idUserNotification = idUserNotification;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Boolean getFilterPassed() {
        return filterPassed;
    }

    public void setFilterPassed(Boolean filterPassed) {
        this.filterPassed = filterPassed;
    }

    public Boolean getDisplayed() {
        return displayed;
    }

    public void setDisplayed(Boolean display) {
        this.displayed = display;
    }

    public Long getIdBeacon() {
        return idBeacon;
    }

    public void setIdBeacon(Long idBeacon) {
        this.idBeacon = idBeacon;
    }

    /** To-one relationship, resolved on first access. */
    public NPBeacon getBeacon() {
        Long __key = this.idBeacon;
        // Example: beacon loaded for key 5, then setIdBeacon(9); the keys differ, so the next call
        // loads beacon 9. While idBeacon is null the resolved key also stays null and each call
        // goes back to the DAO.
        if (beacon__resolvedKey == null || !beacon__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NPBeaconDao targetDao = daoSession.getNPBeaconDao();
            // Loaded outside the lock so the database read does not hold it; the result and its
            // key are then stored together.
            NPBeacon beaconNew = targetDao.load(__key);
            synchronized (this) {
                beacon = beaconNew;
            	beacon__resolvedKey = __key;
            }
        }
        return beacon;
    }

    public void setBeacon(NPBeacon beacon) {
        synchronized (this) {
            this.beacon = beacon;
            // Setting the object also sets the key and marks it resolved, so when the beacon has
            // an id, getBeacon returns this object without a lookup.
            idBeacon = beacon == null ? null : beacon.getId();
            beacon__resolvedKey = idBeacon;
        }
    }

    public List<NPMessageAdditionalContent> getAdditionalContent() {
        if (additionalContent == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NPMessageAdditionalContentDao targetDao = daoSession.getNPMessageAdditionalContentDao();
            // Children are matched by this entity's id; later changes to that table are not seen
            // until resetAdditionalContent clears the cache.
            List<NPMessageAdditionalContent> additionalContentNew = targetDao._queryNPMessage_AdditionalContent(id);
            synchronized (this) {
                // Rechecked under the lock so that if two threads query at once, the first stored
                // list wins and both callers return it.
                if(additionalContent == null) {
                    additionalContent = additionalContentNew;
                }
            }
        }
        return additionalContent;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAdditionalContent() {
        additionalContent = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes from the attached session; update and refresh make the same check.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
