package es.welvavia.lanvazo.common.beans.notifications;

import es.welvavia.lanvazo.common.beans.notifications.filters.Filter;

import java.util.List;

/**
 * What a push carries in its "msg" extra: the notification id, its content and the filters the
 * device must resolve before showing it.
 */
public class Payload {

    private Long id;

    private MessageContent content;

    /**
     * Read back through FilterDeserializer, which turns an unknown filter type into UnknownFilter
     * instead of failing.
     */
    private List<Filter> filters;

    /**
     * All three values are stored by reference; nothing is copied.
     */
    public Payload(Long id, MessageContent content, List<Filter> filters) {
        this.id = id;
        this.content = content;
        this.filters = filters;
    }

    public Long getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public List<Filter> getFilters() {
        return filters;
    }
}
