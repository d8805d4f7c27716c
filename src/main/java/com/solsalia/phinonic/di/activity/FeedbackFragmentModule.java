/*
 * Declares an AndroidInjector subcomponent for FeedbackFragment, with a nested Builder extending
 * AndroidInjector.Builder for that fragment.
 */
package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.feedback.FeedbackFragment;

public abstract class FeedbackFragmentModule {

    public interface FeedbackFragmentSubcomponent extends dagger.android.AndroidInjector<FeedbackFragment> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<FeedbackFragment> {
        }
    }
}
