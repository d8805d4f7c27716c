package com.solsalia.phinonic.ui.views.recyclerview;

import android.databinding.ViewDataBinding;

import java.util.List;

/**
 * Hooks driven by ItemViewHolder, with the binding fixed for the holder's lifetime. All hooks
 * but bindWithPayloads default to no-ops, so subclasses override only what they need.
 */
abstract public class ItemBinder<M extends RecyclerItem, B extends ViewDataBinding> {

    protected final B binding;

    public ItemBinder(B binding) {
        this.binding = binding;
    }

    protected void onAttached() {
        // Default implementation does nothing
    }

    protected void bind(M vm) {
        // Default implementation does nothing
    }

    /**
     * Diff changes arrive here once a binder exists. By default they rebind the whole item, so a
     * subclass that overrides only bind still refreshes on those changes.
     */
    protected void bindWithPayloads(M vm, List<Object> payloads) {
        bind(vm);
    }

    protected void onDetached() {
        // Default implementation does nothing
    }

    protected void onRecycled() {
        // Default implementation does nothing
    }
}
