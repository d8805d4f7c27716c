/*
 * Keeps final references to the profile screen's views: the balance and carbon-offset texts with
 * their labels, the round avatar, the QR image, the pull-to-refresh container and the list. All
 * are assigned once in the constructor from what the subclass passes, so the set of views is fixed
 * for the binding's life. mProfile is a protected slot left for the subclass to set and bind.
 */
package com.solsalia.phinonic.binding;

import android.view.View;

import com.solsalia.phinonic.ui.profile.ProfilePresenter;

/**
 * Holds the views of the profile layout that the screen or the subclass reads, and the presenter
 * variable. ProfileBinding supplies the views and the binding logic.
 */
public abstract class ProfileFragmentBinding extends android.databinding.ViewDataBinding  {

    // views
    public final android.widget.TextView balanceRpLabel;
    public final android.widget.TextView balanceText;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView c02Label;
    public final android.widget.TextView carbonOffsetText;
    /**
     * This is a CircleImageView from the de.hdodenhof library, an ImageView drawn clipped to a
     * circle.
     */
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.ImageView qrCodeImage;
    // variables
    protected ProfilePresenter mProfile;

    protected ProfileFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView balanceRpLabel
        , android.widget.TextView balanceText
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView c02Label
        , android.widget.TextView carbonOffsetText
        , de.hdodenhof.circleimageview.CircleImageView profileImage
        , android.support.v4.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.ImageView qrCodeImage
    ) {
        // localFieldCount is handed to ViewDataBinding and fixes how many observed fields the
        // subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.balanceRpLabel = balanceRpLabel;
        this.balanceText = balanceText;
        this.recyclerView = recyclerView;
        this.c02Label = c02Label;
        this.carbonOffsetText = carbonOffsetText;
        this.profileImage = profileImage;
        this.swipeRefresh = swipeRefresh;
        this.qrCodeImage = qrCodeImage;
    }
}
