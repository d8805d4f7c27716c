/*
 * A linear layout manager identical to its base class except that it reports no support for
 * predictive item animations.
 */
package com.solsalia.phinonic.ui.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class AmLinearLayoutManager extends LinearLayoutManager {

    public AmLinearLayoutManager(Context context) {
        super(context);
    }

    public AmLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AmLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With false, RecyclerView skips the predictive pre-layout pass and runs only simple item
     * animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
