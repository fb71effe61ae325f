package es.welvavia.lanvazo.common.requests.group;

import java.util.List;

/**
 * Creates a named group from a list of user identifiers, on behalf of one user.
 */
public class CreateGroupMobileRequest {

    private String name;

    /**
     * The elements are plain Objects, so the list can mix strings and numbers. Nothing here checks
     * them.
     */
    private List<Object> filters;

    private String userName;

    public CreateGroupMobileRequest(String name, List<Object> filters, String userName) {
        this.name = name;
        this.filters = filters;
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public List<Object> getFilters() {
        return filters;
    }

    public String getUserName() {
        return userName;
    }
}
