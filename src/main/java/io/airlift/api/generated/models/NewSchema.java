/*
 * Keeps a required list of PartitionColumn items for JSON, with value equality, an indented
 * toString and a query form. toUrlQueryString builds one indexed key per column and hands it to
 * that column's own toUrlQueryString, so the final keys are the column's fields nested under
 * columns[i]. TransformLiveTableSchemaUpdateTest relies on equals reaching down into the columns
 * after a JSON round trip.
 */
package io.airlift.api.generated.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;

import shaded.jakarta.annotation.Nonnull;

/**
 * The new schema of a live table: its partition columns.
 */
@JsonPropertyOrder({
    NewSchema.JSON_PROPERTY_COLUMNS
})
public class NewSchema {
    public static final String JSON_PROPERTY_COLUMNS = "columns";
    @Nonnull
    private List<PartitionColumn> columns;

    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_COLUMNS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<PartitionColumn> getColumns() {
        return columns;
    }

    @JsonProperty(value = JSON_PROPERTY_COLUMNS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setColumns(@Nonnull List<PartitionColumn> columns) {
        this.columns = columns;
    }

    /** Return true if this NewSchema object is equal to o. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of any subclass never
        // equals a plain NewSchema.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewSchema newSchema = (NewSchema) o;
        // List equality is element by element and in order, so the same columns in another order
        // are unequal, and a change inside one column makes the whole schema unequal.
        return Objects.equals(this.columns, newSchema.columns);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal schemas hash alike.
        return Objects.hash(columns);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NewSchema {\n");
        sb.append("    columns: ")
                .append(toIndentedString(columns))
                .append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first
     * line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every following line of a nested value's toString by four spaces so it sits
        // under the columns label.
        return o.toString().replace("\n", "\n    ");
    }

    public String toUrlQueryString(String prefix) {
        String suffix = "";
        String containerSuffix = "";
        String containerPrefix = "";
        if (prefix == null) {
            // style=form, explode=true, e.g. /pet?name=cat&type=manx
            prefix = "";
        } else {
            // deepObject style e.g. /pet?id[name]=cat&id[type]=manx
            prefix = prefix + "[";
            suffix = "]";
            containerSuffix = "]";
            containerPrefix = "[";
        }

        StringJoiner joiner = new StringJoiner("&");

        // add `columns` to the URL query string, each item under columns[i]
        if (getColumns() != null) {
            // A null item is skipped but still uses up its index, so items at 0 and 2 keep the
            // keys columns[0] and columns[2].
            for (int i = 0; i < getColumns().size(); i++) {
                if (getColumns().get(i) != null) {
                    // Trace: prefix "u[newSchema]" gives "u[newSchema][" + "columns" + "]" + "[0]"
                    // = u[newSchema][columns][0]; with a null prefix every filler is empty and the
                    // key is columns0.
                    joiner.add(
                            getColumns()
                                    .get(i)
                                    .toUrlQueryString(
                                            String.format(
                                                    Locale.ROOT,
                                                    "%scolumns%s%s%d%s",
                                                    prefix,
                                                    suffix,
                                                    containerPrefix,
                                                    i,
                                                    containerSuffix)));
                }
            }
        }

        return joiner.toString();
    }
}
