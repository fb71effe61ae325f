package com.lanvazo.platform.beans;

/**
 * A tag of the app, as kept in the local table.
 */
public class LanvazoTag {

    private Long id;

    private String name;

    private String valueType;

    private String multiplicity;

    /**
     * Only name and valueType have getters. id and multiplicity are stored but not exposed.
     */
    public LanvazoTag(Long id, String name, String valueType, String multiplicity) {
        this.id = id;
        this.name = name;
        this.valueType = valueType;
        this.multiplicity = multiplicity;
    }

    public String getName() {
        return name;
    }

    public String getValueType() {
        return valueType;
    }
}
