package es.welvavia.lanvazo.common.requests.base;

/**
 * Common part of every acknowledgement: the user's alias and the answer being reported.
 */
public class BaseAckRequest {

    private String userName;

    /**
     * Boxed, so null is possible alongside true and false.
     */
    private Boolean response;

    /**
     * Leaves both fields null. The subclasses' no-argument constructors rely on it.
     */
    public BaseAckRequest() {
    }

    public BaseAckRequest(String userName, Boolean response) {
        this.userName = userName;
        this.response = response;
    }

    public String getUserName() {
        return userName;
    }

    public Boolean getResponse() {
        return response;
    }
}
