/*
 * Builds an update holding a NewSchema of two PartitionColumns, checks that a JSON round trip
 * gives an equal object whose equality reaches into the columns, and checks the fully nested query
 * string.
 */
package io.airlift.api.generated.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.junit.jupiter.api.Test;

class TransformLiveTableSchemaUpdateTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void readsBackEqualAndNestsQueryKeys() throws Exception {
        NewSchema newSchema = new NewSchema();
        // The second name contains "&", which must come out as %26 so it does not split the query.
        newSchema.setColumns(List.of(
                new PartitionColumn().trinoColumnName("day").transformType("identity"),
                new PartitionColumn().trinoColumnName("t&1").transformType("bucket").bucketCount(8)));
        TransformLiveTableSchemaUpdate update = new TransformLiveTableSchemaUpdate()
                .syncToken("s1")
                .transformLiveTableSchemaUpdateId("u1")
                .newSchema(newSchema);

        TransformLiveTableSchemaUpdate read = mapper.readValue(
                mapper.writeValueAsString(update), TransformLiveTableSchemaUpdate.class);

        assertEquals(update, read);
        // Changing one field deep inside the read copy makes the two unequal, showing that equals
        // compares down to each column.
        read.getNewSchema().getColumns().get(1).setBucketCount(9);
        assertNotEquals(update, read);
        // Fields never set, such as the first column's bucketCount, are left out of the query.
        assertEquals(
                "u[syncToken]=s1&u[transformLiveTableSchemaUpdateId]=u1"
                        + "&u[newSchema][columns][0][trinoColumnName]=day&u[newSchema][columns][0][transformType]=identity"
                        + "&u[newSchema][columns][1][trinoColumnName]=t%261&u[newSchema][columns][1][transformType]=bucket"
                        + "&u[newSchema][columns][1][bucketCount]=8",
                update.toUrlQueryString("u"));
    }
}
