/*
 * Holds a typeKey plus startDate and endDate strings as a Jackson bean, and flattens the non-null
 * ones into a URL query string in the same order as the JSON. The dates are never parsed or
 * checked here: whatever text Jackson reads is stored, written back and encoded unchanged, so an
 * invalid or reversed span passes through. Schedule2 inherits all of this under a second class,
 * which the oneOf wrappers pick by schema name.
 */
package io.airlift.api.generated.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.airlift.api.generated.client.ApiClient;

import java.util.Locale;
import java.util.StringJoiner;

import shaded.jakarta.annotation.Nonnull;

/**
 * A time span: startDate and endDate are date-times, kept as the ISO-8601 text given.
 */
@JsonPropertyOrder({
    // SimpleTest checks the written JSON text exactly, so this order must match the order its
    // expected strings use.
    Schedule.JSON_PROPERTY_TYPE_KEY,
    Schedule.JSON_PROPERTY_START_DATE,
    Schedule.JSON_PROPERTY_END_DATE
})
public class Schedule {
    public static final String JSON_PROPERTY_TYPE_KEY = "typeKey";
    @Nonnull
    private String typeKey;
    public static final String JSON_PROPERTY_START_DATE = "startDate";
    @Nonnull
    private String startDate;
    public static final String JSON_PROPERTY_END_DATE = "endDate";
    // The marker annotation enforces nothing: a document without endDate still reads, as
    // SimpleTest's ambiguity case shows, leaving this null and dropping the key from the query.
    @Nonnull
    private String endDate;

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
    @JsonProperty(value = JSON_PROPERTY_START_DATE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getStartDate() {
        return startDate;
    }

    @JsonProperty(value = JSON_PROPERTY_START_DATE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setStartDate(@Nonnull String startDate) {
        this.startDate = startDate;
    }

    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_END_DATE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getEndDate() {
        return endDate;
    }

    @JsonProperty(value = JSON_PROPERTY_END_DATE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setEndDate(@Nonnull String endDate) {
        this.endDate = endDate;
    }

    public String toUrlQueryString(String prefix) {
        String suffix = "";
        String containerSuffix = "";
        String containerPrefix = "";
        // Null prefix gives bare keys like endDate=...; any other prefix p gives p[endDate]=....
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

        // Entries are joined with "&" and no leading or trailing separator, so a caller such as a
        // wrapper can add this whole result as one of its own entries.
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

        // add `startDate` to the URL query string
        if (getStartDate() != null) {
            // URLEncoder escapes the colons in the ISO-8601 text, so each ":" becomes %3A, as
            // SimpleTest's expected query shows.
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%sstartDate%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(ApiClient.valueToString(getStartDate()))));
        }

        // add `endDate` to the URL query string
        if (getEndDate() != null) {
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%sendDate%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(ApiClient.valueToString(getEndDate()))));
        }

        // Yields "" if all three fields are null, because the joiner then has no elements.
        return joiner.toString();
    }
}
