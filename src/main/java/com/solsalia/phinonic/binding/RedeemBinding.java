/*
 * Holds final references to the request screen's drop, pickup, scan, redeem and history buttons
 * and to a progress overlay with its text, all assigned once from the subclass constructor.
 * mViewModel is a protected slot the subclass fills and binds. This class only stores the views.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalia.phinonic.ui.rewards.RedeemViewModel;

/**
 * Base binding for the request layout: the five action buttons and the progress overlay.
 */
public abstract class RedeemBinding extends ViewDataBinding {
    /**
     * Variables
     */
    protected RedeemViewModel mViewModel;
    /**
     * IDs
     */
    public final Button dropButton;
    public final Button pickupButton;
    public final Button scanButton;
    public final Button redeemButton;
    public final Button historyButton;
    /**
     * progressOverlay and progressText are exposed as separate fields, so a caller can change the
     * message and the overlay's visibility independently.
     */
    public final LinearLayout progressOverlay;
    public final TextView progressText;

    protected RedeemBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount
            , Button dropButton
            , Button pickupButton
            , Button scanButton
            , Button redeemButton
            , Button historyButton
            , LinearLayout progressOverlay
            , TextView progressText
    ) {
        // localFieldCount sets how many observed fields the subclass may register with
        // ViewDataBinding.
        super(bindingComponent, rootView, localFieldCount);
        this.dropButton = dropButton;
        this.pickupButton = pickupButton;
        this.scanButton = scanButton;
        this.redeemButton = redeemButton;
        this.historyButton = historyButton;
        this.progressOverlay = progressOverlay;
        this.progressText = progressText;
    }
}
