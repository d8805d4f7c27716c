/*
 * Keeps the signup form and SignupViewModel in step in both directions, using the view fields that
 * SignupBinding declares. setViewModel and the nine registered observables set bits in mDirtyFlags
 * and ask for a rebind. executeBindings snapshots and clears those bits, and for each bit that is
 * set it re-reads that observable, re-registers it and pushes the value, so one change touches one
 * view. Edits in the four text inputs flow back through their inverse listeners into the model.
 * The five click listener objects are made once and re-aimed at whichever model is current.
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
import android.widget.ScrollView;

import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.signup.SignupViewModel;

/**
 * Binds SignupViewModel to the signup form. Each bit of mDirtyFlags marks one source: 0x1 name,
 * 0x2 email, 0x4 password, 0x8 countryCode, 0x10 phone, 0x20 submitEnabled, 0x40
 * individualSelected, 0x80 driverSelected, 0x100 the view model itself and 0x200 a full
 * invalidate. Local field id n maps to bit 1 << n.
 * <p>
 * The inputs are wired to the fields SignupActivity puts each error on: name on nameInput,
 * password on passwordInput, email on emailInput and phone on phoneInput; countryCodeInput shows
 * the country code and opens the picker.
 */
public class ActivitySignupBinding extends SignupBinding {

