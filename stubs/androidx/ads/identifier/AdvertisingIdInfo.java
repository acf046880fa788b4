// Stand-in for androidx.ads:ads-identifier (not served): the advertising id a provider reports.
package androidx.ads.identifier;

public abstract class AdvertisingIdInfo {

    protected AdvertisingIdInfo() {
    }

    public abstract String getId();

    public abstract String getProviderPackageName();

    public abstract boolean isLimitAdTrackingEnabled();
}
