/*
 * Pairs a user alias with a boxed flag. activate may be null, and unboxing a null Boolean throws
 * NullPointerException.
 */
package es.welvavia.lanvazo.common.requests.appUser;

/**
 * Turns notifications on or off for one user.
 */
public class ToggleAppUserNotificationsRequest {

    private String userName;

    private Boolean activate;

    public ToggleAppUserNotificationsRequest(String userName, Boolean activate) {
        this.userName = userName;
        this.activate = activate;
    }

    public String getUserName() {
        return userName;
    }

    public Boolean getActivate() {
        return activate;
    }
}
