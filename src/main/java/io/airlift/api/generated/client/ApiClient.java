package io.airlift.api.generated.client;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ApiClient {
    /**
     * URL-encode a query string value as UTF-8, with a space as %20 rather than +.
     */
    public static String urlEncode(String value) {
        // URLEncoder writes a space as + and a literal + as %2B, so this swap changes only spaces:
        // "Ann Lee" gives "Ann%20Lee".
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * Format the given value as a query string value: empty for null, else its toString().
     */
    public static String valueToString(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }
}
