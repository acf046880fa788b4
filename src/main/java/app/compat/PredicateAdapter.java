/*
 * Lets a java.util.function.Predicate serve where an androidx Predicate is expected, testing each
 * item as a ClipData.Item; composition goes to shared PredicateDefaults helpers.
 */
package app.compat;

import android.content.ClipData;

import androidx.core.util.Predicate;

import app.util.PredicateDefaults;

public final class PredicateAdapter implements Predicate {
    public final java.util.function.Predicate predicate;

    public PredicateAdapter(java.util.function.Predicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object item) {
        // An item that is not a ClipData.Item throws ClassCastException before the wrapped
        // predicate runs.
        return ConnectivityOptionalCompat.testPredicate(this.predicate, (ClipData.Item) item);
    }

    @Override
    public final Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }
}
