/*
 * Holds the segment names parsed from the server's JSON; segments is null when the field is
 * absent.
 */
package ch.brivetro.digital.audience;

import java.util.List;

/** The audience segments the server puts the user in (Gson). */
public class Audiences {

    private List<String> segments;

    public List<String> getSegments() {
        return segments;
    }
}
