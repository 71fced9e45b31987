package io.airlift.api.generated.client;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JSON {
    // The schemas each oneOf wrapper may hold, by wrapper class.
    private static final Map<Class<?>, Map<String, Class<?>>> modelDescendants = new ConcurrentHashMap<>();
    // The discriminator property and its value-to-class mappings, by wrapper class.
    private static final Map<Class<?>, Map.Entry<String, Map<String, Class<?>>>> modelDiscriminators = new ConcurrentHashMap<>();

    public static void registerDescendants(Class<?> modelClass, Map<String, Class<?>> descendants) {
        // A second registration for the same class replaces the first.
        modelDescendants.put(modelClass, descendants);
    }

    public static void registerDiscriminator(Class<?> modelClass, String discriminatorPropertyName, Map<String, Class<?>> mappings) {
        modelDiscriminators.put(modelClass, Map.entry(discriminatorPropertyName, mappings));
    }

    /**
     * Return true when instance is an instance of modelClass or, recursively, of a descendant
     * registered for it; visitedClasses keeps each class from being searched twice.
     */
    public static boolean isInstanceOf(Class<?> modelClass, Object instance, Set<Class<?>> visitedClasses) {
        // This test runs before the visited check, so a class reached again still matches
        // directly.
        if (modelClass.isInstance(instance)) {
            return true;
        }
        // Stops cycles where descendant maps point back at a wrapper. A class already searched
        // adds nothing new, so it returns false.
        if (!visitedClasses.add(modelClass)) {
            return false;
        }
        Map<String, Class<?>> descendants = modelDescendants.get(modelClass);
        if (descendants != null) {
            for (Class<?> descendant : descendants.values()) {
                if (isInstanceOf(descendant, instance, visitedClasses)) {
                    return true;
                }
            }
        }
        return false;
    }
}
