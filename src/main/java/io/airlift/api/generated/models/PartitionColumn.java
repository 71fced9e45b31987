/*
 * Holds one partition column as a name, a transform type and two optional integer parameters for
 * that transform, and maps it to and from JSON through Jackson annotations on its getters and
 * setters. Values go in through either the fluent methods or the plain setters, and come out
 * through the getters, JSON, toString or toUrlQueryString. toUrlQueryString writes each non-null
 * field as an encoded key=value pair joined by "&", and can nest the keys under a bracketed
 * prefix. Equality, hashing and toString all cover the same four fields.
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
import shaded.jakarta.annotation.Nullable;

/**
 * Fixes the order of keys in serialized JSON, independent of the order in which the getters are
 * declared.
 */
@JsonPropertyOrder({
    PartitionColumn.JSON_PROPERTY_TRINO_COLUMN_NAME,
    PartitionColumn.JSON_PROPERTY_TRANSFORM_TYPE,
    PartitionColumn.JSON_PROPERTY_BUCKET_COUNT,
    PartitionColumn.JSON_PROPERTY_TRUNCATE_WIDTH
})
public class PartitionColumn {
    // The JSON key constants are used by the annotations below, so the wire key for each field is
    // set here; toUrlQueryString writes its key names as literals.
    public static final String JSON_PROPERTY_TRINO_COLUMN_NAME = "trinoColumnName";
    // The annotation only declares intent; no shown setter rejects null, and toUrlQueryString
    // still tests for it.
    @Nonnull
    private String trinoColumnName;
    public static final String JSON_PROPERTY_TRANSFORM_TYPE = "transformType";
    @Nonnull
    private String transformType;
    public static final String JSON_PROPERTY_BUCKET_COUNT = "bucketCount";
    // Null means absent, and toUrlQueryString then drops this key.
    @Nullable
    private Integer bucketCount;
    public static final String JSON_PROPERTY_TRUNCATE_WIDTH = "truncateWidth";
    @Nullable
    private Integer truncateWidth;

    // Returns this so calls chain, e.g. new
    // PartitionColumn().trinoColumnName("a").transformType("bucket").bucketCount(16).
    public PartitionColumn trinoColumnName(@Nonnull String trinoColumnName) {
        this.trinoColumnName = trinoColumnName;

        return this;
    }

    /**
     * Trino partition column name
     *
     * @return trinoColumnName
     */
    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_TRINO_COLUMN_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getTrinoColumnName() {
        // ALWAYS inclusion means this key is serialized even when the value is null, overriding
        // any mapper-wide rule that omits nulls.
        return trinoColumnName;
    }

