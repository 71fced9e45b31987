/*
 * Reads a wrapper whose typeKey selects RecursiveDetail, checks which class each nested item lands
 * in, and checks the JSON comes back as the same text.
 */
package io.airlift.api.generated.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class RecursiveDetailNestedInnerTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void readsNestedItemsIntoTheirSchemasAndWritesBack() throws Exception {
        String json = "{\"typeKey\":\"recursiveDetail\",\"nested\":["
                + "{\"typeKey\":\"nameAndAge\",\"name\":\"Ann\",\"age\":30},"
                + "{\"typeKey\":\"schedule\",\"startDate\":\"2026-01-01T00:00:00Z\",\"endDate\":\"2026-01-02T00:00:00Z\"}]}";

        RecursiveDetailNestedInner inner = mapper.readValue(json, RecursiveDetailNestedInner.class);

        RecursiveDetail detail = inner.getRecursiveDetail();
        // Inside this wrapper nameAndAge maps to NameAndAge2 and schedule to plain Schedule, the
        // reverse of the classes Simple picks in SimpleTest.
        assertEquals(NameAndAge2.class, detail.getNested().get(0).getActualInstance().getClass());
        assertEquals(Schedule.class, detail.getNested().get(1).getActualInstance().getClass());
        assertEquals(json, mapper.writeValueAsString(inner));
    }
}
