package io.airlift.api.generated.models;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import io.airlift.api.generated.client.JSON;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A oneOf wrapper: custom serializer and deserializer so the JSON holds only the wrapped value,
 * never the wrapper itself.
 */
@JsonDeserialize(using = RecursiveDetailNestedInner.RecursiveDetailNestedInnerDeserializer.class)
@JsonSerialize(using = RecursiveDetailNestedInner.RecursiveDetailNestedInnerSerializer.class)
public class RecursiveDetailNestedInner extends AbstractOpenApiSchema {
    private static final Logger log = Logger.getLogger(RecursiveDetailNestedInner.class.getName());

    public static class RecursiveDetailNestedInnerSerializer
            extends StdSerializer<RecursiveDetailNestedInner> {
        public RecursiveDetailNestedInnerSerializer(Class<RecursiveDetailNestedInner> t) {
            super(t);
        }

        public RecursiveDetailNestedInnerSerializer() {
            this(null);
        }

        @Override
        public void serialize(
                RecursiveDetailNestedInner value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException, JsonProcessingException {
            // Writes the inner object directly, so the output is the JSON of the NameAndAge2,
            // RecursiveDetail or Schedule held inside.
            jgen.writeObject(value.getActualInstance());
        }
    }

    public static class RecursiveDetailNestedInnerDeserializer
            extends StdDeserializer<RecursiveDetailNestedInner> {
        public RecursiveDetailNestedInnerDeserializer() {
            this(RecursiveDetailNestedInner.class);
        }

        public RecursiveDetailNestedInnerDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public RecursiveDetailNestedInner deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            // Reads the whole value into a tree once so it can be parsed again against each
            // candidate schema.
            JsonNode tree = ctxt.readTree(jp);
            Object deserialized = null;
            boolean typeCoercion =
                    ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
            // Counts how many candidate schemas parsed without error; only exactly one counts as
            // success.
            int match = 0;
            // Takes the first token of the buffered value, used only by the scalar type checks
            // below.
            JsonToken token = tree.traverse(jp.getCodec()).nextToken();
            // deserialize NameAndAge2
            try {
                // The class comparisons below are all false for a model class, so attemptParsing
                // stays true and parsing is always tried; the coercion rules only matter for
                // scalar types.
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (NameAndAge2.class.equals(Integer.class)
                        || NameAndAge2.class.equals(Long.class)
                        || NameAndAge2.class.equals(Float.class)
                        || NameAndAge2.class.equals(Double.class)
                        || NameAndAge2.class.equals(Boolean.class)
                        || NameAndAge2.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |=
                                ((NameAndAge2.class.equals(Integer.class)
                                                || NameAndAge2.class.equals(Long.class))
                                        && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |=
                                ((NameAndAge2.class.equals(Float.class)
                                                || NameAndAge2.class.equals(Double.class))
                                        && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |=
                                (NameAndAge2.class.equals(Boolean.class)
                                        && (token == JsonToken.VALUE_FALSE
                                                || token == JsonToken.VALUE_TRUE));
                        attemptParsing |=
                                (NameAndAge2.class.equals(String.class)
                                        && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // Every attempt parses a fresh traversal of the tree; a later successful match
                    // overwrites deserialized, but the match count stays above one, so that result
                    // is never returned.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(NameAndAge2.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'NameAndAge2'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'NameAndAge2'", e);
            }

            // deserialize RecursiveDetail
            try {
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (RecursiveDetail.class.equals(Integer.class)
                        || RecursiveDetail.class.equals(Long.class)
                        || RecursiveDetail.class.equals(Float.class)
                        || RecursiveDetail.class.equals(Double.class)
                        || RecursiveDetail.class.equals(Boolean.class)
                        || RecursiveDetail.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |=
                                ((RecursiveDetail.class.equals(Integer.class)
                                                || RecursiveDetail.class.equals(Long.class))
                                        && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |=
                                ((RecursiveDetail.class.equals(Float.class)
                                                || RecursiveDetail.class.equals(Double.class))
                                        && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |=
                                (RecursiveDetail.class.equals(Boolean.class)
                                        && (token == JsonToken.VALUE_FALSE
                                                || token == JsonToken.VALUE_TRUE));
                        attemptParsing |=
                                (RecursiveDetail.class.equals(String.class)
                                        && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(RecursiveDetail.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'RecursiveDetail'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'RecursiveDetail'", e);
            }

            // deserialize Schedule
            try {
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (Schedule.class.equals(Integer.class)
                        || Schedule.class.equals(Long.class)
                        || Schedule.class.equals(Float.class)
                        || Schedule.class.equals(Double.class)
                        || Schedule.class.equals(Boolean.class)
                        || Schedule.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |=
                                ((Schedule.class.equals(Integer.class)
                                                || Schedule.class.equals(Long.class))
                                        && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |=
                                ((Schedule.class.equals(Float.class)
                                                || Schedule.class.equals(Double.class))
                                        && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |=
                                (Schedule.class.equals(Boolean.class)
                                        && (token == JsonToken.VALUE_FALSE
                                                || token == JsonToken.VALUE_TRUE));
                        attemptParsing |=
                                (Schedule.class.equals(String.class)
                                        && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(Schedule.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'Schedule'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'Schedule'", e);
            }

            // Zero matches means no schema fits, and two or more means the input is ambiguous;
            // both throw, e.g. input that parses as both NameAndAge2 and Schedule gives "2 classes
            // match result".
            if (match == 1) {
                RecursiveDetailNestedInner ret = new RecursiveDetailNestedInner();
                ret.setActualInstance(deserialized);
                return ret;
            }
            throw new IOException(
                    String.format(
                            Locale.ROOT,
                            "Failed deserialization for RecursiveDetailNestedInner: %d classes match result, expected 1",
                            match));
        }

        /** Handle deserialization of the 'null' value. */
        @Override
        public RecursiveDetailNestedInner getNullValue(DeserializationContext ctxt)
                throws JsonMappingException {
            // A JSON null is rejected outright instead of giving an empty wrapper or a null
            // reference.
            throw new JsonMappingException(
                    ctxt.getParser(), "RecursiveDetailNestedInner cannot be null");
        }
    }

    // store a list of schema names defined in oneOf
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    static {
        // Schema names map to classes for lookup through getSchemas and JSON.registerDescendants;
        // only an unmodifiable view is registered, but this public map itself stays mutable.
        schemas.put("NameAndAge2", NameAndAge2.class);
        schemas.put("RecursiveDetail", RecursiveDetail.class);
        schemas.put("Schedule", Schedule.class);
        JSON.registerDescendants(
                RecursiveDetailNestedInner.class, Collections.unmodifiableMap(schemas));
        // Initialize and register the discriminator mappings.
        Map<String, Class<?>> mappings = new HashMap<>();
        // Discriminator values read from the "typeKey" property choose the concrete class; the
        // wrapper's own name maps back to the wrapper.
        mappings.put("nameAndAge", NameAndAge2.class);
        mappings.put("recursiveDetail", RecursiveDetail.class);
        mappings.put("schedule", Schedule.class);
        mappings.put("RecursiveDetail_nested_inner", RecursiveDetailNestedInner.class);
        JSON.registerDiscriminator(RecursiveDetailNestedInner.class, "typeKey", mappings);
    }

    public RecursiveDetailNestedInner() {
        // Marks the wrapper as a oneOf with the second flag false; the constructors that take a
        // typed argument also store the instance through the checked setter.
        super("oneOf", Boolean.FALSE);
    }

    public RecursiveDetailNestedInner(NameAndAge2 o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public RecursiveDetailNestedInner(RecursiveDetail o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public RecursiveDetailNestedInner(Schedule o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return RecursiveDetailNestedInner.schemas;
    }

    /**
     * Set the instance that matches the oneOf child schema, check the instance parameter valid
     * against the oneOf child schemas: NameAndAge2, RecursiveDetail, Schedule
     *
     * <p>It could be an instance of the 'oneOf' schemas. The oneOf child schemas may themselves be
     * a composed schema (allOf, anyOf, oneOf).
     */
    @Override
    public void setActualInstance(Object instance) {
        // Checks run in order NameAndAge2, RecursiveDetail, Schedule, and the first match is
        // stored; a fresh visited set on each call guards against cycles in the type graph.
        if (JSON.isInstanceOf(NameAndAge2.class, instance, new HashSet<Class<?>>())) {
            super.setActualInstance(instance);
            return;
        }

        if (JSON.isInstanceOf(RecursiveDetail.class, instance, new HashSet<Class<?>>())) {
            super.setActualInstance(instance);
            return;
        }

        if (JSON.isInstanceOf(Schedule.class, instance, new HashSet<Class<?>>())) {
            super.setActualInstance(instance);
            return;
        }

        // Any other type, including null unless JSON.isInstanceOf accepts it, is rejected, so the
        // stored instance is one of the three schemas or left unchanged.
        throw new RuntimeException(
                "Invalid instance type. Must be NameAndAge2, RecursiveDetail, Schedule");
    }

    /**
     * Get the actual instance, which can be the following: NameAndAge2, RecursiveDetail, Schedule
     *
     * @return The actual instance (NameAndAge2, RecursiveDetail, Schedule)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `NameAndAge2`. If the actual instance is not `NameAndAge2`, the
     * ClassCastException will be thrown.
     *
     * @return The actual instance of `NameAndAge2`
     * @throws ClassCastException if the instance is not `NameAndAge2`
     */
    public NameAndAge2 getNameAndAge2() throws ClassCastException {
        // Unchecked cast: calling this when another variant is held throws ClassCastException, so
        // check the type with getActualInstance first.
        return (NameAndAge2) super.getActualInstance();
    }

    /**
     * Get the actual instance of `RecursiveDetail`. If the actual instance is not `RecursiveDetail`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `RecursiveDetail`
     * @throws ClassCastException if the instance is not `RecursiveDetail`
     */
    public RecursiveDetail getRecursiveDetail() throws ClassCastException {
        return (RecursiveDetail) super.getActualInstance();
    }

    /**
     * Get the actual instance of `Schedule`. If the actual instance is not `Schedule`, the
     * ClassCastException will be thrown.
     *
     * @return The actual instance of `Schedule`
     * @throws ClassCastException if the instance is not `Schedule`
     */
    public Schedule getSchedule() throws ClassCastException {
        return (Schedule) super.getActualInstance();
    }

    public String toUrlQueryString() {
        return toUrlQueryString(null);
    }

    /**
     * The inner object is encoded under a positional key: with prefix "p" and a Schedule held, its
     * fields appear as p[one_of_2][field]=value.
     */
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

        // check for `oneOf` model
        if (getActualInstance() instanceof NameAndAge2) {
            // After a successful instanceof the instance is never null, so this check always
            // passes.
            if (getActualInstance() != null) {
                joiner.add(
                        ((NameAndAge2) getActualInstance())
                                .toUrlQueryString(prefix + "one_of_0" + suffix));
            }
            return joiner.toString();
        }
        if (getActualInstance() instanceof RecursiveDetail) {
            if (getActualInstance() != null) {
                joiner.add(
                        ((RecursiveDetail) getActualInstance())
                                .toUrlQueryString(prefix + "one_of_1" + suffix));
            }
            return joiner.toString();
        }
        if (getActualInstance() instanceof Schedule) {
            if (getActualInstance() != null) {
                joiner.add(
                        ((Schedule) getActualInstance())
                                .toUrlQueryString(prefix + "one_of_2" + suffix));
            }
            return joiner.toString();
        }
        // Returns null rather than an empty string when no instance is set, so callers need to
        // handle null here.
        return null;
    }
}
