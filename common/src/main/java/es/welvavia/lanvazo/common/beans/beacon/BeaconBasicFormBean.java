/*
 * Mutable holder for a beacon's app id, its name and two messages, one for enter and one for exit,
 * with no logic beyond get and set. Every field is a reference type, so a bean built with the
 * no-argument constructor holds null in each field until it is set.
 */
package es.welvavia.lanvazo.common.beans.beacon;

public class BeaconBasicFormBean {

    private Integer idAppBeacon;

    private String name;

    private String enterMessage;

    private String exitMessage;

    public Integer getIdAppBeacon() {
        return idAppBeacon;
    }

    public void setIdAppBeacon(Integer idAppBeacon) {
        this.idAppBeacon = idAppBeacon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * The three String parameters are positional and adjacent, so passing a message where the name
     * belongs still compiles and goes unnoticed.
     */
    public BeaconBasicFormBean(Integer idAppBeacon, String name, String enterMessage, String exitMessage) {
        this.idAppBeacon = idAppBeacon;
        this.name = name;
        this.enterMessage = enterMessage;
        this.exitMessage = exitMessage;
    }

    public BeaconBasicFormBean() {
    }
}
