/*
 * Holds an app's user quota: the maximum, the current count and a derived exceeded flag. Each
 * setter recomputes the flag once both counts are above -1, which the no-arg constructor uses to
 * mean "not set yet". A maximum of 0 always counts as exceeded.
 */
package es.welvavia.lanvazo.common.beans.subscription;

public class AppUserQuotaStatusBean {

    private Integer idApp;
    private Integer maxUsers;
    private Integer currentUsers;
    private Boolean quotaExceeded;

    public Integer getIdApp() {
        return idApp;
    }

    public void setIdApp(Integer idApp) {
        this.idApp = idApp;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(Integer maxUsers) {
        this.maxUsers = maxUsers;
        // The flag is left untouched while either count is still -1. Example: new bean, then
        // setMaxUsers(5); currentUsers is -1, so the flag stays false. Then setCurrentUsers(7)
        // gives 7 > 5, which is true.
        if (currentUsers > -1 &&  maxUsers > -1) {
            // With maxUsers 0 the flag is true even when currentUsers is also 0.
            this.quotaExceeded = maxUsers == 0 ? true : currentUsers > maxUsers;
        }
    }

    public Integer getCurrentUsers() {
        return currentUsers;
    }

    public void setCurrentUsers(Integer currentUsers) {
        this.currentUsers = currentUsers;
        if (currentUsers > -1 &&  maxUsers > -1) {
            this.quotaExceeded = maxUsers == 0 ? true : currentUsers > maxUsers;
        }
    }

    public Boolean getQuotaExceeded() {
        return quotaExceeded;
    }

    public AppUserQuotaStatusBean(Integer idApp, Integer maxUsers, Integer currentUsers) {
        this.idApp = idApp;
        this.maxUsers = maxUsers;
        this.currentUsers = currentUsers;
        // This flag comes only from currentUsers > maxUsers. For example, 3 and 5 give false, and
        // 0 and 0 give false.
        this.quotaExceeded = currentUsers > maxUsers;
    }

    public AppUserQuotaStatusBean() {
        // -1 marks each count as unset, so the setters skip recomputing until both have been
        // given.
        currentUsers = -1;
        maxUsers = -1;
        this.quotaExceeded = false;
    }
}
