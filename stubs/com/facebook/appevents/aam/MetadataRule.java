// Stand-in for the Facebook SDK: an advanced-matching rule (name a, keywords b, value regex c) and the rule set d.
package com.facebook.appevents.aam;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MetadataRule {
    /**
     * Starts empty, and nothing here fills it from the SDK's fetched app settings.
     */
    public static final Set<MetadataRule> d = new CopyOnWriteArraySet<>();

    public final String a;
    public final List<String> b;
    public final String c;

    public MetadataRule(String name, List<String> keywords, String valueRule) {
        a = name;
        b = keywords;
        c = valueRule;
    }
}
