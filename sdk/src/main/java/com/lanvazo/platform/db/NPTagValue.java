/*
 * Plain data holder for one NPTAG_VALUE row: a single string value tied to a tag through idTag.
 * All three fields start null with the no-argument constructor and are stored unchecked.
 */
package com.lanvazo.platform.db;

/**
 * Entity mapped to table "NPTAG_VALUE".
 */
public class NPTagValue {

    private Long id;
    /**
     * Only the id is held, with no NPTag reference.
     */
    private Long idTag;
    private String value;

    public NPTagValue() {
    }

    public NPTagValue(Long id) {
        this.id = id;
    }

    public NPTagValue(Long id, Long idTag, String value) {
        this.id = id;
        this.idTag = idTag;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdTag() {
        return idTag;
    }

    public void setIdTag(Long idTag) {
        this.idTag = idTag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
