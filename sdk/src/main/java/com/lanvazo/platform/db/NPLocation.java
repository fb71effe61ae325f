/*
 * Plain data holder for one NPLOCATION row: a timestamped position with a radius. Values pass
 * through the constructors and setters unchecked, so latitude and longitude may be null or out of
 * range, and the stored Date is the caller's own object.
 */
package com.lanvazo.platform.db;

import java.util.Date;

/**
 * Entity mapped to table "NPLOCATION".
 */
public class NPLocation {

    private Long id;
    private Date locationTimestamp;
    private Double latitude;
    private Double longitude;
    /**
     * A Float, while the coordinates are Doubles, so a radius read from here has only single
     * precision.
     */
    private Float radius;

    /**
     * Leaves every field null, id included.
     */
    public NPLocation() {
    }

    public NPLocation(Long id) {
        this.id = id;
    }

    public NPLocation(Long id, Date locationTimestamp, Double latitude, Double longitude, Float radius) {
        this.id = id;
        this.locationTimestamp = locationTimestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getLocationTimestamp() {
        return locationTimestamp;
    }

    public void setLocationTimestamp(Date locationTimestamp) {
        this.locationTimestamp = locationTimestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float getRadius() {
        return radius;
    }

    public void setRadius(Float radius) {
        this.radius = radius;
    }
}
