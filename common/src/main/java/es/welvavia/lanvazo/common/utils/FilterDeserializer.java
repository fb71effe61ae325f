/*
 * Registered with Gson for the Filter type, it reads the "type" field, chooses the concrete filter
 * class, and hands the same JSON back to the context to fill that class's fields.
 */
package es.welvavia.lanvazo.common.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import es.welvavia.lanvazo.common.beans.notifications.filters.DeviceTypeFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.Filter;
import es.welvavia.lanvazo.common.beans.notifications.filters.LocationFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.PastLocationFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.TagFilter;
import es.welvavia.lanvazo.common.beans.notifications.filters.UnknownFilter;

import java.lang.reflect.Type;

/**
 * Reads a Filter as the subclass that its "type" names; a type this side does not know, or none,
 * gives an UnknownFilter. Dates inside a filter follow the calling Gson's settings.
 */
public class FilterDeserializer implements JsonDeserializer<Filter> {

    @Override
    public Filter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A non-object element, such as a bare string or an array, makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject object = json.getAsJsonObject();
        // A missing or JSON-null type becomes the empty string. That string matches no case, so it
        // falls to the default branch.
        String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : "";
        switch (type) {
            case "LOCATION":
                // Deserializing as the concrete class does not re-enter this deserializer, because
                // it is registered only for Filter itself, so there is no endless loop.
                return context.deserialize(json, LocationFilter.class);
            case "PAST_LOCATION":
                return context.deserialize(json, PastLocationFilter.class);
            case "TAG":
                return context.deserialize(json, TagFilter.class);
            case "DEVICE_TYPE_LIST":
                return context.deserialize(json, DeviceTypeFilter.class);
            default:
                // Unknown types, such as USER_NAME_LIST in the tests, become a placeholder instead
                // of failing the whole payload; their JSON fields are dropped.
                return new UnknownFilter();
        }
    }
}
