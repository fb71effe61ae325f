/*
 * Carries a notification id, a user-notification id and the message text as a plain mutable bean;
 * nothing checks that the two ids are non-null or belong together.
 */
package es.welvavia.lanvazo.common.beans.beacon;

public class BeaconNotificationBean {

    private Integer idNotification;

    private Integer idUserNotification;

    private String message;

    public Integer getIdNotification() {
        return idNotification;
    }

    public void setIdNotification(Integer idNotification) {
        this.idNotification = idNotification;
    }

    public Integer getIdUserNotification() {
        return idUserNotification;
    }

    public void setIdUserNotification(Integer idUserNotification) {
        this.idUserNotification = idUserNotification;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BeaconNotificationBean() {
    }

    /**
     * The two Integer ids are adjacent, so passing them in swapped order still compiles.
     */
    public BeaconNotificationBean(Integer idNotification, Integer idUserNotification, String message) {
        this.idNotification = idNotification;
        this.idUserNotification = idUserNotification;
        this.message = message;
    }
}
