/*
 * Groups four pass-through accessors: an AudioManager stream's minimum volume, a window's
 * display-cutout layout mode, the TextPaint inside PrecomputedText.Params, and a job builder's
 * required network.
 */
package api.compat;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public final class ParamsHelper {
    public static int getStreamMinVolume(AudioManager audioManager, int streamType) {
        // The stream type is handed to getStreamMinVolume unchanged.
        return audioManager.getStreamMinVolume(streamType);
    }

    /**
     * Reads the public field directly; TextDirectionHelper.setLayoutInDisplayCutoutMode writes the
     * same field.
     */
    public static int getLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams) {
        return layoutParams.layoutInDisplayCutoutMode;
    }

    public static TextPaint getTextPaint(PrecomputedText.Params p) {
        return p.getTextPaint();
    }

    public static void setRequiredNetwork(JobInfo.Builder b, NetworkRequest request) {
        b.setRequiredNetwork(request);
    }
}
