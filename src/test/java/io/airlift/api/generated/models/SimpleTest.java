/*
 * Exercises the Simple oneOf wrapper: each of its three variants must read into one class, write
 * back as the same JSON text, and produce query keys under one_of_N, where N is the variant's
 * position. It also checks that input matching several variants, none, or JSON null is refused
 * with an IOException, and that the wrapper rejects a held value of a foreign type.
 */
package io.airlift.api.generated.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class SimpleTest {
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Runs all three checks for one document: the held class, a text round trip, and the query
     * under the prefix simple.
     */
    private void assertReads(String json, Class<?> expectedClass, String expectedQuery) throws Exception {
        Simple simple = mapper.readValue(json, Simple.class);

        assertEquals(expectedClass, simple.getActualInstance().getClass());
        assertEquals(json, mapper.writeValueAsString(simple));
        assertEquals(expectedQuery, simple.toUrlQueryString("simple"));
    }

    @Test
    void readsEachVariantIntoItsSchema() throws Exception {
        assertReads(
                "{\"typeKey\":\"nameAndAge\",\"name\":\"Ann Lee\",\"age\":30}",
                NameAndAge.class,
                "simple[one_of_0][typeKey]=nameAndAge&simple[one_of_0][name]=Ann%20Lee&simple[one_of_0][age]=30");
        assertReads(
                "{\"typeKey\":\"recursiveDetail\",\"nested\":[{\"typeKey\":\"nameAndAge\",\"name\":\"Bo\",\"age\":5}]}",
                RecursiveDetail.class,
                "simple[one_of_1][typeKey]=recursiveDetail&simple[one_of_1][nested][0][one_of_0][typeKey]=nameAndAge"
                        + "&simple[one_of_1][nested][0][one_of_0][name]=Bo&simple[one_of_1][nested][0][one_of_0][age]=5");
        // Here schedule maps to Schedule2, and the colons in the dates come out as %3A.
        assertReads(
                "{\"typeKey\":\"schedule\",\"startDate\":\"2026-01-01T00:00:00Z\",\"endDate\":\"2026-02-01T00:00:00Z\"}",
                Schedule2.class,
                "simple[one_of_2][typeKey]=schedule&simple[one_of_2][startDate]=2026-01-01T00%3A00%3A00Z"
                        + "&simple[one_of_2][endDate]=2026-02-01T00%3A00%3A00Z");
    }

    @Test
    void refusesAmbiguousUnmatchedAndNullInput() {
        // A document with only typeKey fits all three variants, so the read fails as ambiguous.
        IOException ambiguous = assertThrows(IOException.class,
                () -> mapper.readValue("{\"typeKey\":\"schedule\"}", Simple.class));
        assertTrue(ambiguous.getMessage().contains("3 classes match result"), ambiguous.getMessage());

        // The unknown colour property fits no variant.
        IOException unmatched = assertThrows(IOException.class,
                () -> mapper.readValue("{\"typeKey\":\"x\",\"colour\":\"red\"}", Simple.class));
        assertTrue(unmatched.getMessage().contains("0 classes match result"), unmatched.getMessage());

        IOException nullInput = assertThrows(IOException.class, () -> mapper.readValue("null", Simple.class));
        assertTrue(nullInput.getMessage().contains("Simple cannot be null"), nullInput.getMessage());
    }

    @Test
    void refusesOtherInstancesAndHasNoQueryWhenEmpty() {
        assertThrows(RuntimeException.class, () -> new Simple().setActualInstance("Ann"));
        // An empty wrapper gives null, not an empty string, for its query.
        assertNull(new Simple().toUrlQueryString("simple"));
    }
}
