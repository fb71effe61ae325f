/*
 * Serializable message payload: a notification type, the text, a creation timestamp and a
 * string-to-string map of extra content. Constructors that take no map create an empty HashMap and
 * stamp creationDate with the current time, while those that receive a map store it as given.
 * Because HashMap and Date are both serializable, the whole object can be written out together
 * with its map.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class MessageContent implements Serializable {

    public static final String ADDITIONAL_CONTENT_SCREEN = "SCREEN";

    public static final String ADDITIONAL_CONTENT_ID_GROUP = "idGroup";

    public enum NotificationType {
        MESSAGE, CUSTOM, SCREEN_TRANSITION, GROUP_REQUEST
    }

    private NotificationType type;

    private String message;

    private Date creationDate;

    private HashMap<String, String> additionalContent;

    public MessageContent() {
        setCreationDate(new Date());
        setAdditionalContent(new HashMap<String, String>());
    }

    /**
     * Leaves type null until setType is called.
     */
    public MessageContent(final String message) {
        this.message = message;
        setCreationDate(new Date());
        setAdditionalContent(new HashMap<String, String>());
    }

    /**
     * The map starts empty, so addElement works at once.
     */
    public MessageContent(final NotificationType type, final String message) {
        this.type = type;
        this.message = message;
        setCreationDate(new Date());
        setAdditionalContent(new HashMap<String, String>());
    }

    /**
     * Keeps the supplied date and map references unchanged; with a null map, addElement throws
     * NullPointerException, and later changes to the caller's map show up here.
     */
    public MessageContent(final NotificationType type, final String message, final Date creationDate,
            final HashMap<String, String> additionalContent) {
        this.type = type;
        this.message = message;
        this.creationDate = creationDate;
        this.additionalContent = additionalContent;
    }

    /**
     * Only creationDate is generated; the map is stored by reference as passed, so null here also
     * breaks addElement.
     */
    public MessageContent(final NotificationType type, final String message,
            final HashMap<String, String> additionalContent) {
        this.type = type;
        this.message = message;
        setCreationDate(new Date());
        this.additionalContent = additionalContent;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(final Date creationDate) {
        this.creationDate = creationDate;
    }

    public HashMap<String, String> getAdditionalContent() {
        return additionalContent;
    }

    /**
     * Final, so a subclass cannot override this setter that the constructors call.
     */
    public final void setAdditionalContent(final HashMap<String, String> additionalContent) {
        this.additionalContent = additionalContent;
    }

    /**
     * Writes straight into the current map: a repeated key replaces the earlier value.
     */
    public final void addElement(final String key, final String value) {
        additionalContent.put(key, value);
    }
}
