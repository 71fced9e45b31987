// Stand-in for the relocated ("shaded") Jakarta Nullable annotation, which no registry serves
// under this package: a plain marker that nothing checks.
package shaded.jakarta.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Nullable {
}
