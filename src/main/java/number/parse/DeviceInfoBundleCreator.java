/*
 * Gathers unrelated callbacks in one class. It maps a bookmark list through the bookmarks view
 * model, forwards update-check failures to the in-app update manager and rebuilds a DeviceInfo
 * from a Bundle. It also offers a static helper that stores four named ints in a map.
 */
package number.parse;

import android.os.Bundle;

import androidx.arch.core.util.Function;

import ch.valneza.disco.domain.inappupdate.InAppUpdatesManager;
import ch.valneza.disco.ui.screens.settings.bottomsheet.bookmarks.BookmarksViewModel;

import com.google.android.play.core.tasks.OnFailureListener;

import java.util.HashMap;
import java.util.List;

import tv.teads.android.exoplayer2.Bundleable;
import tv.teads.android.exoplayer2.DeviceInfo;

public final class DeviceInfoBundleCreator implements OnFailureListener, Bundleable.Creator, Function {

    /**
     * Keys are written in argument order, so a repeated key keeps the later value, and each int is
     * boxed to Integer.
     */
    public static void putNamedInts(int firstValue, HashMap map, String firstKey,
                                    int secondValue, String secondKey, int thirdValue, String thirdKey,
                                    int fourthValue, String fourthKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        map.put(thirdKey, thirdValue);
        map.put(fourthKey, fourthValue);
    }

    @Override
    public final Object apply(Object bookmarks) {
        return BookmarksViewModel.mapBookmarks((List) bookmarks);
    }

    @Override
    public final void onFailure(Exception exception) {
        InAppUpdatesManager.onUpdateCheckFailed(exception);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The three ints are read under the keys DeviceInfo.a gives for 0, 1 and 2, and each
        // defaults to 0 when absent.
        return new DeviceInfo(bundle.getInt(DeviceInfo.a(0), 0),
                bundle.getInt(DeviceInfo.a(1), 0),
                bundle.getInt(DeviceInfo.a(2), 0));
    }
}
