/*
 * Answers per topic against a cached set of disabled topics, rebuilt from the settings when
 * Configuration flags a change.
 */
package ch.brivetro.digital.tracking.configuration;

import ch.brivetro.digital.models.ConnectSdkSettingsModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which events may be tracked: all but those the settings list as disabled. */
public class TrackingConfiguration extends Configuration {

    private static final TrackingConfiguration INSTANCE = new TrackingConfiguration();
    private Set<String> disabledEvents = Collections.emptySet();

    public static TrackingConfiguration getInstance() {
        return INSTANCE;
    }

    public synchronized boolean canTrackEvent(String topic) {
        ConnectSdkSettingsModel settings = changedSettings();
        if (settings != null) {
            // The list is copied into a HashSet for lookups, so duplicates collapse. A missing
            // list means nothing is disabled.
            disabledEvents = settings.getDisabledEvents() != null
                    ? new HashSet<>(settings.getDisabledEvents()) : Collections.<String>emptySet();
        }
        // A null topic is never trackable. With disabledEvents ["click"], "click" gives false and
        // "view" gives true.
        return topic != null && !disabledEvents.contains(topic);
    }
}
