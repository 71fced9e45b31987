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
 * Jackson routes every read and write of this type through the nested serializer and deserializer
 * below, so the oneOf logic lives there and not in bean properties.
 */
@JsonDeserialize(using = Simple.SimpleDeserializer.class)
@JsonSerialize(using = Simple.SimpleSerializer.class)
public class Simple extends AbstractOpenApiSchema {
    private static final Logger log = Logger.getLogger(Simple.class.getName());

    public static class SimpleSerializer extends StdSerializer<Simple> {
        public SimpleSerializer(Class<Simple> t) {
            super(t);
        }

        public SimpleSerializer() {
            this(null);
        }

        @Override
        public void serialize(Simple value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
            // Only the wrapped instance is written, with no wrapper object, so the JSON looks
            // exactly like the chosen NameAndAge, RecursiveDetail or Schedule2.
            jgen.writeObject(value.getActualInstance());
        }
    }

    public static class SimpleDeserializer extends StdDeserializer<Simple> {
        public SimpleDeserializer() {
            this(Simple.class);
        }

        public SimpleDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public Simple deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {

            // deserialize NameAndAge
            Object deserialized = null;
            JsonToken token;
            
            boolean typeCoercion = ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
            // The input is read once into a tree so that each candidate schema can re-parse the
            // same data from a fresh traversal; the original parser can only be consumed once.
            JsonNode tree = ctxt.readTree(jp);
            int match = 0;
            // The first token is taken only to drive the scalar coercion checks; for the three
            // object schemas here those checks are always false and the token goes unused.
            token = tree.traverse(jp.getCodec()).nextToken();

            try {
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (NameAndAge.class.equals(Integer.class) || NameAndAge.class.equals(Long.class) ||
                    NameAndAge.class.equals(Float.class) || NameAndAge.class.equals(Double.class) ||
                    NameAndAge.class.equals(Boolean.class) || NameAndAge.class.equals(String.class)) {
                    // For scalar targets, parsing is attempted only if the mapper allows scalar
                    // coercion or the token already has the matching JSON type, so a string such
                    // as "12" never becomes an Integer unless coercion is on.
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |= ((NameAndAge.class.equals(Integer.class) || NameAndAge.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |= ((NameAndAge.class.equals(Float.class)|| NameAndAge.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |= (NameAndAge.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
                        attemptParsing |= (NameAndAge.class.equals(String.class) && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // Any failure here, including a missing required property, lands in the catch
                    // below and counts as no match rather than aborting the whole read.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(NameAndAge.class);
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'NameAndAge'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'NameAndAge'", e);
            }

            // deserialize RecursiveDetail
            try {
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (RecursiveDetail.class.equals(Integer.class) || RecursiveDetail.class.equals(Long.class) ||
                    RecursiveDetail.class.equals(Float.class) || RecursiveDetail.class.equals(Double.class) ||
                    RecursiveDetail.class.equals(Boolean.class) || RecursiveDetail.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |= ((RecursiveDetail.class.equals(Integer.class) || RecursiveDetail.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |= ((RecursiveDetail.class.equals(Float.class)|| RecursiveDetail.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |= (RecursiveDetail.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
                        attemptParsing |= (RecursiveDetail.class.equals(String.class) && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // A later successful parse overwrites the earlier one in deserialized, which
                    // is harmless only because more than one match is rejected after the last
                    // attempt.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(RecursiveDetail.class);
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'RecursiveDetail'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'RecursiveDetail'", e);
            }

            // deserialize Schedule2
            try {
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (Schedule2.class.equals(Integer.class) || Schedule2.class.equals(Long.class) ||
                    Schedule2.class.equals(Float.class) || Schedule2.class.equals(Double.class) ||
                    Schedule2.class.equals(Boolean.class) || Schedule2.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |= ((Schedule2.class.equals(Integer.class) || Schedule2.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |= ((Schedule2.class.equals(Float.class)|| Schedule2.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |= (Schedule2.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
                        attemptParsing |= (Schedule2.class.equals(String.class) && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(Schedule2.class);
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'Schedule2'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'Schedule2'", e);
            }

            // oneOf demands exactly one matching schema: zero matches, or input that fits two
            // schemas (say NameAndAge and Schedule2 both accept it), both end in the IOException
            // below.
            if (match == 1) {
                Simple ret = new Simple();
                ret.setActualInstance(deserialized);
                return ret;
            }

            throw new IOException(String.format(Locale.ROOT, "Failed deserialization for Simple: %d classes match result, expected 1", match));
        }

        /**
        * Handle deserialization of the 'null' value.
        */
        @Override
        public Simple getNullValue(DeserializationContext ctxt) throws JsonMappingException {
            // A JSON null is rejected outright rather than turned into an empty wrapper, so a
            // Simple built by Jackson always holds an instance.
            throw new JsonMappingException(ctxt.getParser(), "Simple cannot be null");
        }
    }

    /**
     * Shared by every instance and filled once by the static block; the map is mutable, and only
     * the copy handed to JSON is wrapped as unmodifiable.
     */
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    public Simple() {
        // The no-argument form leaves the instance unset; it is what the deserializer uses before
        // calling setActualInstance.
        super("oneOf", Boolean.FALSE);
    }

    public Simple(NameAndAge o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public Simple(RecursiveDetail o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public Simple(Schedule2 o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    static {
        schemas.put("NameAndAge", NameAndAge.class);
        schemas.put("RecursiveDetail", RecursiveDetail.class);
        schemas.put("Schedule2", Schedule2.class);
        JSON.registerDescendants(Simple.class, Collections.unmodifiableMap(schemas));
        // Initialize and register the discriminator mappings.
        Map<String, Class<?>> mappings = new HashMap<String, Class<?>>();
        // Discriminator values differ from the schema names: "schedule" maps to Schedule2, and
        // "Simple" maps to this wrapper itself.
        mappings.put("nameAndAge", NameAndAge.class);
        mappings.put("recursiveDetail", RecursiveDetail.class);
        mappings.put("schedule", Schedule2.class);
        mappings.put("Simple", Simple.class);
        JSON.registerDiscriminator(Simple.class, "typeKey", mappings);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return Simple.schemas;
    }

    /**
     * Set the instance that matches the oneOf child schema, check
     * the instance parameter is valid against the oneOf child schemas:
     * NameAndAge, RecursiveDetail, Schedule2
     *
     * It could be an instance of the 'oneOf' schemas.
     * The oneOf child schemas may themselves be a composed schema (allOf, anyOf, oneOf).
     */
    @Override
    public void setActualInstance(Object instance) {
        // Candidates are tried in declaration order and the first match wins; a fresh visited set
        // is passed to each check, so no state carries between them.
        if (JSON.isInstanceOf(NameAndAge.class, instance, new HashSet<Class<?>>())) {
            super.setActualInstance(instance);
            return;
        }

        if (JSON.isInstanceOf(RecursiveDetail.class, instance, new HashSet<Class<?>>())) {
            super.setActualInstance(instance);
            return;
        }

        if (JSON.isInstanceOf(Schedule2.class, instance, new HashSet<Class<?>>())) {
            super.setActualInstance(instance);
            return;
        }

        // Anything outside the three schemas, including null, is refused, so a value stored
        // through this method is always one of them.
        throw new RuntimeException("Invalid instance type. Must be NameAndAge, RecursiveDetail, Schedule2");
    }

    /**
     * Get the actual instance, which can be the following:
     * NameAndAge, RecursiveDetail, Schedule2
     *
     * @return The actual instance (NameAndAge, RecursiveDetail, Schedule2)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `NameAndAge`. If the actual instance is not `NameAndAge`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `NameAndAge`
     * @throws ClassCastException if the instance is not `NameAndAge`
     */
    public NameAndAge getNameAndAge() throws ClassCastException {
        // No type check is made first; call only after confirming the kind held via
        // getActualInstance.
        return (NameAndAge) super.getActualInstance();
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
     * Get the actual instance of `Schedule2`. If the actual instance is not `Schedule2`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `Schedule2`
     * @throws ClassCastException if the instance is not `Schedule2`
     */
    public Schedule2 getSchedule2() throws ClassCastException {
        return (Schedule2) super.getActualInstance();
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
        // A null prefix gives flat form-style keys; a non-null prefix wraps nested keys in
        // brackets, so prefix "p" becomes keys like "p[one_of_0]…".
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

        // Use StringJoiner to include the separator between the elements.
        StringJoiner joiner = new StringJoiner("&");

        // add `NameAndAge` to the URL query string
        if (getActualInstance() instanceof NameAndAge) {
            // The inner null check can never fail, since instanceof already returned false for
            // null.
            if (getActualInstance() != null) {
                // The key segment names the oneOf position (0, 1, 2) rather than the schema, so
                // reordering the schemas changes the query keys.
                joiner.add(((NameAndAge)getActualInstance()).toUrlQueryString(prefix + "one_of_0" + suffix));
            }
            return joiner.toString();
        }

        // add `RecursiveDetail` to the URL query string
        if (getActualInstance() instanceof RecursiveDetail) {
            if (getActualInstance() != null) {
                joiner.add(((RecursiveDetail)getActualInstance()).toUrlQueryString(prefix + "one_of_1" + suffix));
            }
            return joiner.toString();
        }

        // add `Schedule2` to the URL query string
        if (getActualInstance() instanceof Schedule2) {
            if (getActualInstance() != null) {
                joiner.add(((Schedule2)getActualInstance()).toUrlQueryString(prefix + "one_of_2" + suffix));
            }
            return joiner.toString();
        }
        // Returns null, not an empty string, when no instance is set; callers appending the result
        // need to handle that.
        return null;
    }

}