    // The setter repeats the getter's annotations so Jackson binds the same key when
    // deserializing; required marks the property as mandatory.
    @JsonProperty(value = JSON_PROPERTY_TRINO_COLUMN_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTrinoColumnName(@Nonnull String trinoColumnName) {
        this.trinoColumnName = trinoColumnName;
    }

    public PartitionColumn transformType(@Nonnull String transformType) {
        this.transformType = transformType;

        return this;
    }

    /**
     * Transform to apply
     *
     * @return transformType
     */
    @Nonnull
    @JsonProperty(value = JSON_PROPERTY_TRANSFORM_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getTransformType() {
        return transformType;
    }

    @JsonProperty(value = JSON_PROPERTY_TRANSFORM_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTransformType(@Nonnull String transformType) {
        this.transformType = transformType;
    }

    public PartitionColumn bucketCount(@Nullable Integer bucketCount) {
        this.bucketCount = bucketCount;

        return this;
    }

    /**
     * Number of buckets for bucket transform
     *
     * @return bucketCount
     */
    @Nullable
    @JsonProperty(value = JSON_PROPERTY_BUCKET_COUNT, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getBucketCount() {
        // USE_DEFAULTS leaves inclusion to the mapper's settings, so whether a null count is
        // written or omitted depends on the mapper.
        return bucketCount;
    }

    @JsonProperty(value = JSON_PROPERTY_BUCKET_COUNT, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setBucketCount(@Nullable Integer bucketCount) {
        this.bucketCount = bucketCount;
    }

    public PartitionColumn truncateWidth(@Nullable Integer truncateWidth) {
        this.truncateWidth = truncateWidth;

        return this;
    }

    /**
     * Width for truncate transform
     *
     * @return truncateWidth
     */
    @Nullable
    @JsonProperty(value = JSON_PROPERTY_TRUNCATE_WIDTH, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public Integer getTruncateWidth() {
        return truncateWidth;
    }

    @JsonProperty(value = JSON_PROPERTY_TRUNCATE_WIDTH, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setTruncateWidth(@Nullable Integer truncateWidth) {
        this.truncateWidth = truncateWidth;
    }

    /** Return true if this PartitionColumn object is equal to o. */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut, which also makes an object equal to itself when all its fields are
        // null.
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
        // PartitionColumn.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PartitionColumn partitionColumn = (PartitionColumn) o;
        // Objects.equals treats two nulls as equal, so two objects whose optional integers are
        // both unset compare equal.
        return Objects.equals(this.trinoColumnName, partitionColumn.trinoColumnName)
                && Objects.equals(this.transformType, partitionColumn.transformType)
                && Objects.equals(this.bucketCount, partitionColumn.bucketCount)
                && Objects.equals(this.truncateWidth, partitionColumn.truncateWidth);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always give equal
        // hash codes.
        return Objects.hash(trinoColumnName, transformType, bucketCount, truncateWidth);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds a multi-line dump with one indented line per field, printing unset fields as
        // null.
        sb.append("class PartitionColumn {\n");
        sb.append("    trinoColumnName: ")
                .append(toIndentedString(trinoColumnName))
                .append("\n");
        sb.append("    transformType: ")
                .append(toIndentedString(transformType))
                .append("\n");
        sb.append("    bucketCount: ")
                .append(toIndentedString(bucketCount))
                .append("\n");
        sb.append("    truncateWidth: ")
                .append(toIndentedString(truncateWidth))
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
        // Indents the later lines of a multi-line value so they stay nested inside this object's
        // block.
        return o.toString().replace("\n", "\n    ");
    }

    public String toUrlQueryString() {
        // A null prefix selects plain form style with bare keys.
        return toUrlQueryString(null);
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
            // With prefix "col", each key becomes col[key], e.g. col[bucketCount]=16.
            suffix = "]";
            containerSuffix = "]";
            containerPrefix = "[";
        }

        // If every field is null, nothing is added and the result is an empty string.
        StringJoiner joiner = new StringJoiner("&");

        // add `trinoColumnName` to the URL query string
        if (getTrinoColumnName() != null) {
            // Without a prefix this gives trinoColumnName= followed by the encoded value; with
            // prefix "col" it gives col[trinoColumnName]= followed by the encoded value.
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%strinoColumnName%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(
                                    ApiClient.valueToString(getTrinoColumnName()))));
        }

        // add `transformType` to the URL query string
        if (getTransformType() != null) {
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%stransformType%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(
                                    ApiClient.valueToString(getTransformType()))));
        }

        // add `bucketCount` to the URL query string
        if (getBucketCount() != null) {
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%sbucketCount%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(ApiClient.valueToString(getBucketCount()))));
        }

        // add `truncateWidth` to the URL query string
        if (getTruncateWidth() != null) {
            joiner.add(
                    String.format(
                            Locale.ROOT,
                            "%struncateWidth%s=%s",
                            prefix,
                            suffix,
                            ApiClient.urlEncode(ApiClient.valueToString(getTruncateWidth()))));
        }

        // Pairs appear in field order, e.g. trinoColumnName=…&transformType=…&bucketCount=…, and
        // any null field is left out.
        return joiner.toString();
    }
}
