/*
 * Serializable notification payload: a type, a text message, a creation timestamp and a string map
 * of extra fields. Constructors that take no date stamp the current time, and those that take no
 * map install an empty HashMap. addElement then writes into whichever map the object holds.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class MessageContent implements Serializable
{
    /**
     * Keys for the additional-content map; SCREEN and IMAGE_URL are upper case while the group key
     * is camel case, so callers should use these constants rather than retype the strings.
     */
    public static final String ADDITIONAL_CONTENT_SCREEN    = "SCREEN";
    public static final String ADDITIONAL_CONTENT_IMAGE_URL = "IMAGE_URL";
    public static final String ADDITIONAL_CONTENT_ID_GROUP  = "idGroup";
    ///////////////////////////////////////////////////////////////////
    //****************************Properties****************************
    ///////////////////////////////////////////////////////////////////
    private NotificationType           type;
    private String                     message;
    private Date                       creationDate;
    /**
     * Typed as HashMap rather than Map, so the getter, setter and constructors are bound to that
     * class, and the field value stays Serializable.
     */
    private HashMap<String, String>    additionalContent;
    ///////////////////////////////////////////////////////////////////
    //*****************************Constructors*************************
    ///////////////////////////////////////////////////////////////////


    public MessageContent()
    {
        setCreationDate(new Date());
        setAdditionalContent(new HashMap<String, String>());
    }


    /**
     * Leaves type null; only the message, the current time and an empty map are set.
     */
    public MessageContent(final String message)
    {

        this.message = message;
        setCreationDate(new Date());
        setAdditionalContent(new HashMap<String, String>());
    }


    /**
     * Stores the date and map exactly as passed, so a null map here leaves addElement to throw
     * NullPointerException.
     */
    public MessageContent(final NotificationType type, final String message, final Date creationDate,
                          final HashMap<String, String> additionalContent
    )
    {
        this.type = type;
        this.message = message;
        this.creationDate = creationDate;
        this.additionalContent = additionalContent;
    }


    /**
     * Stamps the current time but keeps the caller's map by reference, so later changes to that
     * map show up here.
     */
    public MessageContent(final NotificationType type, final String message,
                          final HashMap<String, String> additionalContent
    )
    {
        this.type = type;
        this.message = message;
        setCreationDate(new Date());
        this.additionalContent = additionalContent;
    }


    /**
     * The map starts empty, so addElement works at once.
     */
    public MessageContent(final NotificationType type, final String message)
    {
        this.type = type;
        this.message = message;
        setCreationDate(new Date());
        setAdditionalContent(new HashMap<String, String>());
    }


    ///////////////////////////////////////////////////////////////////
    //**************************Getters and Setters*********************
    ///////////////////////////////////////////////////////////////////

    public NotificationType getType()
    {
        return type;
    }


    public void setType(final NotificationType type)
    {
        this.type = type;
    }


    public String getMessage()
    {
        return message;
    }


    public void setMessage(final String message)
    {
        this.message = message;
    }


    public Date getCreationDate()
    {
        return creationDate;
    }


    public void setCreationDate(final Date creationDate)
    {
        this.creationDate = creationDate;
    }


    /**
     * Returns the stored map itself, not a copy; edits through it change this message's content.
     */
    public HashMap<String, String> getAdditionalContent()
    {
        return additionalContent;
    }


    public final void setAdditionalContent(final HashMap<String, String> additionalContent)
    {
        this.additionalContent = additionalContent;
    }


    /**
     * put replaces any earlier value under the same key.
     */
    public final void addElement(String key, String value)
    {
        additionalContent.put(key, value);
    }


    public enum NotificationType
    {
        MESSAGE, CUSTOM, SCREEN_TRANSITION, GROUP_REQUEST
    }
}
