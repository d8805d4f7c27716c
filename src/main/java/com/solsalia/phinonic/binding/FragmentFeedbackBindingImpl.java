/*
 * Keeps the feedback form in step with FeedbackViewModel in both directions. Setting the view
 * model, or a change in an observed field, only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots the bits, re-reads just the fields whose masks match,
 * re-registers observers on them and pushes the values into the views. Typed text flows back
 * through the inverse listener into commentText, and the two click listeners forward to the view
 * model. mDirtyFlags is always read and written under the instance lock, because separate calls
 * set and clear it.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.solsalia.phinonic.ui.feedback.FeedbackViewModel;
import com.solsalia.phinonic.util.ViewBindings;

/**
 * Binds FeedbackViewModel to the feedback form. The dirty bits are 0x1 commentText, 0x2 imageUri,
 * 0x4 buttonEnabled, 0x8 the view model and 0x10 a full invalidate. Local field id n maps to bit
 * 1 << n.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ScrollView mboundView0;
    /**
     * Two-way text binding that copies the typed comment into viewModel.commentText. While the
     * view model or the field is null, the edit is dropped.
     */
    private InverseBindingListener commentInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(commentInput);
            FeedbackViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> commentText = viewModel.commentText;
                if (commentText != null) {
                    // Setting the field notifies its observer, so onChangeViewModelCommentText
                    // marks 0x1 and the next pass writes the same text back into commentInput.
                    commentText.set(textValue);
                }
            }
        }
    };
    // listeners
    private PhotoButtonClickListener mViewModelOnPhotoButtonClickedAndroidViewViewOnClickListener;
    private SubmitClickListener mViewModelOnSubmitClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;

    public FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 sizes the bindings array: the root ScrollView plus the four form views. There is no id
        // table, so all five views are found through their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root ScrollView. The 4 passed up is the number of local fields, ids 0 to
     * 3.
     */
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.Button) bindings[4]
        );
        // The layout tags used to find the views are cleared once mapping is done.
        this.commentInput.setTag(null);
        this.photoButton.setTag(null);
        this.imagePreview.setTag(null);
        this.submitButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of ORing into them. 0x10 alone matches every mask in
            // executeBindings, so a full invalidate rebinds everything and also installs the text
            // watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FeedbackViewModel ViewModel) {
        // Local field 3 observes the view model object itself. Registering a new model replaces
        // the old registration, and null drops it.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Id 1 is the viewModel variable, matching setVariable, so observers of this binding hear
        // of the swap.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration. Each case turns it into one
        // dirty bit and returns true, and that true result makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCommentText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelImageUri((ObservableField<Uri>) object, fieldId);
            case 2:
                return onChangeViewModelButtonEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((FeedbackViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCommentText(ObservableField<String> ViewModelCommentText, int fieldId) {
        // Only fieldId 0, a change of the whole field, counts; any other id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUri(ObservableField<Uri> ViewModelImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonEnabled(ObservableBoolean ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FeedbackViewModel ViewModel, int fieldId) {
        // For the view model, fieldId 0 is a notifyChange on the whole object. A notification for
        // one named property does not set 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock. A change that arrives mid-pass
            // sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = mViewModel;
        ObservableField<String> viewModelCommentText = null;
        String viewModelCommentTextGet = null;
        ObservableField<Uri> viewModelImageUri = null;
        Uri viewModelImageUriGet = null;
        ObservableBoolean viewModelButtonEnabled = null;
        boolean viewModelButtonEnabledGet = false;
        PhotoButtonClickListener viewModelOnPhotoButtonClickedAndroidViewViewOnClickListener = null;
        SubmitClickListener viewModelOnSubmitClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers commentText, a new model or a full invalidate. For example, setViewModel
            // leaves 0x8, which matches 0x19, 0x1a, 0x1c and 0x18, so every field is re-read. A
            // commentText change leaves only 0x1, which matches just this branch.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.commentText
                    viewModelCommentText = viewModel.commentText;
                }
                // This runs even when the field is null. The slot then points at the current field
                // or is emptied, so a field of an old model stops marking this binding.
                updateRegistration(0, viewModelCommentText);

                if (viewModelCommentText != null) {
                    // read ViewModel.commentText.get()
                    viewModelCommentTextGet = viewModelCommentText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.imageUri
                    viewModelImageUri = viewModel.imageUri;
                }
                // imageUri is re-registered the same way in slot 1, guarded by 0x1a: imageUri,
                // model or invalidate.
                updateRegistration(1, viewModelImageUri);

                if (viewModelImageUri != null) {
                    // read ViewModel.imageUri.get()
                    viewModelImageUriGet = viewModelImageUri.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.buttonEnabled;
                }
                // Slot 2 is for buttonEnabled, guarded by 0x1c. With no model the value stays
                // false.
                updateRegistration(2, viewModelButtonEnabled);

                if (viewModelButtonEnabled != null) {
                    // read ViewModel.buttonEnabled.get()
                    viewModelButtonEnabledGet = viewModelButtonEnabled.get();
                }
            }
            // Listeners depend only on the view model (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                // Each listener object is created once and re-pointed at the current model on
                // later passes.
                if (viewModel != null) {
                    // read ViewModel::onPhotoButtonClicked
                    viewModelOnPhotoButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnPhotoButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnPhotoButtonClickedAndroidViewViewOnClickListener = new PhotoButtonClickListener()) : mViewModelOnPhotoButtonClickedAndroidViewViewOnClickListener).withViewModel(viewModel));
                    // read ViewModel::onSubmitClicked
                    viewModelOnSubmitClickedAndroidViewViewOnClickListener = (((mViewModelOnSubmitClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnSubmitClickedAndroidViewViewOnClickListener = new SubmitClickListener()) : mViewModelOnSubmitClickedAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null text from a missing model or field is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.commentInput, viewModelCommentTextGet);
        }
        // The watcher is installed only on a full invalidate; it reads mViewModel on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.commentInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, commentInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.photoButton.setOnClickListener(viewModelOnPhotoButtonClickedAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(viewModelOnSubmitClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The URI may be null when no model, field or image is set, and
            // ViewBindings.loadImageFromUri receives it as it is.
            ViewBindings.loadImageFromUri(this.imagePreview, viewModelImageUriGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // This runs on 0x4, so the button follows every buttonEnabled change and stays
            // disabled while no model is bound.
            this.submitButton.setEnabled(viewModelButtonEnabledGet);
        }
    }
    // Listener Stub Implementations

    public static class PhotoButtonClickListener implements View.OnClickListener {
        /**
         * withViewModel returns null for a null model, so no listener is attached.
         */
        private FeedbackViewModel value;

        public PhotoButtonClickListener withViewModel(FeedbackViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Within this class value is non-null here, because executeBindings calls
            // withViewModel only with a non-null model and attaches only what it returns.
            this.value.onPhotoButtonClicked(view);
        }
    }

    /**
     * Same pattern, forwarding to onSubmitClicked.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private FeedbackViewModel value;

        public SubmitClickListener withViewModel(FeedbackViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onSubmitClicked on the model set by the latest pass
            // that had one.
            this.value.onSubmitClicked(view);
        }
    }
}
