package com.solsalia.phinonic.ui.views.recyclerview;

import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;

/**
 * Lightly opinionated abstract recycler item.
 *
 * @param <Binding> A ViewDataBinding of the layout to be bound
 * @param <Holder>  The ItemBinder used to bind this item
 */

public abstract class AbstractRecyclerItem<Binding extends ViewDataBinding, Holder extends ItemBinder> extends BaseObservable implements RecyclerItem<Binding, Holder> {

    /**
     * Null until RecyclerItemAdapter generates a negative ID on first lookup. After that, the
     * value is returned as is.
     */
    Long stableId;

    /**
     * Set the stable id for this item.
     * <p>
     * The adapter assigns one when the item has none.
     */
    final void setStableId(Long stableId) {
        this.stableId = stableId;
    }

    @Override
    public Long getStableId() {
        return stableId;
    }

    /**
     * Matching on view type alone makes DiffUtil treat any two items with the same layout as the
     * same item.
     */
    @Override
    public boolean isSameViewType(RecyclerItem other) {
        return getViewType() == other.getViewType();
    }

    /**
     * As a result, every matched item is dispatched as a change with payload 0, which reaches
     * bindWithPayloads.
     */
    @Override
    public boolean hasSameContent(RecyclerItem other) {
        // always treated as changed. extend as required
        return false;
    }
}
