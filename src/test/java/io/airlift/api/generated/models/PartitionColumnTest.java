/*
 * Checks that PartitionColumn writes JSON in its own fixed field order whatever order the fluent
 * setters ran in, reads back to an equal object, and builds the same fields as a query string with
 * and without a prefix.
 */
package io.airlift.api.generated.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class PartitionColumnTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void writesFixedOrderReadsBackAndEncodesQueryValues() throws Exception {
        // Setters run in the reverse of the expected JSON order, so the assertion below shows the
        // order comes from the class.
        PartitionColumn column = new PartitionColumn()
                .truncateWidth(4)
                .bucketCount(16)
                .transformType("bucket")
                .trinoColumnName("order date");

        String json = mapper.writeValueAsString(column);

        assertEquals(
                "{\"trinoColumnName\":\"order date\",\"transformType\":\"bucket\",\"bucketCount\":16,\"truncateWidth\":4}",
                json);
        assertEquals(column, mapper.readValue(json, PartitionColumn.class));
        assertEquals(
                "trinoColumnName=order%20date&transformType=bucket&bucketCount=16&truncateWidth=4",
                column.toUrlQueryString());
        assertEquals(
                "p[trinoColumnName]=order%20date&p[transformType]=bucket&p[bucketCount]=16&p[truncateWidth]=4",
                column.toUrlQueryString("p"));
    }
}
