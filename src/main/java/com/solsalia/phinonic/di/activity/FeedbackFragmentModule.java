package com.solsalia.phinonic.di.activity;

import com.solsalia.phinonic.ui.feedback.FeedbackFragment;

/**
 * Subcomponent and builder types for FeedbackFragment. No bindings are declared.
 */
public abstract class FeedbackFragmentModule {

    public interface FeedbackFragmentSubcomponent extends a.a.b_2<FeedbackFragment> {
        abstract class FeedbackFragmentSubcomponentBuilder extends a.a.b_2.a_2<FeedbackFragment> {
        }
    }
}
