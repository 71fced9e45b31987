package io.airlift.api.generated.models;

/**
 * The Schedule schema under a second name, as the oneOf wrappers map "schedule" to it.
 */
public class Schedule2 extends Schedule {
}
