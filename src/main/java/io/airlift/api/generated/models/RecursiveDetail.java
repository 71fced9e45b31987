/*
 * Holds a typeKey and a required list of RecursiveDetailNestedInner wrappers, each of which may
 * hold another RecursiveDetail, so objects nest as deep as the data goes. toUrlQueryString writes
 * the typeKey, then gives each non-null wrapper the key nested[i] as its prefix; the wrapper adds
 * its own branch key, such as one_of_0, before the held object writes its fields. Query keys
 * therefore grow by one nested[i] and one branch key per level.
 */
package io.airlift.api.generated.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.airlift.api.generated.client.ApiClient;

import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;

import shaded.jakarta.annotation.Nonnull;

@JsonPropertyOrder({
    RecursiveDetail.JSON_PROPERTY_TYPE_KEY,
    RecursiveDetail.JSON_PROPERTY_NESTED
})
public class RecursiveDetail {
    public static final String JSON_PROPERTY_TYPE_KEY = "typeKey";
    @Nonnull
    private String typeKey;
    public static final String JSON_PROPERTY_NESTED = "nested";
    // Each element is a wrapper, not the held object; getActualInstance on it gives the
    // NameAndAge2, Schedule or other value read from JSON.
    @Nonnull
    private List<RecursiveDetailNestedInner> nested;

    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_TYPE_KEY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getTypeKey() {
        return typeKey;
    }

    @JsonProperty(value = JSON_PROPERTY_TYPE_KEY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTypeKey(@Nonnull String typeKey) {
        this.typeKey = typeKey;
    }

    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_NESTED, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<RecursiveDetailNestedInner> getNested() {
        return nested;
    }

    @JsonProperty(value = JSON_PROPERTY_NESTED, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setNested(@Nonnull List<RecursiveDetailNestedInner> nested) {
        this.nested = nested;
    }

    public String toUrlQueryString(String prefix) {
        String suffix = "";
        String containerSuffix = "";
        String containerPrefix = "";
        // With a null prefix keys are bare, and a nested key loses its brackets too, becoming
        // nested0.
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

        // add `typeKey` to the URL query string
        if (getTypeKey() != null) {
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%stypeKey%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(ApiClient.valueToString(getTypeKey()))));
        }

        // add `nested` to the URL query string, each item under nested[i]
        if (getNested() != null) {
            // Each step reads the list again through getNested; a null item is skipped but its
            // index is still counted, leaving a gap in the numbering.
            for (int i = 0; i < getNested().size(); i++) {
                if (getNested().get(i) != null) {
                    // Trace from SimpleTest: prefix "simple[one_of_1]" gives the item key
                    // simple[one_of_1][nested][0], which the wrapper extends to
                    // simple[one_of_1][nested][0][one_of_0][typeKey]=nameAndAge.
                    joiner.add(
                            getNested()
                                    .get(i)
                                    .toUrlQueryString(
                                            String.format(
                                                    Locale.ROOT,
                                                    "%snested%s%s%d%s",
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
