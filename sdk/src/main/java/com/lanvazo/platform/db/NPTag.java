/*
 * Plain data holder for one NPTAG row: a named tag whose type, value type and multiplicity are
 * kept as free strings, plus creation and last-update dates. Values are stored unchecked and
 * unconverted, so any string is accepted for those three, and the Dates are the caller's own
 * objects.
 */
package com.lanvazo.platform.db;

import java.util.Date;

/**
 * Entity mapped to table "NPTAG".
 */
public class NPTag {

    private Long id;
    private String name;
    private String type;
    private String valueType;
    private String multiplicity;
    private Date creationDate;
    /**
     * No other setter touches it, so it changes only when set explicitly.
     */
    private Date lastUpdate;

    public NPTag() {
    }

    public NPTag(Long id) {
        this.id = id;
    }

    /**
     * Four String parameters follow one another here, so a mix-up among name, type, valueType and
     * multiplicity compiles silently; the order matches the fields.
     */
    public NPTag(Long id, String name, String type, String valueType, String multiplicity, Date creationDate, Date lastUpdate) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.valueType = valueType;
        this.multiplicity = multiplicity;
        this.creationDate = creationDate;
        this.lastUpdate = lastUpdate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(String multiplicity) {
        this.multiplicity = multiplicity;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
