/*
 * Holds two unrelated platform getters: the hyphenation frequency held in PrecomputedText.Params,
 * and the network assigned to a scheduled job's parameters.
 */
package api.compat;

import android.app.job.JobParameters;
import android.net.Network;
import android.text.PrecomputedText;

public final class HyphenationHelper {
    public static int getHyphenationFrequency(PrecomputedText.Params p) {
        return p.getHyphenationFrequency();
    }

    public static Network getNetwork(JobParameters params) {
        return params.getNetwork();
    }
}
