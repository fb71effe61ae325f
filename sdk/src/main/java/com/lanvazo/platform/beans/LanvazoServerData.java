/*
 * Describes one server to connect to: its name, URL, keystore value, password and whether it is a
 * production, development or local server.
 */
package com.lanvazo.platform.beans;

public class LanvazoServerData {

    private String name;
    private String url;
    private int keystore;
    private String password;
    private LanvazoServerType type;
    
    public enum LanvazoServerType {
        PRODUCTION,
        DEVELOPMENT,
        LOCAL
    }

    /**
     * Only getters exist, so every value is fixed by the constructor.
     */
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getKeystore() {
        return keystore;
    }

    public String getPassword() {
        return password;
    }

    public LanvazoServerType getType() {
        return type;
    }

    public LanvazoServerData(String name, String url, int keystore, String password, LanvazoServerType type) {
        this.name = name;
        this.url = url;
        this.keystore = keystore;
        this.password = password;
        this.type = type;
    }
}
