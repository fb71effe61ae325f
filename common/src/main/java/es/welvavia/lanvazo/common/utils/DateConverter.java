package es.welvavia.lanvazo.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions of the dates typed in the web forms.
 */
public final class DateConverter {

    /**
     * A day picked in a date picker, with no time.
     */
    private static final String DATE_PICKER_FORMAT = "dd/MM/yyyy";

    private DateConverter() {
    }

    /**
     * Returns the start (00:00:00.000, local time) of the picked day. Text that is not a whole,
     * valid date in the picker's format throws.
     */
    public static Date stringDatePickerToDate(String date) throws ParseException {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe and
        // this method is static.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PICKER_FORMAT);
        // Non-lenient, so an impossible day such as the 31st of February throws instead of rolling
        // into March.
        format.setLenient(false);
        return format.parse(date);
    }
}
