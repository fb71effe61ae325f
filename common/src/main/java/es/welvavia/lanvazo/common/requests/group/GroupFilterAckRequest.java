package es.welvavia.lanvazo.common.requests.group;

import es.welvavia.lanvazo.common.requests.base.BaseAckRequest;

/**
 * Reports whether one user passed the filters of a group request. userName and response are
 * held by the base request.
 */
public class GroupFilterAckRequest extends BaseAckRequest {

    private Integer idGroup;

    /**
     * Leaves idGroup and both inherited fields null.
     */
    public GroupFilterAckRequest() {
    }

    public GroupFilterAckRequest(Integer idGroup, String userName, Boolean response) {
        super(userName, response);
        this.idGroup = idGroup;
    }

    public Integer getIdGroup() {
        return idGroup;
    }
}
