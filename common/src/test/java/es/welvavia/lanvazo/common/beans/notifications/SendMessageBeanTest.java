/*
 * Builds SendMessageBean from one filled form and checks how it converts form strings. The app id
 * and the numbers are parsed, the criteria flag gates every filter, and the past-location dates
 * span whole days. Bad input is expected to surface as exceptions thrown by the constructor.
 */
package es.welvavia.lanvazo.common.beans.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import org.junit.Test;

public class SendMessageBeanTest {

    /**
     * Fills every location and past-location field, so each test changes only the one input it
     * probes.
     */
    private static SendMessageForm form(String criteria) {
        SendMessageForm form = new SendMessageForm();
        form.setAppName("7");
        form.setNotificationTypeSelect("0");
        form.setMessage("hello");
        form.setCriteriaCheck(criteria);
        form.setLocationCheck("true");
        form.setLatitude("40.4");
        form.setLongitude("-3.7");
        form.setRadius("100");
        form.setPastLocationCheck("true");
        form.setPlatitude("41.0");
        form.setPlongitude("-3.0");
        form.setPradius("50");
        form.setPstartDate("01/03/2026");
        form.setPendDate("05/03/2026");
        return form;
    }

    @Test
    public void criteriaOffClearsEveryFilter() {
        // With criteria off, the filter flags are false and the filter fields null, even though
        // the form filled them.
        SendMessageBean bean = new SendMessageBean(form("false"));
        assertEquals(Integer.valueOf(7), bean.getIdApp());
        assertEquals("hello", bean.getMessage());
        assertFalse(bean.isCheckLocation());
        assertFalse(bean.isCheckPastLocation());
        assertNull(bean.getLatitude());
        assertNull(bean.getPastStartDate());
    }

    @Test
    public void pastLocationDatesCoverTheWholeEndDay() throws Exception {
        // Upper-case TRUE still turns the criteria on, so the check on this flag ignores case.
        SendMessageBean bean = new SendMessageBean(form("TRUE"));
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        assertTrue(bean.isCheckLocation());
        assertEquals(Double.valueOf(100), bean.getRadius());
        assertEquals(Double.valueOf(41.0), bean.getPastLatitude());
        assertEquals(f.parse("01/03/2026 00:00:00.000"), bean.getPastStartDate());
        // The end day is widened to its last millisecond: 05/03/2026 becomes 23:59:59.999, so
        // fixes during that day still fall inside the range.
        assertEquals(f.parse("05/03/2026 23:59:59.999"), bean.getPastEndDate());
    }

    @Test(expected = IllegalArgumentException.class)
    public void badPastDateThrows() {
        SendMessageForm form = form("true");
        // An ISO-ordered date does not fit the dd/MM/yyyy picker format. The constructor is
        // expected to report this as IllegalArgumentException, not as a checked ParseException.
        form.setPendDate("2026-03-05");
        new SendMessageBean(form);
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericNumberThrows() {
        SendMessageForm form = form("true");
        // A non-number in a numeric field is expected to propagate as NumberFormatException.
        form.setRadius("far");
        new SendMessageBean(form);
    }
}
