package com.lanvazo.platform.events;

/**
 * Event that carries the GCM token assigned to this client application when GCM registration process completes
 */
public class GcmRegistrationCompleteEvent {

    private String token;

    /**
     * The token is stored as given and returned unchanged by getToken.
     */
    public GcmRegistrationCompleteEvent(String token){
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
