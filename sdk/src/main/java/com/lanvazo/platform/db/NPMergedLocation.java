/*
 * Plain data holder for one NPMERGED_LOCATION row: a position and radius that span a start and an
 * end date. It stores whatever it is given, boxed and nullable, and hands back the same
 * references.
 */
package com.lanvazo.platform.db;

import java.util.Date;

/**
 * Entity mapped to table "NPMERGED_LOCATION".
 */
public class NPMergedLocation {

    private Long id;
    /**
     * Nothing here checks that startDate comes before endDate; either order, or a null at either
     * end, is stored as given.
     */
    private Date startDate;
    private Date endDate;
    private Double latitude;
    private Double longitude;
    private Float radius;

    public NPMergedLocation() {
    }

    public NPMergedLocation(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order; the two Dates and the two Doubles share types, so a swap
     * within either pair still compiles.
     */
    public NPMergedLocation(Long id, Date startDate, Date endDate, Double latitude, Double longitude, Float radius) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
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
