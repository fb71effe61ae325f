package es.welvavia.lanvazo.common.requests.appUser;

/**
 * Asks whether notifications are on for one user.
 */
public class GetAppUserNotificationsStatusRequest {

    private String userName;

    /**
     * Carries only the alias; nothing else identifies the user in this request.
     */
    public GetAppUserNotificationsStatusRequest(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
