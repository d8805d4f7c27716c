package com.solsalia.phinonic.ui.views.recyclerview;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Keeps one binding for its lifetime. The binder comes from the first item bound and is reused for
 * later items with the same view type.
 */
class ItemViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    /** The presenting ViewDataBinding */
    private final B binding;

    /** A reference to an {@link ItemBinder} object which wraps the {@link RecyclerItem} and driving the {@link ViewDataBinding} for this
     * view holder */
    private ItemBinder binder;

    public ItemViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @SuppressWarnings("unchecked")
    void bindItem(RecyclerItem recyclerItem) {
        // Created lazily, because which item supplies the binder is unknown until the first bind.
        if (binder == null) {
            binder = recyclerItem.createHolder(binding);
        }
        //noinspection unchecked
        binder.bind(recyclerItem);
    }

    @SuppressWarnings("unchecked")
    void bindItemWithPayloads(RecyclerItem recyclerItem, List<Object> payload) {
        // A payload cannot be applied without a binder.
        if (binder == null) {
            // No binder yet, so do a full bind instead
            bindItem(recyclerItem);
            return;
        }
        binder.bindWithPayloads(recyclerItem, payload);
    }

    /**
     * Lifecycle calls that arrive before the first bind are skipped.
     */
    void attachBinder() {
        if (binder != null) {
            binder.onAttached();
        }
    }

    void detachBinder() {
        if (binder != null) {
            binder.onDetached();
        }
    }

    void recycleBinder() {
        if (binder != null) {
            binder.onRecycled();
        }
    }
}
