/*
 * Pairs a tag name with a user alias. Both are fixed at construction and read back through
 * getters, with no checks on either.
 */
package es.welvavia.lanvazo.common.requests.tag;

/**
 * Asks for a user's values of one tag.
 */
public class GetServerTagValuesRequest {

    private String tagName;

    private String userName;

    public GetServerTagValuesRequest(String tagName, String userName) {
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
