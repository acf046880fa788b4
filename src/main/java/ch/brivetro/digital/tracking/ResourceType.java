/*
 * Two content kinds, each with the lower-case string that value gives to events.
 */
package ch.brivetro.digital.tracking;

/** Kinds of content whose reading time ResourceTracker measures; value is what the event carries. */
public enum ResourceType {
    ARTICLE("article"),
    VIDEO("video");

    public final String value;

    ResourceType(String value) {
        this.value = value;
    }
}
