/*
 * Holds one beacon's fixed description plus the texts shown when it is entered and left. Only
 * those two texts can change after construction, through their setters.
 */
package com.lanvazo.platform.beans;

/**
 * A beacon of the app with the messages shown when it is entered and left.
 */
public class LanvazoBeacon {

    /**
     * A Long here, while the common BeaconBean uses an Integer id.
     */
    private Long id;

    private String mac;

    private String uuid;

    private String name;

    private String description;

    private String manufacturer;

    private Integer major;

    private Integer minor;

    private Integer frequency;

    private String enterMessage;

    private String exitMessage;

    /**
     * The parameters run Long, five Strings, three Integers and then two Strings. A swapped pair
     * of same-typed arguments compiles silently, and the enter and exit texts are especially easy
     * to mix up.
     */
    public LanvazoBeacon(Long id, String mac, String uuid, String name, String description, String manufacturer,
                         Integer major, Integer minor, Integer frequency, String enterMessage, String exitMessage) {
        this.id = id;
        this.mac = mac;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.manufacturer = manufacturer;
        this.major = major;
        this.minor = minor;
        this.frequency = frequency;
        this.enterMessage = enterMessage;
        this.exitMessage = exitMessage;
    }

    public String getUuid() {
        return uuid;
    }

    public String getEnterMessage() {
        return enterMessage;
    }

    public void setEnterMessage(String enterMessage) {
        this.enterMessage = enterMessage;
    }

    public String getExitMessage() {
        return exitMessage;
    }

    public void setExitMessage(String exitMessage) {
        this.exitMessage = exitMessage;
    }
}
