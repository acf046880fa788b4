/*
 * Moshi adapter, registered by NetworkService, that lets JSON null decode into int, boolean or
 * double targets. Null becomes 0, false or 0.0 instead of raising an error. Writing JSON is not
 * affected.
 */
package ch.dordario.apgconnect.networking;

import androidx.annotation.Nullable;

import com.squareup.moshi.FromJson;

class PrimitiveJsonAdapter {

    public PrimitiveJsonAdapter() {
    }

    @FromJson
    public int intFromJson(@Nullable Integer value) {
        return value == null ? 0 : value;
    }

    @FromJson
    public boolean booleanFromJson(@Nullable Boolean value) {
        return value == null ? false : value;
    }

    @FromJson
    public double doubleFromJson(@Nullable Double value) {
        return value == null ? 0 : value;
    }
}
