/*
 * A config item of type 3 carrying a delay read from JSON key "delay", which starts at 15 before
 * any value is applied.
 */
package ch.dordario.apgconnect.networking;

import ch.dordario.apgconnect.config.ConfigItem;

import com.squareup.moshi.Json;

public class DelayConfig implements ConfigItem {

    @Json(name = "delay")
    public final Integer delay = 15;

    public Integer getDelay() {
        return delay;
    }

    @Override
    public int getType() {
        return 3;
    }
}
