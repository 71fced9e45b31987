/*
 * Holds three required JSON properties, typeKey, name and age, as a Jackson bean, and flattens
 * whichever are non-null into a URL query string. The property order annotation fixes the JSON
 * field order, and toUrlQueryString adds its entries in that same order. Callers such as the oneOf
 * wrappers pass a bracketed prefix, as simple[one_of_0] in SimpleTest, so these keys nest under
 * the caller's key.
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
 * Fixes the written field order; SimpleTest compares written JSON text exactly, so changing this
 * order breaks those round trips.
 */
@JsonPropertyOrder({
    NameAndAge.JSON_PROPERTY_TYPE_KEY,
    NameAndAge.JSON_PROPERTY_NAME,
    NameAndAge.JSON_PROPERTY_AGE
})
public class NameAndAge {
    public static final String JSON_PROPERTY_TYPE_KEY = "typeKey";
    // The marker annotation has no checks of its own, so the field can still be null;
    // toUrlQueryString then leaves the key out.
    @Nonnull
    private String typeKey;
    public static final String JSON_PROPERTY_NAME = "name";
    @Nonnull
    private String name;
    public static final String JSON_PROPERTY_AGE = "age";
    @Nonnull
    private Integer age;

    // Include.ALWAYS makes Jackson write the property even when it is null, as "typeKey":null,
    // instead of dropping it.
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
    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getName() {
        return name;
    }

    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setName(@Nonnull String name) {
        this.name = name;
    }

    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_AGE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getAge() {
        return age;
    }

    @JsonProperty(value = JSON_PROPERTY_AGE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setAge(@Nonnull Integer age) {
        this.age = age;
    }

    // Returns "" when every field is null, since an empty StringJoiner yields an empty string.
    // Example: prefix "p", typeKey "nameAndAge", name null and age 30 give
    // p[typeKey]=nameAndAge&p[age]=30.
    public String toUrlQueryString(String prefix) {
        String suffix = "";
        String containerSuffix = "";
        String containerPrefix = "";
        // Only a null prefix gives bare keys such as age=30; any non-null prefix, even "", gives
        // bracketed keys, so "" yields [age]=30.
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

        // add `name` to the URL query string
        if (getName() != null) {
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%sname%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(ApiClient.valueToString(getName()))));
        }

        // add `age` to the URL query string
        if (getAge() != null) {
            // The Integer goes through toString before encoding, so 30 becomes "30", which needs
            // no escaping.
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%sage%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(ApiClient.valueToString(getAge()))));
        }

        return joiner.toString();
    }
}
