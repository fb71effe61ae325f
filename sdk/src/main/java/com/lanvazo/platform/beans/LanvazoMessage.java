/*
 * Holds one received message: its ids, text content, timestamp, flags for whether it passed
 * filtering and was displayed, the related beacon id, and a string map of extra content. The map
 * is copied on the way in and on the way out, so no caller shares it with the message.
 */
package com.lanvazo.platform.beans;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LanvazoMessage {

    private Long id;
    private Long idNotification;
    private Long idUserNotification;
    private String content;
    private Date timestamp;
    /**
     * Boxed Booleans, so null is possible alongside true and false.
     */
    private Boolean filterPassed;
    private Boolean displayed;
    private Long idBeacon;
    /**
     * Always a HashMap owned by this object, because the constructor and setter copy into one and
     * the getter returns a fresh copy.
     */
    private Map<String, String> additionalContent;

    public LanvazoMessage(Long id, Long idNotification, Long idUserNotification, String content, Date timestamp, Boolean filterPassed, Boolean displayed, Long idBeacon, Map<String, String> additionalContent) {
        this.id = id;
        this.idNotification = idNotification;
        this.idUserNotification = idUserNotification;
        this.content = content;
        this.timestamp = timestamp;
        this.filterPassed = filterPassed;
        this.displayed = displayed;
        this.idBeacon = idBeacon;
        // new HashMap throws NullPointerException on a null map, so callers must pass a map,
        // possibly an empty one.
        this.additionalContent = new HashMap<>(additionalContent);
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

    public void setDisplayed(Boolean displayed) {
        this.displayed = displayed;
    }

    public Long getIdBeacon() {
        return idBeacon;
    }

    public void setIdBeacon(Long idBeacon) {
        this.idBeacon = idBeacon;
    }

    public Map<String, String> getAdditionalContent() {
        // Edits to the returned map do not reach the message; call setAdditionalContent to change
        // it.
        return new HashMap<>(additionalContent);
    }

    public void setAdditionalContent(Map<String, String> additionalContent) {
        this.additionalContent = new HashMap<>(additionalContent);
    }

}
