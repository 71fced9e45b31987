package io.airlift.api.generated.models;

import java.util.Map;

/**
 * Base of the oneOf wrappers: holds the one schema instance that the wrapper stands for.
 */
public abstract class AbstractOpenApiSchema {
    // The kind of composed schema, such as "oneOf", and whether it admits null.
    private final String schemaType;
    /**
     * A Boolean, so it may be null as well as true or false.
     */
    private final Boolean isNullable;

    private Object instance;

    public AbstractOpenApiSchema(String schemaType, Boolean isNullable) {
        this.schemaType = schemaType;
        this.isNullable = isNullable;
    }

    /**
     * The schemas this wrapper may hold, by schema name.
     */
    public abstract Map<String, Class<?>> getSchemas();

    public Object getActualInstance() {
        return instance;
    }

    /**
     * Stores any object, null included, with no check against getSchemas(). SimpleTest shows
     * Simple's setter refusing a String, so subclasses check for themselves.
     */
    public void setActualInstance(Object instance) {
        this.instance = instance;
    }
}
