package com.lanvazo.platform.beans;

import java.util.Date;

/**
 * A stored location: one fix, whose start and end are its time, or a merged stay, from its first
 * fix to its last. radius is in metres.
 */
public class LanvazoLocation {

    private Date startDate;

    private Date endDate;

    private Double latitude;

    private Double longitude;

    private Float radius;

    public LanvazoLocation(Date timestamp, Double latitude, Double longitude, Float radius) {
        // A single fix: start and end hold the same Date object, so mutating one changes the
        // other.
        this(timestamp, timestamp, latitude, longitude, radius);
    }

    /**
     * No check is made that startDate comes before endDate.
     */
    public LanvazoLocation(Date startDate, Date endDate, Double latitude, Double longitude, Float radius) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Float getRadius() {
        return radius;
    }
}
