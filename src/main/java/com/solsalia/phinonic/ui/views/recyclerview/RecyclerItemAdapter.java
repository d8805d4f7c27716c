package com.solsalia.phinonic.ui.views.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A generic {@link RecyclerView.Adapter} paired with a {@link RecyclerItem} which can handle VM display generically
 * <p>
 * This can be instantiated without extension and work with the generic {@link ItemViewHolder}, or extended if special UI handling is
 * required.
 *
 * @param <M> The VM type to be handled
 */

public class RecyclerItemAdapter<M extends RecyclerItem> extends RecyclerView.Adapter {

    /**
     * Shared by every adapter and counting down from 0, so generated IDs run -1, -2, -3 and never
     * repeat within the process.
     */
    static final AtomicLong nextLocalId = new AtomicLong(0);

    private final List<M> items = new ArrayList<>(0);
    /**
     * Remembers generated IDs by stable key, so a rebuilt item with an equal key keeps its ID.
     * Entries live as long as the adapter.
     */
    private final Map<Object, Long> stableIds = new HashMap<>();
    /**
     * push puts the newest list at the head. A non-empty deque means a diff is running or waiting.
     */
    private Deque<List<M>> pendingLists = new ArrayDeque<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachItemHolder((ItemViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemHolderWithPayloads((ItemViewHolder) holder, position, payloads);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachItemHolder((ItemViewHolder) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleItemHolder((ItemViewHolder) holder);
    }

    /**
     * The flag cannot change once observers are registered, so it is set before the adapter is
     * attached.
     */
    public RecyclerItemAdapter() {
        // Default to true since we assign pseudo stable IDs to VM
        setHasStableIds(true);
    }

    /**
     * Add items to the local data store and notify the adapter so the RecyclerView is redrawn
     *
     * @param newItems A list of new VMs to be added to the View
     */
    public void addItems(List<M> newItems) {
        // The old count is taken before addAll so the insert range starts at the old end. Example:
        // 3 items plus 2 new gives start 3, count 2.
        int size = getItemCount();
        items.addAll(newItems);
        notifyItemRangeInserted(size, newItems.size());
        onItemsChanged();
    }

    /**
     * Set the VMs in the data store. If there already is a set, a diff is automatically processed.
     * <p>
     * Multiple calls to change items will be handled in sequence, so the order remains correct
     *
     * @param newItems List of new VMs to use.
     */
    public void setItems(List<M> newItems) {
        // A first fill, or a fill after clearItems, inserts directly without diffing. A null list
        // becomes empty.
        if (isEmpty()) {
            addItems(newItems != null ? newItems : new ArrayList<>());
        } else {
            if (newItems == null) {
                newItems = new ArrayList<>();
            }
            // If a diff is already running, this list waits. When it finishes, only the newest
            // waiting list is diffed; the lists in between are dropped.
            pendingLists.push(newItems);
            if (pendingLists.size() > 1) {
                // Schedule this for later
                return;
            }
            diffItemsAsync(newItems);
        }
    }

    void diffItemsAsync(final List<M> newItems) {
        // The diff thread works on this snapshot, so later changes to items do not reach it.
        // newItems itself is not copied.
        final List<M> oldItems = new ArrayList<>(items);
        // A no-argument Handler binds to the calling thread's Looper. setItems must therefore run
        // on a Looper thread, usually main, where the result is applied.
        final Handler resultHandler = new Handler();
        Thread thread = new Thread(() -> calculateDiff(oldItems, newItems, resultHandler));
        thread.start();
    }

    private void calculateDiff(List<M> oldItems, List<M> newItems, Handler resultHandler) {
        DiffUtil.Callback diffCallback = new DiffCallback(oldItems, newItems);
        // Calculate the diff (the heavy part)
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
        // Post the result back to the calling thread
        resultHandler.post(() -> dispatchDiffResult(newItems, result));
    }

    private void dispatchDiffResult(final List<M> newItems, DiffUtil.DiffResult result) {
        onDiffFinished(newItems, result);
    }

    private void onDiffFinished(List<M> newItems, DiffUtil.DiffResult result) {
        // Whatever remains arrived while this diff was running.
        pendingLists.remove(newItems);
        applyDiffResult(newItems, result);
        // If there is a new list waiting, start processing it now!
        if (pendingLists.size() > 0) {
            // Process only the latest pending list
            List<M> pendingList = pendingLists.pop();
            pendingLists.clear();
            // Kept in the deque while its diff runs, so a later setItems waits for it.
            pendingLists.push(pendingList);
            diffItemsAsync(pendingList);
        }
    }

    private void applyDiffResult(List<M> newItems, DiffUtil.DiffResult result) {
        // Notifications and the list swap happen in one main-thread message, so the next layout
        // sees both together.
        result.dispatchUpdatesTo(this);
        items.clear();
        items.addAll(newItems);
        onItemsChanged();
    }

    /**
     * Remove all items from the reyclerview.
     */
    public void clearItems() {
        // The size is read before clearing so the removal covers every old row. On an empty
        // adapter the count is 0.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
        onItemsChanged();
    }

    /**
     * Get the VM from the given index
     *
     * @param index The index of the model we want to retrieve
     * @return The generic M which is a VM
     */
    public M getItem(int index) {
        return items.get(index);
    }

    /**
     * Method for holder creation, designed for extension if required
     * <p>
     * By default, the adapter will work with the given layout and create a binding which can be used in the layout as required.
     *
     * @param parent The ViewGroup we are inflating with
     * @param viewType The layout for the Recycler view item
     *
     * @return The view holder for the root item in question
     */
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType is used directly as the layout resource to inflate, so getViewType must return
        // a layout ID.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new ItemViewHolder<>(binding);
    }

    /**
     * Method for view holder binding, designed for extension if required
     * <p>
     * By default, the adapter is treating each instance as a VM and binds as such
     *
     * @param holder Our view holder ready for binding
     * @param position Position of the view holder in the adapater
     */
    public void bindItemHolder(ItemViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    /**
     * Stub for layouts accepting payloads, if needed
     *
     * @param holder The ViewHolder to bind
     * @param position The position in the adapter
     * @param payloads A nullable list of objects which have been passed along for view updating
     */
    public void bindItemHolderWithPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
        // Override this method if you want to use payloads when binding a holder

        // Determine if binding with payloads can be used, otherwise fall back to binding regularly
        if (payloads == null || !payloads.contains(0)) {
            // The base three-argument version delegates to onBindViewHolder(holder, position),
            // which ends in a full bindItemHolder.
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // Bind with payloads, if needed
        holder.bindItemWithPayloads(getItem(position), payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        return stableIdFor(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Helper to make things easier in most recycler use cases when handling empty sets
     *
     * @return true if there are no items
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Notifies the holder's binder that it was attached
     *
     * @param holder The incoming view holder
     */
    public void attachItemHolder(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.attachBinder();
    }

    /**
     * Notifies the holder's binder that it was detached
     *
     * @param holder The incoming view holder
     */
    public void detachItemHolder(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.detachBinder();
    }

    public void recycleItemHolder(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycleBinder();
    }

    /**
     * Lookup order: the item's own ID, then the ID remembered for its key, then a new negative ID.
     * Example: key "a" first gets -3, and a later item with key "a" also gets -3.
     */
    private Long stableIdFor(M item) {
        Long stableId = item.getStableId();
        if (stableId != null) {
            return stableId;
        }
        String stableKey = item.getStableKey();
        if (stableKey != null) {
            stableId = stableIds.get(stableKey);
        }
        if (stableId == null) {
            stableId = nextLocalId.decrementAndGet();
            if (item instanceof AbstractRecyclerItem) {
                ((AbstractRecyclerItem) item).setStableId(stableId);
            }
            if (stableKey != null) {
                stableIds.put(stableKey, stableId);
            }
        }
        return stableId;
    }

    /**
     * Called after every change to items (add, applied diff, clear). It does nothing by default.
     */
    protected void onItemsChanged() {

    }

    /**
     * Items match by isSameViewType and are equal by hasSameContent. Every change carries payload
     * 0.
     */
    private static final class DiffCallback extends DiffUtil.Callback {

        private final List<? extends RecyclerItem> oldItems;
        private final List<? extends RecyclerItem> newItems;

        DiffCallback(List<? extends RecyclerItem> oldItems, List<? extends RecyclerItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Null-safe comparison
            RecyclerItem oldItem = oldItems.get(oldItemPosition);
            RecyclerItem newItem = newItems.get(newItemPosition);
            // Two null entries count as the same; a null entry and a non-null one do not.
            return (oldItem == null && newItem == null)
                    || (oldItem != null && newItem != null && oldItem.isSameViewType(newItem));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Null-safe comparison
            RecyclerItem oldItem = oldItems.get(oldItemPosition);
            RecyclerItem newItem = newItems.get(newItemPosition);
            return (oldItem == null && newItem == null)
                    || (oldItem != null && newItem != null && oldItem.hasSameContent(newItem));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Payload 0 is what bindItemHolderWithPayloads looks for
            return 0;
        }
    }
}
