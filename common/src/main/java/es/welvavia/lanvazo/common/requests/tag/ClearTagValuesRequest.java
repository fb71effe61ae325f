package es.welvavia.lanvazo.common.requests.tag;

/**
 * Removes every value of one tag from a user.
 */
public class ClearTagValuesRequest {

    private String tagName;

    private String userName;

    /**
     * No values are sent; the tag name alone says which values to remove.
     */
    public ClearTagValuesRequest(String tagName, String userName) {
        this.tagName = tagName;
        this.userName = userName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUserName() {
        return userName;
    }
}
