package io.airlift.api.generated.models;

/**
 * The NameAndAge schema under a second name, as the oneOf wrappers map "nameAndAge" to it.
 */
public class NameAndAge2 extends NameAndAge {
}
