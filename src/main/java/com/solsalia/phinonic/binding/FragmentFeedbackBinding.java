/*
 * Holds the feedback form's four views and its FeedbackViewModel for a subclass that does the
 * binding. FragmentFeedbackBindingImpl passes the views in from its mapped bindings array.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solsalia.phinonic.ui.feedback.FeedbackViewModel;

/**
 * Base binding for the feedback layout: the comment, the photo button with its preview, and the
 * submit button.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    /**
     * Variables
     */
    protected FeedbackViewModel mViewModel;
    /**
     * IDs
     */
    public final EditText commentInput;
    public final ImageButton photoButton;
    public final ImageView imagePreview;
    public final Button submitButton;

    protected FragmentFeedbackBinding(DataBindingComponent bindingComponent, View rootView, int localFieldCount
            , EditText commentInput
            , ImageButton photoButton
            , ImageView imagePreview
            , Button submitButton
    ) {
        // localFieldCount sizes the observer slots in ViewDataBinding. The Impl passes 4: one for
        // each observed field plus one for the view model.
        super(bindingComponent, rootView, localFieldCount);
        this.commentInput = commentInput;
        this.photoButton = photoButton;
        this.imagePreview = imagePreview;
        this.submitButton = submitButton;
    }
}
