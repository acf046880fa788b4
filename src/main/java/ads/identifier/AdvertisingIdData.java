/*
 * Holds an advertising identifier, the package name of the provider that supplied it and the
 * limit-ad-tracking flag as final fields, and returns them through the AdvertisingIdInfo getters.
 * Equality accepts any AdvertisingIdInfo, not only this class, and hashCode and toString are built
 * from the same three values.
 */
package ads.identifier;

import androidx.ads.identifier.AdvertisingIdInfo;
import androidx.annotation.NonNull;

public final class AdvertisingIdData extends AdvertisingIdInfo {
    public final String advertisingId;
    public final String providerPackageName;
    public final boolean limitAdTrackingEnabled;

    /**
     * Nothing is checked here, but equals and hashCode call methods on both strings, so both must
     * be non-null.
     */
    public AdvertisingIdData(String advertisingId, String providerPackageName, boolean limitAdTrackingEnabled) {
        this.advertisingId = advertisingId;
        this.providerPackageName = providerPackageName;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    @Override
    @NonNull
    public final String getId() {
        return this.advertisingId;
    }

    @Override
    @NonNull
    public final String getProviderPackageName() {
        return this.providerPackageName;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() {
        return this.limitAdTrackingEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof AdvertisingIdInfo) {
            AdvertisingIdInfo otherInfo = (AdvertisingIdInfo)other;
            // All three values must match. The other object is read through its getters, so a
            // different AdvertisingIdInfo implementation holding equal values compares equal.
            if (this.advertisingId.equals(otherInfo.getId()) && this.providerPackageName.equals(otherInfo.getProviderPackageName()) && this.limitAdTrackingEnabled == otherInfo.isLimitAdTrackingEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with the multiplier 1000003. 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        return ((1000003 ^ this.advertisingId.hashCode()) * 1000003 ^ this.providerPackageName.hashCode()) * 1000003 ^ (this.limitAdTrackingEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // For id x, package y and flag false this yields AdvertisingIdInfo{id=x,
        // providerPackageName=y, limitAdTrackingEnabled=false}.
        StringBuilder stringBuilder = new StringBuilder("AdvertisingIdInfo{id=");
        stringBuilder.append(this.advertisingId);
        stringBuilder.append(", providerPackageName=");
        stringBuilder.append(this.providerPackageName);
        stringBuilder.append(", limitAdTrackingEnabled=");
        stringBuilder.append(this.limitAdTrackingEnabled);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
