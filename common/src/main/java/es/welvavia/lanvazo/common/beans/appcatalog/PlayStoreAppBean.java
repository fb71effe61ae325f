/*
 * Holds one package's store name, display title and icon URL. All three are set once by the
 * constructor and never changed afterwards.
 */
package es.welvavia.lanvazo.common.beans.appcatalog;

/**
 * One package's Play Store entry.
 */
public class PlayStoreAppBean {

    private String packageName;

    private String title;

    private String iconUrl;

    public PlayStoreAppBean(String packageName, String title, String iconUrl) {
        this.packageName = packageName;
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }
}
