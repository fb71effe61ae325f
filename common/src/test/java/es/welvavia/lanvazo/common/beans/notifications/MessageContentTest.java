/*
 * Checks that an element added to content built from a type and a text is stored in that content's
 * additional-content map.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageContentTest {

    @Test
    public void addElementStoresAnEntryOnAMessageMadeFromTypeAndText() {
        MessageContent content = new MessageContent(MessageContent.NotificationType.SCREEN_TRANSITION, "Go");
        content.addElement(MessageContent.ADDITIONAL_CONTENT_SCREEN, "shop");
        // The test expects ADDITIONAL_CONTENT_SCREEN to be the literal key SCREEN.
        assertEquals("shop", content.getAdditionalContent().get("SCREEN"));
    }
}
