/*
 * Holds one notification sent from a device as values fixed at construction. The content, the
 * filters and the sender's alias can be read back through getters.
 */
package es.welvavia.lanvazo.common.requests.notification;

import es.welvavia.lanvazo.common.beans.notifications.MessageContent;
import es.welvavia.lanvazo.common.beans.notifications.filters.Filter;

import java.util.Date;
import java.util.List;

/**
 * A notification sent from a device: its content, the users it goes to, optional filters and
 * schedule, and the sending user.
 */
public class SendMobileNotificationRequest {

    /**
     * Elements are typed as plain Object, so each identifier may be of any type the caller
     * chooses.
     */
    private List<Object> usersIdentifiers;

    private MessageContent content;

    /**
     * The list may mix Filter subclasses; FilterDeserializer reads such a list back by each
     * entry's type field.
     */
    private List<Filter> filters;

    /**
     * Stored as the reference given; a null date stays null.
     */
    private Date scheduledDate;

    private String userName;

    public SendMobileNotificationRequest(List<Object> usersIdentifiers, MessageContent content, List<Filter> filters, Date scheduledDate, String userName) {
        this.usersIdentifiers = usersIdentifiers;
        this.content = content;
        this.filters = filters;
        this.scheduledDate = scheduledDate;
        this.userName = userName;
    }

    public MessageContent getContent() {
        return content;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public String getUserName() {
        return userName;
    }
}
