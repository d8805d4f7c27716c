package com.solsalia.phinonic.ui.views.recyclerview;

import android.databinding.ViewDataBinding;

/**
 * createHolder runs once per view holder, on its first bind, and that binder is reused for every
 * later item shown there. getViewType doubles as the layout resource RecyclerItemAdapter inflates.
 * getStableKey is consulted only when getStableId returns null.
 */
public interface RecyclerItem<Binding extends ViewDataBinding, Holder extends ItemBinder> {

    /**
     * Method for holder creation
     * <p>
     * The implementation will return a subclass of {@link ItemBinder} to be used in a view holder
     *
     * @return ItemBinder subclass binder to be used in view holder
     */
    Holder createHolder(Binding binding);

    /**
     * An integer type identifying the view being used for this model item.
     *
     * @return An integer type value
     */
    int getViewType();

    /**
     * Return an optional stable ID for this item.
     * <p>
     * If none is returned, the adapter assigns one.
     *
     * @return A Long representing the requested stable ID. If no ID is available, return null.
     */
    Long getStableId();

    /**
     * Optional stable key If no stable ID is known
     *
     * @return A String representing the requested stable key. If no key is available, return null. Keys are compared using the
     * Object.equals() method.
     */
    String getStableKey();

    /**
     * Return true if the provided item represents the same conceptual item.
     * <p>
     * For example, if your types have IDs, this method should return true when the IDs are equal but the rest of the contents may differ.
     *
     * @param other The model item to compare
     * @return true if this model item represents the same object as the `other` model item
     */
    boolean isSameViewType(RecyclerItem other);

    /**
     * Return true if the contents of the provided model item is equal to the contents of this object.
     * <p>
     * This method is called only if {@link #isSameViewType(RecyclerItem)} returns true for the given objects.
     *
     * @param other The model item to compare content too
     * @return true if the contents of each view model item is equal to the contents of this model
     */
    boolean hasSameContent(RecyclerItem other);
}
