/*
 * Holds the three required values of a live table schema update (a sync token, an update id and a
 * new schema) and converts them to JSON and to URL query strings. The fluent setters return this
 * so that calls can be chained. Jackson reads and writes the fields through the annotated getters
 * and setters, in the order fixed by JsonPropertyOrder, and writes every property even when it is
 * null. equals, hashCode and toString all use the same three fields. toUrlQueryString formats the
 * two strings itself and passes newSchema, with a longer prefix, to that object's own
 * toUrlQueryString.
 */
package io.airlift.api.generated.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.airlift.api.generated.client.ApiClient;

import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;

import shaded.jakarta.annotation.Nonnull;

@JsonPropertyOrder({
    TransformLiveTableSchemaUpdate.JSON_PROPERTY_SYNC_TOKEN,
    TransformLiveTableSchemaUpdate.JSON_PROPERTY_TRANSFORM_LIVE_TABLE_SCHEMA_UPDATE_ID,
    TransformLiveTableSchemaUpdate.JSON_PROPERTY_NEW_SCHEMA
})
public class TransformLiveTableSchemaUpdate {
    public static final String JSON_PROPERTY_SYNC_TOKEN = "syncToken";
    // Nonnull is only an annotation and nothing in this class enforces it, so toUrlQueryString and
    // toIndentedString still have to handle null fields.
    @Nonnull
    private String syncToken;

    public static final String JSON_PROPERTY_TRANSFORM_LIVE_TABLE_SCHEMA_UPDATE_ID = "transformLiveTableSchemaUpdateId";
    @Nonnull
    private String transformLiveTableSchemaUpdateId;

    public static final String JSON_PROPERTY_NEW_SCHEMA = "newSchema";
    @Nonnull
    private NewSchema newSchema;

    // Returns this so that calls chain, as in new
    // TransformLiveTableSchemaUpdate().syncToken(a).transformLiveTableSchemaUpdateId(b).newSchema(c).
    public TransformLiveTableSchemaUpdate syncToken(@Nonnull String syncToken) {
        this.syncToken = syncToken;
        return this;
    }

     /**
      * Get syncToken
      * @return syncToken
     */
    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_SYNC_TOKEN, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getSyncToken() {
        return syncToken;
    }


    // This carries the same JsonProperty name as the getter, so Jackson binds an incoming
    // syncToken value through this setter.
    @JsonProperty(value = JSON_PROPERTY_SYNC_TOKEN, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setSyncToken(@Nonnull String syncToken) {
        this.syncToken = syncToken;
    }

    public TransformLiveTableSchemaUpdate transformLiveTableSchemaUpdateId(@Nonnull String transformLiveTableSchemaUpdateId) {
        this.transformLiveTableSchemaUpdateId = transformLiveTableSchemaUpdateId;
        return this;
    }

     /**
      * Get transformLiveTableSchemaUpdateId
      * @return transformLiveTableSchemaUpdateId
     */
    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_TRANSFORM_LIVE_TABLE_SCHEMA_UPDATE_ID, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getTransformLiveTableSchemaUpdateId() {
        return transformLiveTableSchemaUpdateId;
    }


    @JsonProperty(value = JSON_PROPERTY_TRANSFORM_LIVE_TABLE_SCHEMA_UPDATE_ID, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTransformLiveTableSchemaUpdateId(@Nonnull String transformLiveTableSchemaUpdateId) {
        this.transformLiveTableSchemaUpdateId = transformLiveTableSchemaUpdateId;
    }

    public TransformLiveTableSchemaUpdate newSchema(@Nonnull NewSchema newSchema) {
        this.newSchema = newSchema;
        return this;
    }

     /**
      * Get newSchema
      * @return newSchema
     */
    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_NEW_SCHEMA, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public NewSchema getNewSchema() {
        return newSchema;
    }


    @JsonProperty(value = JSON_PROPERTY_NEW_SCHEMA, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setNewSchema(@Nonnull NewSchema newSchema) {
        this.newSchema = newSchema;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransformLiveTableSchemaUpdate transformLiveTableSchemaUpdate = (TransformLiveTableSchemaUpdate) o;
        return Objects.equals(this.syncToken, transformLiveTableSchemaUpdate.syncToken) &&
            Objects.equals(this.transformLiveTableSchemaUpdateId, transformLiveTableSchemaUpdate.transformLiveTableSchemaUpdateId) &&
            Objects.equals(this.newSchema, transformLiveTableSchemaUpdate.newSchema);
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields that equals compares, so equal objects get equal
        // hashes, and Objects.hash accepts null fields.
        return Objects.hash(syncToken, transformLiveTableSchemaUpdateId, newSchema);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TransformLiveTableSchemaUpdate {\n");
        sb.append("    syncToken: ").append(toIndentedString(syncToken)).append("\n");
        sb.append("    transformLiveTableSchemaUpdateId: ").append(toIndentedString(transformLiveTableSchemaUpdateId)).append("\n");
        sb.append("    newSchema: ").append(toIndentedString(newSchema)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents each nested line so that a multi-line value stays under its label; for example
        // "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Convert the instance into URL query string.
     *
     * @return URL query string
     */
    public String toUrlQueryString() {
        return toUrlQueryString(null);
    }

    /**
     * Convert the instance into URL query string.
     *
     * @param prefix prefix of the query string
     * @return URL query string
     */
    public String toUrlQueryString(String prefix) {
        String suffix = "";
        String containerSuffix = "";
        String containerPrefix = "";
        // A null prefix gives top-level keys such as syncToken=v. A prefix such as upd becomes
        // "upd[" with a suffix of "]", which gives upd[syncToken]=v.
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

        // add `syncToken` to the URL query string
        if (getSyncToken() != null) {
            // The value passes through valueToString and then urlEncode, and Locale.ROOT keeps the
            // formatting independent of the default locale.
            joiner.add(String.format(Locale.ROOT, "%ssyncToken%s=%s", prefix, suffix, ApiClient.urlEncode(ApiClient.valueToString(getSyncToken()))));
        }

        // add `transformLiveTableSchemaUpdateId` to the URL query string
        if (getTransformLiveTableSchemaUpdateId() != null) {
            joiner.add(String.format(Locale.ROOT, "%stransformLiveTableSchemaUpdateId%s=%s", prefix, suffix, ApiClient.urlEncode(ApiClient.valueToString(getTransformLiveTableSchemaUpdateId()))));
        }

        // add `newSchema` to the URL query string
        if (getNewSchema() != null) {
            // newSchema builds its own pairs below the extended prefix: with prefix upd, its keys
            // begin with upd[newSchema], and with a null prefix they begin with newSchema.
            joiner.add(getNewSchema().toUrlQueryString(prefix + "newSchema" + suffix));
        }

        // If all three fields are null, the joiner holds no elements and the result is an empty
        // string.
        return joiner.toString();
    }
}
