/*
 * Each method returns a lambda that calls the given predicates only when the lambda is tested; and
 * and or short-circuit, so other is tested only when first does not already decide the result.
 */
package app.util;

import androidx.core.util.Predicate;

/**
 * The default and/negate/or of Predicate, for classes that override them.
 */
public final class PredicateDefaults {
    public static Predicate and(Predicate first, Predicate other) {
        return t -> first.test(t) && other.test(t);
    }

    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }

    public static Predicate or(Predicate first, Predicate other) {
        return t -> first.test(t) || other.test(t);
    }
}