    /**
     * No layouts are included, so the bindings array holds only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have no binding expression, so they are found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values 10 to 12 are positions in the array that mapBindings returns, after the nine
        // bound views.
        sViewsWithIds.put(R.id.logoImage, 10);
        sViewsWithIds.put(R.id.loginLabel, 11);
        sViewsWithIds.put(R.id.errorText, 12);
    }
    // views
    private final ScrollView mboundView0;
    /**
     * Two-way text bindings: each copies the typed text into its view model field. While the view
     * model or the field is null, the edit is dropped.
     */
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writing the text into name can mark local field 0 (bit 0x1) and lead to a pass that
            // writes the same text back.
            String textValue = TextViewBindingAdapter.getTextString(nameInput);
            // The model is read at the time of the edit, so a new model receives the typed text
            // without the watcher being reinstalled.
            SignupViewModel viewModel = ActivitySignupBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> name = viewModel.name;
                if (name != null) {
                    name.set(textValue);
                }
            }
        }
    };
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(emailInput);
            SignupViewModel viewModel = ActivitySignupBinding.this.viewModel;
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
            SignupViewModel viewModel = ActivitySignupBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> password = viewModel.password;
                if (password != null) {
                    password.set(textValue);
                }
            }
        }
    };
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Phone edits go through the same path, marking local field 4, which is bit 0x10.
            String textValue = TextViewBindingAdapter.getTextString(phoneInput);
            SignupViewModel viewModel = ActivitySignupBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> phone = viewModel.phone;
                if (phone != null) {
                    phone.set(textValue);
                }
            }
        }
    };
    // listeners
    private NearbyClickListener mViewModelOnNearbyClickAndroidViewViewOnClickListener;
    private IndividualSelectedListener mViewModelOnIndividualSelectedAndroidViewViewOnClickListener;
    private DriverSelectedListener mViewModelOnDriverSelectedAndroidViewViewOnClickListener;
    private CountryClickListener mViewModelOnCountryClickAndroidViewViewOnClickListener;
    private SignupClickListener mViewModelOnSignupClickAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x200.
     */
    private long mDirtyFlags = -1L;

    public ActivitySignupBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, 0 to 12: one past the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root ScrollView, 1 to 9 are the bound views and 10 to 12 the id-only
     * ones. The 9 passed up is the number of local fields, ids 0 to 8.
     */
    private ActivitySignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the SignupBinding constructor, not the index
        // order. Changing one side without the other puts views in the wrong fields or makes a
        // cast fail.
        super(bindingComponent, root, 9
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.Button) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[8]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.EditText) bindings[4]
        );
        // Only the bound views have their tags reset; the id-only views at 10 to 12 are left as
        // they are.
        this.countryCodeInput.setTag(null);
        this.emailInput.setTag(null);
        this.signupButton.setTag(null);
        this.nearbyLink.setTag(null);
        this.individualButton.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        this.driverButton.setTag(null);
        this.nameInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links the root to this binding, and invalidateAll schedules the first full
        // pass, which installs the four text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x200 lies in every mask in
            // executeBindings and so already covers anything else pending.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock as the writers, so a bit set by a callback on another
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
        // Id 1 is the only variable this layout declares; any other id is refused with false.
        if (1 == variableId) {
            setViewModel((SignupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignupViewModel ViewModel) {
        // Local field 8 watches the model object itself, so a whole-model notification with field
        // id 0 sets 1 << 8 = 0x100 and everything is re-read.
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 is part of every mask except the watcher mask 0x200.
            mDirtyFlags |= 0x100L;
        }
        // Reports variable id 1 to the binding's own property listeners, and the rebind request
        // then schedules the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 7 are registered in executeBindings and id 8 in setViewModel; any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return onChangeField(localFieldId, fieldId);
        }
        return false;
    }

    /**
     * An observable reports a value change with field id 0, and any other id is ignored. Local
     * field n sets bit 1 << n.
     */
    private boolean onChangeField(int localFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // For example, phone is registered as local field 4, so a change to it sets 1 << 4
                // = 0x10, and only the 0x310 mask tests that bit.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a change that arrives
            // during the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignupViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelCountryCode = null;
        String viewModelCountryCodeGet = null;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        ObservableBoolean viewModelSubmitEnabled = null;
        boolean viewModelSubmitEnabledGet = false;
        ObservableBoolean viewModelIndividualSelected = null;
        boolean viewModelIndividualSelectedGet = false;
        ObservableBoolean viewModelDriverSelected = null;
        boolean viewModelDriverSelectedGet = false;
        NearbyClickListener viewModelOnNearbyClickAndroidViewViewOnClickListener = null;
        IndividualSelectedListener viewModelOnIndividualSelectedAndroidViewViewOnClickListener = null;
        DriverSelectedListener viewModelOnDriverSelectedAndroidViewViewOnClickListener = null;
        CountryClickListener viewModelOnCountryClickAndroidViewViewOnClickListener = null;
        SignupClickListener viewModelOnSignupClickAndroidViewViewOnClickListener = null;

        // 0x3ff covers all ten bits; with none of them set, no observable is read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x301 is a full invalidate (0x200), a new model (0x100) or a name change (0x1). Each
            // later mask pairs 0x300 with one field bit.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.name
                    viewModelName = viewModel.name;
                }
                // This runs even for a null model, moving the registration off the previous name
                // field so that field's later changes no longer set 0x1.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    // If the model or the field is null, the name text is pushed as null below.
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.email
                    viewModelEmail = viewModel.email;
                }
                updateRegistration(1, viewModelEmail);

                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.countryCode
                    viewModelCountryCode = viewModel.countryCode;
                }
                // countryCode has no inverse listener, so it is only pushed into countryCodeInput
                // and never read back from it.
                updateRegistration(3, viewModelCountryCode);

                if (viewModelCountryCode != null) {
                    viewModelCountryCodeGet = viewModelCountryCode.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(4, viewModelPhone);

                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                // With a null model or a null field, submitEnabled reads false, which leaves the
                // signup button disabled.
                updateRegistration(5, viewModelSubmitEnabled);

                if (viewModelSubmitEnabled != null) {
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.individualSelected
                    viewModelIndividualSelected = viewModel.individualSelected;
                }
                // individualSelected and driverSelected are separate observables; each button
                // shows its own value, and the binding does nothing to keep them apart.
                updateRegistration(6, viewModelIndividualSelected);

                if (viewModelIndividualSelected != null) {
                    viewModelIndividualSelectedGet = viewModelIndividualSelected.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.driverSelected
                    viewModelDriverSelected = viewModel.driverSelected;
                }
                updateRegistration(7, viewModelDriverSelected);

                if (viewModelDriverSelected != null) {
                    viewModelDriverSelectedGet = viewModelDriverSelected.get();
                }
            }
            // Listeners depend only on the view model (0x300). With a null model they stay null,
            // which removes the click handlers.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // Each listener instance is created once, kept in its field and re-aimed by
                    // withViewModel. For example, after setViewModel replaces model a with b, the
                    // same NearbyClickListener calls b.onNearbyClick.
                    viewModelOnNearbyClickAndroidViewViewOnClickListener = (((mViewModelOnNearbyClickAndroidViewViewOnClickListener == null) ? (mViewModelOnNearbyClickAndroidViewViewOnClickListener = new NearbyClickListener()) : mViewModelOnNearbyClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                    viewModelOnIndividualSelectedAndroidViewViewOnClickListener = (((mViewModelOnIndividualSelectedAndroidViewViewOnClickListener == null) ? (mViewModelOnIndividualSelectedAndroidViewViewOnClickListener = new IndividualSelectedListener()) : mViewModelOnIndividualSelectedAndroidViewViewOnClickListener).withViewModel(viewModel));
                    viewModelOnDriverSelectedAndroidViewViewOnClickListener = (((mViewModelOnDriverSelectedAndroidViewViewOnClickListener == null) ? (mViewModelOnDriverSelectedAndroidViewViewOnClickListener = new DriverSelectedListener()) : mViewModelOnDriverSelectedAndroidViewViewOnClickListener).withViewModel(viewModel));
                    viewModelOnCountryClickAndroidViewViewOnClickListener = (((mViewModelOnCountryClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCountryClickAndroidViewViewOnClickListener = new CountryClickListener()) : mViewModelOnCountryClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                    viewModelOnSignupClickAndroidViewViewOnClickListener = (((mViewModelOnSignupClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSignupClickAndroidViewViewOnClickListener = new SignupClickListener()) : mViewModelOnSignupClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.nearbyLink.setOnClickListener(viewModelOnNearbyClickAndroidViewViewOnClickListener);
            this.individualButton.setOnClickListener(viewModelOnIndividualSelectedAndroidViewViewOnClickListener);
            this.driverButton.setOnClickListener(viewModelOnDriverSelectedAndroidViewViewOnClickListener);
            // countryCodeInput carries both the country code text and the country click handler.
            this.countryCodeInput.setOnClickListener(viewModelOnCountryClickAndroidViewViewOnClickListener);
            this.signupButton.setOnClickListener(viewModelOnSignupClickAndroidViewViewOnClickListener);
        }
        // Text is pushed only when its own bit, the model bit or the full bit is set, so a
        // keystroke in one input does not reset the others.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.countryCodeInput, viewModelCountryCodeGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // For example, submitEnabled true enables the button, while false or a null model
            // disables it.
            this.signupButton.setEnabled(viewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.individualButton.setSelected(viewModelIndividualSelectedGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // With a null model both selected states are pushed as false.
            this.driverButton.setSelected(viewModelDriverSelectedGet);
        }
        // Watchers are installed only on a full invalidate. They read the view model on every
        // change, so a new view model does not need them reinstalled.
        if ((dirtyFlags & 0x200L) != 0) {

            // Only the inverse listener is attached here; the three null callbacks add nothing.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneInputandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations

    public static class NearbyClickListener implements View.OnClickListener {
        /**
         * withViewModel returns null for a null model, so no listener is attached.
         */
        private SignupViewModel value;

        public NearbyClickListener withViewModel(SignupViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is attached, because withViewModel returns
            // null for a null model and the view is then left without a listener.
            this.value.onNearbyClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onIndividualSelected.
     */
    public static class IndividualSelectedListener implements View.OnClickListener {
        private SignupViewModel value;

        public IndividualSelectedListener withViewModel(SignupViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onIndividualSelected(view);
        }
    }

    /**
     * Same pattern, forwarding to onDriverSelected.
     */
    public static class DriverSelectedListener implements View.OnClickListener {
        private SignupViewModel value;

        public DriverSelectedListener withViewModel(SignupViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onDriverSelected(view);
        }
    }

    /**
     * Same pattern, forwarding to onCountryClick.
     */
    public static class CountryClickListener implements View.OnClickListener {
        private SignupViewModel value;

        public CountryClickListener withViewModel(SignupViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onCountryClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onSignupClick.
     */
    public static class SignupClickListener implements View.OnClickListener {
        private SignupViewModel value;

        public SignupClickListener withViewModel(SignupViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onSignupClick(view);
        }
    }
}
