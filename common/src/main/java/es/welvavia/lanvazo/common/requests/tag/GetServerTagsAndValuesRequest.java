package es.welvavia.lanvazo.common.requests.tag;

/**
 * Asks for the app's tags with a user's values of each.
 */
public class GetServerTagsAndValuesRequest {

    private String userName;

    /**
     * Only the user is named, because every tag is asked for.
     */
    public GetServerTagsAndValuesRequest(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
