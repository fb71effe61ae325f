/*
 * Holds a tag's metadata as values fixed at construction. Other code reads them through getters.
 * Because the fields are protected rather than private, subclasses and classes in the same package
 * can also read and assign them directly.
 */
package es.welvavia.lanvazo.common.beans.tag;

import java.util.Date;

/**
 * A tag defined for an app: its metadata, without values. Fields are protected so that
 * CompleteTagBean can copy them directly.
 */
public class TagBean {

    protected Integer idAppTag;

    protected String name;

    /**
     * type, valueType and multiplicity are free strings; nothing here limits them to a fixed set
     * of values.
     */
    protected String type;

    protected String valueType;

    protected String multiplicity;

    protected Date creationDate;

    protected Date lastUpdatedDate;

    /**
     * Stores each argument exactly as given, with no null or format checks.
     */
    public TagBean(Integer idAppTag, String name, String type, String valueType, String multiplicity,
                   Date creationDate, Date lastUpdatedDate) {
        this.idAppTag = idAppTag;
        this.name = name;
        this.type = type;
        this.valueType = valueType;
        this.multiplicity = multiplicity;
        this.creationDate = creationDate;
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public Integer getIdAppTag() {
        return idAppTag;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValueType() {
        return valueType;
    }

    public String getMultiplicity() {
        return multiplicity;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastUpdatedDate() {
        return lastUpdatedDate;
    }
}
