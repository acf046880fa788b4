/*
 * Routes an adapter's calls to the registered row delegates. Item lookups ask each delegate
 * whether it claims the position, while holder calls find the delegate by the holder's view type.
 * The adapter forwards its view type, create, bind, recycle and attach calls here.
 */
package ch.valneza.disco.misc.ui.adapterdelegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the delegates in the order they were added, so a more specific delegate is added before a
 * general one. The first delegate that claims an item decides its view type.
 */
public class AdapterDelegatesManager<T> {
    private final List<AdapterDelegate<T>> delegates = new ArrayList<>();

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        // The view type is the delegate's index, so the third delegate added gets 2. A multi-type
        // delegate must avoid an earlier delegate's index, because the type lookup asks delegates
        // in order and the earlier one would win.
        delegate.viewType = delegates.size();
        delegates.add(delegate);
        return this;
    }

    public AdapterDelegate<T> getDelegateForPosition(T items, int position) {
        for (AdapterDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(items, position)) return delegate;
        }
        // An item that no delegate claims is a hard error, not a fallback row.
        throw new IllegalStateException("No delegate for the item at position " + position);
    }

    public int getItemViewType(T items, int position) {
        // The claiming delegate may return its own type instead of its index.
        return getDelegateForPosition(items, position).getViewType(items, position);
    }

    public AdapterDelegate<T> getDelegateForViewType(int viewType) {
        for (AdapterDelegate<T> delegate : delegates) {
            if (delegate.isDelegateForType(viewType)) return delegate;
        }
        throw new IllegalStateException("No delegate for view type " + viewType);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDelegateForViewType(viewType).onCreateViewHolder(parent, viewType);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Bind goes by the holder's type rather than the item, so it reaches the delegate that
        // created the holder.
        getDelegateForViewType(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        getDelegateForViewType(holder.getItemViewType()).onViewRecycled(holder);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        getDelegateForViewType(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        getDelegateForViewType(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }
}
