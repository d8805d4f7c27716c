/*
 * Keeps the login form and LoginViewModel in step in both directions. setViewModel and the
 * observable callbacks set dirty bits and ask for a rebind. executeBindings takes and clears those
 * bits under the lock, re-reads only the observables the bits reach, re-points each registration
 * and pushes the values to the views. Typing flows back through the two inverse listeners, which
 * write into the model's fields and so can mark them dirty again. The click listener objects are
 * created once and re-aimed at each new model.
 */
package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalia.phinonic.ui.login.LoginViewModel;

/**
 * Binds LoginViewModel to the login form. The dirty bits are 0x1 email, 0x2 password, 0x4
 * loading, 0x8 the view model and 0x10 a full invalidate. Local field id n maps to bit 1 << n.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, mapBindings fills only the tagged bound
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final EditText emailInput;
    public final EditText passwordInput;
    public final Button loginButton;
    public final TextView signupLink;
    private final LinearLayout mboundView0;
    // variables
    protected LoginViewModel mViewModel;
    /**
     * Two-way text bindings into viewModel.email and viewModel.password. While the view model or
     * the field is null, the edit is dropped.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is written into the model field, which can raise onChangeViewModelEmail,
            // set 0x1 and start a pass that writes the same text back.
            String textValue = TextViewBindingAdapter.getTextString(emailInput);
            // mViewModel is read at the time of the edit, so after setViewModel the typing reaches
            // the new model with no reinstalled watcher.
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> email = viewModel.email;
                if (email != null) {
                    email.set(textValue);
                }
            }
        }
    };
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> password = viewModel.password;
                if (password != null) {
                    password.set(textValue);
                }
            }
        }
    };
    // listeners
    private LoginClickListener mViewModelOnLoginClickAndroidViewViewOnClickListener;
    private SignupClickListener mViewModelOnSignupClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four bound views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root LinearLayout. The 4 passed up is the number of local fields, ids 0
     * to 3.
     */
    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.emailInput = (EditText) bindings[1];
        this.emailInput.setTag(null);
        this.passwordInput = (EditText) bindings[2];
        this.passwordInput.setTag(null);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.signupLink = (TextView) bindings[4];
        this.signupLink.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass, which also installs the text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x10 lies in every mask in executeBindings
            // and so already covers any other pending bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock as the writers, so a bit set from a callback on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares, and setViewModel reports the same id
        // through notifyPropertyChanged.
        if (1 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        // Local field 3 watches the model object itself, so a whole-model notification with field
        // id 0 sets 0x8 through onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of every mask except the watcher mask, so the next pass rebuilds each
            // field, the enabled state and both click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids come from the updateRegistration calls: 0 email, 1 password and 2 loading
        // in executeBindings, and 3 the model in setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        // Only field id 0 counts as a change; returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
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
            // Taking the snapshot and clearing it under the lock means a change that arrives while
            // the views update sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadingNot = false;
        LoginClickListener viewModelOnLoginClickAndroidViewViewOnClickListener = null;
        SignupClickListener viewModelOnSignupClickAndroidViewViewOnClickListener = null;

        // 0x1f is the union of all five bits; when none of them is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is a full invalidate, a new model or an email change. For example, an edit that
            // changes only email sets 0x1: this block runs, while the 0x1a and 0x1c blocks are
            // skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.email
                    viewModelEmail = viewModel.email;
                }
                // This runs even for a null model, moving the registration off any previous email
                // field; the text is then set to null below.
                updateRegistration(0, viewModelEmail);

                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(1, viewModelPassword);

                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // With a null model or a null loading field, loading reads false and the button ends
            // enabled. For example, loading true gives viewModelLoadingNot false, which disables
            // loginButton.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(2, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                // read !ViewModel.loading.get()
                viewModelLoadingNot = !viewModelLoadingGet;
            }
            // Listeners depend only on the view model (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                // One listener instance of each kind is kept and re-aimed at the current model.
                // With a null model both locals stay null, so the views lose their click handlers.
                if (viewModel != null) {
                    // read ViewModel::onLoginClick
                    viewModelOnLoginClickAndroidViewViewOnClickListener = (((mViewModelOnLoginClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLoginClickAndroidViewViewOnClickListener = new LoginClickListener()) : mViewModelOnLoginClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                    // read ViewModel::onSignupClick
                    viewModelOnSignupClickAndroidViewViewOnClickListener = (((mViewModelOnSignupClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSignupClickAndroidViewViewOnClickListener = new SignupClickListener()) : mViewModelOnSignupClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.loginButton.setEnabled(viewModelLoadingNot);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.loginButton.setOnClickListener(viewModelOnLoginClickAndroidViewViewOnClickListener);
            this.signupLink.setOnClickListener(viewModelOnSignupClickAndroidViewViewOnClickListener);
        }
        // Watchers are installed only on a full invalidate; they read mViewModel on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the inverse listener is attached here; the three null callbacks add nothing.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations

    public static class LoginClickListener implements View.OnClickListener {
        /**
         * withViewModel returns null for a null model, so no listener is attached.
         */
        private LoginViewModel value;

        public LoginClickListener withViewModel(LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is attached, because withViewModel hands
            // back null for a null model.
            this.value.onLoginClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onSignupClick.
     */
    public static class SignupClickListener implements View.OnClickListener {
        private LoginViewModel value;

        public SignupClickListener withViewModel(LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onSignupClick(view);
        }
    }
}
