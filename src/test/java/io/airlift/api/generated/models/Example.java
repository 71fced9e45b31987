package io.airlift.api.generated.models;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Reads one JSON document from standard input as a Simple and prints the class it holds, the
 * Simple written back as JSON, and its query string under the prefix "simple".
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // JSON null, or a document that matches no schema or several, throws here (see
        // SimpleTest).
        Simple simple = mapper.readValue(System.in, Simple.class);
        System.out.println(simple.getActualInstance().getClass().getSimpleName());
        System.out.println(mapper.writeValueAsString(simple));
        // Uses deepObject keys, such as "simple[one_of_0][name]=...".
        System.out.println(simple.toUrlQueryString("simple"));
    }
}
