/*
 * Base for one row kind in a delegate-driven adapter: it claims items by position, creates and
 * binds its holder, and can hook into recycling and window attach. The manager calls it only for
 * the view types it reports.
 */
package ch.valneza.disco.misc.ui.adapterdelegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One kind of row of a list of T. The manager hands each delegate its own view type; a delegate
 * that makes several view types overrides getViewType and isDelegateForType together.
 */
public abstract class AdapterDelegate<T> {
    /**
     * Package-private so only the manager sets it, to the delegate's index when it is added; it is
     * 0 until then.
     */
    int viewType;

    public abstract boolean isForViewType(T items, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

    /**
     * The type is dropped unless a multi-type delegate overrides this.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return onCreateViewHolder(parent);
    }

    public int getViewType(T items, int position) {
        return viewType;
    }

    public boolean isDelegateForType(int type) {
        return type == viewType;
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }
}
