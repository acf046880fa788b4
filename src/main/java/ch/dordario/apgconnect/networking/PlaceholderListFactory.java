/*
 * Returns a fresh SdkList to which two null config items have been added, as placeholders for
 * later replacement.
 */
package ch.dordario.apgconnect.networking;

import ch.dordario.apgconnect.config.ConfigItem;
import ch.dordario.apgconnect.util.SdkList;

import java.util.List;

public class PlaceholderListFactory {

    public List<ConfigItem> createPlaceholders() {
        List<ConfigItem> placeholders = new SdkList<>();
        placeholders.add(null);
        placeholders.add(null);

        return placeholders;
    }

}
