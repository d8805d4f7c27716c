/*
 * Reads the country picker list from a classpath JSON resource, cuts a JSON object out of
 * surrounding text, and deserializes JSON into a parameterized generic type. Each method stands
 * alone and needs no call order; both readers build their Jackson type through the mapper's
 * TypeFactory, because a plain Class cannot carry generic arguments.
 */
package com.solsalia.phinonic.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.model.RegionCountryCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The country list for the picker, from the classpath resource /countries.json.
     */
    public static List<RegionCountryCode> readCountries() throws IOException {
        try (InputStream in = JsonUtils.class.getResourceAsStream("/countries.json")) {
            ObjectMapper mapper = new ObjectMapper();
            // A collection type is built because List.class alone would give a list of maps, not
            // RegionCountryCode objects.
            return mapper.readValue(in,
                    mapper.getTypeFactory().constructCollectionType(List.class, RegionCountryCode.class));
        }
    }

    /**
     * The text from the first '{' to the last '}', or null when there is no such object, e.g.
     * "bin:{\"a\":1}" gives "{\"a\":1}".
     */
    public static String extractJson(String text) {
        int start = text.indexOf('{');
        int end = text.lastIndexOf('}');
        // end < start also catches a '}' that comes only before the first '{', e.g. "}x{" gives
        // start 2 and end 0, so null.
        if (start < 0 || end < start) {
            return null;
        }
        return text.substring(start, end + 1);
    }

    /**
     * Reads a generic type, e.g. fromJson(mapper, json, GenericQrCode.class, BinCode.class) for a
     * GenericQrCode&lt;BinCode&gt;.
     */
    public static <T> T fromJson(ObjectMapper mapper, String json, Class<?> rawType, Class<?>... parameterTypes)
            throws IOException {
        // The rawType with its parameterTypes becomes one JavaType, e.g. GenericQrCode with
        // BinCode gives GenericQrCode<BinCode>.
        return mapper.readValue(json, mapper.getTypeFactory().constructParametricType(rawType, parameterTypes));
    }
}
