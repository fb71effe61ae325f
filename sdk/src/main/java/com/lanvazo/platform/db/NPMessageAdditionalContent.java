/*
 * Plain data holder for one NPMESSAGE_ADDITIONAL_CONTENT row: a key and value string pair tied to
 * a message through idMessage. Nothing here checks for null, empty or repeated keys.
 */
package com.lanvazo.platform.db;

/**
 * Entity mapped to table "NPMESSAGE_ADDITIONAL_CONTENT".
 */
public class NPMessageAdditionalContent {

    private Long id;
    private String key;
    private String value;
    private Long idMessage;

    public NPMessageAdditionalContent() {
    }

    public NPMessageAdditionalContent(Long id) {
        this.id = id;
    }

    /**
     * Key and value are both Strings, so passing them in the wrong order still compiles.
     */
    public NPMessageAdditionalContent(Long id, String key, String value, Long idMessage) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.idMessage = idMessage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getIdMessage() {
        return idMessage;
    }

    public void setIdMessage(Long idMessage) {
        this.idMessage = idMessage;
    }
}
