/*
 * Names a tag, a user and the values to add, each fixed at construction. The values list is kept
 * as the caller's reference, so later changes to that list show here.
 */
package es.welvavia.lanvazo.common.requests.tag;

import java.util.List;

/**
 * Adds values of one tag to a user.
 */
public class AddTagValuesRequest {

    private String tagName;

    private String userName;

    private List<String> values;

    public AddTagValuesRequest(String tagName, String userName, List<String> values) {
        this.tagName = tagName;
        this.userName = userName;
        this.values = values;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUserName() {
        return userName;
    }

    public List<String> getValues() {
        return values;
    }
}
