/*
 * Pairs one NotificationStatusBean with the per-user ExtendedUserNotificationVO entries for it.
 * The setter and the list constructor copy the incoming list into a new ArrayList, while
 * addUserNotification appends to the held list and creates it on first use.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import es.welvavia.lanvazo.common.vo.notification.ExtendedUserNotificationVO;

import java.util.ArrayList;
import java.util.List;

public class NotificationInformationBean {

    private NotificationStatusBean status;

    private List<ExtendedUserNotificationVO> userNotifications;

    public NotificationStatusBean getStatus() {
        return status;
    }

    public void setStatus(NotificationStatusBean status) {
        this.status = status;
    }

    /**
     * Returns the held list itself, so changes made through it alter this bean.
     */
    public List<ExtendedUserNotificationVO> getUserNotifications() {
        return userNotifications;
    }

    public void setUserNotifications(List<ExtendedUserNotificationVO> userNotifications) {
        // Copying detaches the bean from the caller's list; passing null throws
        // NullPointerException from the ArrayList constructor.
        this.userNotifications = new ArrayList<>(userNotifications);
    }

    public void addUserNotification(ExtendedUserNotificationVO userNotification) {
        // The list is null after the no-argument constructor, so it is created lazily here.
        if (userNotifications == null) {
            userNotifications = new ArrayList<>();
        }
        userNotifications.add(userNotification);
    }

    public NotificationInformationBean(NotificationStatusBean status,
                                       List<ExtendedUserNotificationVO> userNotifications) {
        this.status = status;
        this.userNotifications = new ArrayList<>(userNotifications);
    }

    public NotificationInformationBean() {
    }
}
