/*
 * Reads a whole Payload through Gson, with FilterDeserializer registered for Filter and a fixed
 * date format. It then checks that each entry of the filters list comes back as the right subclass
 * with its fields filled. Four filter entries are covered: location, past location, tag, and one
 * type the deserializer has no case for.
 */
package es.welvavia.lanvazo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import es.welvavia.lanvazo.common.beans.notifications.Payload;
import es.welvavia.lanvazo.common.beans.notifications.filters.Filter;
import es.welvavia.lanvazo.common.beans.notifications.filters.LocationFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.PastLocationFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.TagFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.UnknownFilter;
import java.text.SimpleDateFormat;
import java.util.List;
import org.junit.Test;

public class FilterDeserializerTest {

    @Test
    public void payloadFiltersReadBackAsTheirSubclasses() throws Exception {
        String format = "yyyy-MM-dd'T'HH:mm:ssZ";
        // The date format must match the strings in the JSON, or the past-location dates fail to
        // parse; its Z pattern accepts offsets such as +0000.
        Gson gson = new GsonBuilder().registerTypeAdapter(Filter.class, new FilterDeserializer())
                .setDateFormat(format).create();
        String json = "{\"id\":12,\"content\":{\"type\":\"MESSAGE\",\"message\":\"hi\"},\"filters\":["
                + "{\"type\":\"LOCATION\",\"solverType\":\"MOBILE\",\"latitude\":40.5,\"longitude\":-3.5,\"radius\":200.0},"
                + "{\"type\":\"PAST_LOCATION\",\"solverType\":\"MOBILE\",\"latitude\":1.0,\"longitude\":2.0,\"radius\":3.0,"
                + "\"startDate\":\"2026-01-02T10:00:00+0000\",\"endDate\":\"2026-01-03T10:00:00+0000\"},"
                + "{\"type\":\"TAG\",\"solverType\":\"DYNAMIC\",\"tagName\":\"color\",\"operator\":\"IN\",\"values\":[\"red\",\"blue\"]},"
                + "{\"type\":\"USER_NAME_LIST\",\"solverType\":\"SERVER\"}]}";

        // Gson calls the registered deserializer only for the elements of the List<Filter>; the id
        // and the content are read by its default rules.
        Payload payload = gson.fromJson(json, Payload.class);
        List<Filter> filters = payload.getFilters();

        assertEquals(Long.valueOf(12), payload.getId());
        LocationFilter location = (LocationFilter) filters.get(0);
        assertEquals(Double.valueOf(200.0), location.getRadius());
        // The MOBILE solver type is read from the JSON's solverType field.
        assertEquals(Filter.FilterSolverType.MOBILE, location.getSolvertype());
        PastLocationFilter past = (PastLocationFilter) filters.get(1);
        // Parsing the expected date with the same pattern compares the two instants regardless of
        // the test machine's time zone.
        assertEquals(new SimpleDateFormat(format).parse("2026-01-03T10:00:00+0000"), past.getEndDate());
        assertEquals(Double.valueOf(1.0), past.getLatitude());
        TagFilter tag = (TagFilter) filters.get(2);
        assertEquals(TagFilter.TagFilterOperator.IN, tag.getOperator());
        assertEquals("blue", tag.getValues().get(1));
        // USER_NAME_LIST has no case in the deserializer, so it becomes an UnknownFilter whose
        // type reports UNKNOWN_FILTER.
        assertTrue(filters.get(3) instanceof UnknownFilter);
        assertEquals(Filter.FilterType.UNKNOWN_FILTER, filters.get(3).getType());
    }
}
