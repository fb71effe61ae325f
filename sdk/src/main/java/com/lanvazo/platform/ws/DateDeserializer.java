/*
 * Gson deserializer that turns a JSON string into a Date by trying each pattern in DATE_FORMATS in
 * order, then a millisecond count, and throws JsonParseException if none fits.
 */
package com.lanvazo.platform.ws;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date>
{
    /**
     * Order matters: parse(String) need not consume the whole text, so the date-only pattern would
     * also accept a full timestamp and drop its time.
     */
    private static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"
    };


    @Override
    public Date deserialize(final JsonElement jsonElement, final Type typeOfT, final JsonDeserializationContext context
    ) throws JsonParseException
    {
        for (final String format : DATE_FORMATS)
        {
            try
            {
                return new SimpleDateFormat(format, Locale.US).parse(jsonElement.getAsString());
            }
            catch (ParseException ignored)
            {
                // Try the next format
            }
        }


        // Fall back to a timestamp in milliseconds
        try
        {
            // A digit-only string such as "12345" fails both patterns and becomes the instant
            // 12345 ms after the epoch.
            return new Date(Long.valueOf(jsonElement.getAsString()));
        }
        catch (NumberFormatException e)
        {
            throw new JsonParseException("Unparseable date: \"" + jsonElement.getAsString()
                    + "\". Supported formats: " + Arrays.toString(DATE_FORMATS));
        }
    }
}
