/*
 * Carries one beacon and its messages as a read-only value: every field is set once by the
 * constructor and afterwards only read through getters. The messages list is stored as the
 * reference passed in, not copied, so the bean and whoever built it share that list.
 */
package es.welvavia.lanvazo.common.beans.beacon;

import java.util.Date;
import java.util.List;

/**
 * A beacon of an app, with its messages. frequency is the least number of minutes between
 * two ENTER notifications.
 */
public class BeaconBean {

    private Integer idAppBeacon;

    private String mac;

    private String uuid;

    private String name;

    private String description;

    private String manufacturer;

    /**
     * major and minor are boxed, so either may be null when the source leaves it out.
     */
    private Integer major;

    private Integer minor;

    /**
     * Boxed, so it may be null; code that applies the minimum gap has to handle that case before
     * unboxing.
     */
    private Integer frequency;

    private Date creationDate;

    private Date lastUpdatedDate;

    private List<BeaconMessageBean> messages;

    /**
     * Takes twelve values in field order. Several neighbours share a type (five Strings, three
     * Integers, two Dates), so two swapped arguments still compile and silently land in the wrong
     * fields.
     */
    public BeaconBean(Integer idAppBeacon, String mac, String uuid, String name, String description, String manufacturer, Integer major, Integer minor, Integer frequency, Date creationDate, Date lastUpdatedDate, List<BeaconMessageBean> messages) {
        this.idAppBeacon = idAppBeacon;
        this.mac = mac;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.manufacturer = manufacturer;
        this.major = major;
        this.minor = minor;
        this.frequency = frequency;
        this.creationDate = creationDate;
        this.lastUpdatedDate = lastUpdatedDate;
        this.messages = messages;
    }

    public Integer getIdAppBeacon() {
        return idAppBeacon;
    }

    public String getMac() {
        return mac;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public List<BeaconMessageBean> getMessages() {
        return messages;
    }
}
