/*
 * Names a tag, a user and the values to remove, all set once by the constructor. The values list
 * is kept as the caller's reference rather than a copy.
 */
package es.welvavia.lanvazo.common.requests.tag;

import java.util.List;

/**
 * Removes values of one tag from a user.
 */
public class DeleteTagValuesRequest {

    private String tagName;

    private String userName;

    private List<String> values;

    public DeleteTagValuesRequest(String tagName, String userName, List<String> values) {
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
