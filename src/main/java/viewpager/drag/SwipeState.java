/*
 * Groups a ViewPager2, its RecyclerView and a callback object with mutable drag fields for offset,
 * active pointer, velocity tracker, scroll state and start time. The constructor sets only the
 * three final references, so the drag fields start at zero or null until assigned.
 */
package viewpager.drag;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.c;

public final class SwipeState {
    public final ViewPager2 viewPager;

    public final c pageChangeCallback;

    public final RecyclerView recyclerView;

    public float dragOffset;

    public int activePointerId;

    public VelocityTracker velocityTracker;

    public int scrollState;

    public long dragStartTime;

    public SwipeState(ViewPager2 viewPager,
                      c pageChangeCallback,
                      RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.pageChangeCallback = pageChangeCallback;
        this.recyclerView = recyclerView;
    }
}
