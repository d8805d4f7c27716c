/*
 * Binds the profile edit form both ways to an EditProfileViewModel: seven text fields, the avatar
 * image, the edit icon's visibility, a loading state and three click handlers. From model to view,
 * setViewModel and the callbacks routed through onFieldChange OR one bit per observable into
 * mDirtyFlags. executeBindings then rereads and applies only what those bits select. From view to
 * model, seven InverseBindingListener fields are attached to the EditTexts as text watchers on the
 * first full bind and write typed text back into the matching ObservableField. Three nested click
 * listeners are cached and repointed at the current model on each rebind.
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
import android.widget.FrameLayout;

import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.profile.edit.EditProfileViewModel;
import com.solsalia.phinonic.util.ViewBindings;

public class ProfileEditBindingImpl extends ProfileEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions are looked up by id. The map fills slots 12 and 13 of the
     * 14-slot array that mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mboundView0;
    /**
     * Runs when etCountryCode's text changes. It reads the current text and stores it in
     * viewModel.countryCode. With no model, or a null field, the edit is dropped.
     */
    private InverseBindingListener etCountryCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etCountryCode);
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel != null) != false) {
                ObservableField<String> countryCode = viewModel.countryCode;
                if ((countryCode != null) != false) {
                    // Setting the field fires onChangeViewModelCountryCode, so the next pass
                    // writes the value back through TextViewBindingAdapter.setText.
                    countryCode.set(textValue);
                }
            }
        }
    };
    /**
     * Same write-back as the country code listener, from etEmail into viewModel.email.
     */
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etEmail);
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel != null) != false) {
                ObservableField<String> email = viewModel.email;
                if ((email != null) != false) {
                    email.set(textValue);
                }
            }
        }
    };
    /**
     * Same write-back, from etAddress into viewModel.address.
     */
    private InverseBindingListener etAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etAddress);
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel != null) != false) {
                ObservableField<String> address = viewModel.address;
                if ((address != null) != false) {
                    address.set(textValue);
                }
            }
        }
    };
    /**
     * Same write-back, from etPhone into viewModel.phone.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etPhone);
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel != null) != false) {
                ObservableField<String> phone = viewModel.phone;
                if ((phone != null) != false) {
                    phone.set(textValue);
                }
            }
        }
    };
    /**
     * Same write-back, from etPostalCode into viewModel.postalCode.
     */
    private InverseBindingListener etPostalCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etPostalCode);
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel != null) != false) {
                ObservableField<String> postalCode = viewModel.postalCode;
                if ((postalCode != null) != false) {
                    postalCode.set(textValue);
                }
            }
        }
    };
    /**
     * Same write-back, from etState into viewModel.state.
     */
    private InverseBindingListener etStateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etState);
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel != null) != false) {
                ObservableField<String> state = viewModel.state;
                if ((state != null) != false) {
                    state.set(textValue);
                }
            }
        }
    };
    /**
     * Same write-back, from etUserName into viewModel.userName.
     */
    private InverseBindingListener etUserNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(etUserName);
            EditProfileViewModel viewModel = mViewModel;
            if ((viewModel != null) != false) {
                ObservableField<String> userName = viewModel.userName;
                if ((userName != null) != false) {
                    userName.set(textValue);
                }
            }
        }
    };
    /**
     * The bits are 0x1 state, 0x2 countryCode, 0x4 email, 0x8 userName, 0x10 uploadEnabled, 0x20
     * postalCode, 0x40 loading, 0x80 address, 0x100 phone, 0x200 avatar, 0x400 the model and 0x800
     * a full invalidate. Local field id n sets bit 1 << n. The value starts at -1, and the
     * constructor narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    static {
        // Keys are view ids and values are the array slots mapBindings stores each view in. The
        // constructor passes slots 13 and 12 to the superclass as the two LinearLayouts.
        sViewsWithIds.put(R.id.profileContainer, 12);
        sViewsWithIds.put(R.id.addressContainer, 13);
    }

    /**
     * Created lazily in executeBindings and reused when the model is swapped.
     */
    private CountryCodeClickListener mViewModelOnCountryCodeClickAndroidViewViewOnClickListener;
    private SelectProfileImageClickListener mViewModelOnSelectProfileImageClickAndroidViewViewOnClickListener;
    private UpdateUserClickListener mViewModelOnUpdateUserClickAndroidViewViewOnClickListener;

    private ProfileEditBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // The count of 11 covers local field ids 0 to 10, the cases in onFieldChange. Each view is
        // taken from the mapped array by its slot.
        super(component, root, 11
                , (android.widget.LinearLayout) objects[13]
                , (android.widget.EditText) objects[5]
                , (android.widget.EditText) objects[3]
                , (android.widget.EditText) objects[9]
                , (android.widget.EditText) objects[6]
                , (android.widget.EditText) objects[8]
                , (android.widget.LinearLayout) objects[12]
                , (de.hdodenhof.circleimageview.CircleImageView) objects[1]
                , (android.widget.ImageView) objects[2]
                , (android.widget.ProgressBar) objects[11]
                , (android.widget.EditText) objects[7]
                , (android.widget.Button) objects[10]
                , (android.widget.EditText) objects[4]
        );
        // The tags that located these views are cleared once mapBindings has used them.
        this.etCountryCode.setTag(null);
        this.etEmail.setTag(null);
        this.etAddress.setTag(null);
        this.mboundView0 = (FrameLayout) objects[0];
        this.mboundView0.setTag(null);
        this.etPhone.setTag(null);
        this.etPostalCode.setTag(null);
        this.profileImage.setTag(null);
        this.profileImageEditIcon.setTag(null);
        this.profileImageProgress.setTag(null);
        this.etState.setTag(null);
        this.updateUserBtn.setTag(null);
        this.etUserName.setTag(null);
        setRootTag(root);
        // The full invalidate on construction sets 0x800, the only bit that attaches the text
        // watchers.
        invalidateAll();
    }

    public ProfileEditBindingImpl(DataBindingComponent component, View root) {
        // mapBindings fills 14 slots: 0 is the root FrameLayout, 1 to 11 are the bound views, and
        // 12 and 13 are the id-only containers.
        this(component, root, mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800. Assigning instead of ORing is enough, because every mask in
            // executeBindings contains 0x800.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, so the caller knows the
        // value was not applied.
        if (1 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EditProfileViewModel ViewModel) {
        // Registers the model as local field 10 so its own notifications reach onChangeViewModel.
        // Passing null drops the previous registration.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding that variable 1 changed, then schedules a pass that
        // will see 0x400.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot given to updateRegistration in executeBindings, and the bit
        // set is 1 << localFieldId; for example, case 6 (loading) sets 0x40. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCountryCode((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelUploadEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelPostalCode((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelAddress((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelAvatar((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModel((EditProfileViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<String> ViewModelState, int fieldId) {
        // Only field id 0, the id a set on an ObservableField reports, marks the bit. Any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountryCode(ObservableField<String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 later decides whether the edit icon is shown.
     */
    private boolean onChangeViewModelUploadEnabled(ObservableBoolean ViewModelUploadEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPostalCode(ObservableField<String> ViewModelPostalCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 later enables or disables nine views at once and toggles the progress bar.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 makes the next pass reload the avatar image.
     */
    private boolean onChangeViewModelAvatar(ObservableField<String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * A model-wide change (id 0) sets 0x400, which rereads every field. Notifications about a
     * single property return false here.
     */
    private boolean onChangeViewModel(EditProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = mViewModel;
        ObservableField<String> viewModelState = null;
        String viewModelStateGet = null;
        ObservableField<String> viewModelCountryCode = null;
        String viewModelCountryCodeGet = null;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        ObservableBoolean viewModelUploadEnabled = null;
        boolean viewModelUploadEnabledGet = false;
        ObservableField<String> viewModelPostalCode = null;
        String viewModelPostalCodeGet = null;
        UpdateUserClickListener viewModelOnUpdateUserClickAndroidViewViewOnClickListener = null;
        CountryCodeClickListener viewModelOnCountryCodeClickAndroidViewViewOnClickListener = null;
        SelectProfileImageClickListener viewModelOnSelectProfileImageClickAndroidViewViewOnClickListener = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadingNot = false;
        ObservableField<String> viewModelAddress = null;
        String viewModelAddressGet = null;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        ObservableField<String> viewModelAvatar = null;
        String viewModelAvatarGet = null;

        // 0xfff covers every bit. Each nested mask is 0xc00 (model or full invalidate) plus one
        // field bit, so a single field change rereads only that field.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Example: typing in etState sets state through its watcher, which leaves 0x1 pending.
            // 0x1 & 0xc01 rereads state and the setText on etState at the end runs, while every
            // other block is skipped.
            if (((dirtyFlags & 0xc01L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.state
                    viewModelState = viewModel.state;
                }
                // Called even with null, so the previous model's field stops being observed. The
                // same holds for each updateRegistration below.
                updateRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read ViewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }
            }
            if (((dirtyFlags & 0xc02L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.countryCode
                    viewModelCountryCode = viewModel.countryCode;
                }
                updateRegistration(1, viewModelCountryCode);

                if (viewModelCountryCode != null) {
                    // read ViewModel.countryCode.get()
                    viewModelCountryCodeGet = viewModelCountryCode.get();
                }
            }
            if (((dirtyFlags & 0xc04L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.email
                    viewModelEmail = viewModel.email;
                }
                updateRegistration(2, viewModelEmail);

                if (viewModelEmail != null) {
                    // read ViewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if (((dirtyFlags & 0xc08L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(3, viewModelUserName);

                if (viewModelUserName != null) {
                    // read ViewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
            if (((dirtyFlags & 0xc10L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.uploadEnabled
                    viewModelUploadEnabled = viewModel.uploadEnabled;
                }
                updateRegistration(4, viewModelUploadEnabled);


                if (viewModelUploadEnabled != null) {
                    // read ViewModel.uploadEnabled.get()
                    viewModelUploadEnabledGet = viewModelUploadEnabled.get();
                }
            }
            if (((dirtyFlags & 0xc20L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.postalCode
                    viewModelPostalCode = viewModel.postalCode;
                }
                updateRegistration(5, viewModelPostalCode);

                if (viewModelPostalCode != null) {
                    // read ViewModel.postalCode.get()
                    viewModelPostalCodeGet = viewModelPostalCode.get();
                }
            }
            // 0xc00 has no field bit, because the handlers depend only on which model is bound.
            if (((dirtyFlags & 0xc00L) != 0)) {

                // withViewModel repoints the cached listener at the current model. With no model,
                // each local stays null and the setOnClickListener calls below clear the handlers.
                if (viewModel != null) {
                    // read ViewModel::onUpdateUserClick
                    viewModelOnUpdateUserClickAndroidViewViewOnClickListener = (((mViewModelOnUpdateUserClickAndroidViewViewOnClickListener == null) ? (mViewModelOnUpdateUserClickAndroidViewViewOnClickListener = new UpdateUserClickListener()) : mViewModelOnUpdateUserClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read ViewModel::onCountryCodeClick
                    viewModelOnCountryCodeClickAndroidViewViewOnClickListener = (((mViewModelOnCountryCodeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCountryCodeClickAndroidViewViewOnClickListener = new CountryCodeClickListener()) : mViewModelOnCountryCodeClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read ViewModel::onSelectProfileImageClick
                    viewModelOnSelectProfileImageClickAndroidViewViewOnClickListener = (((mViewModelOnSelectProfileImageClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSelectProfileImageClickAndroidViewViewOnClickListener = new SelectProfileImageClickListener()) : mViewModelOnSelectProfileImageClickAndroidViewViewOnClickListener).withViewModel(viewModel));
                }
            }
            // viewModelLoadingNot is the negation of loadingGet. With no model or no loading
            // field, loadingGet stays false, so the form ends up enabled and the progress bar
            // hidden.
            if (((dirtyFlags & 0xc40L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(6, viewModelLoading);


                if (viewModelLoading != null) {
                    // read ViewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                // read !ViewModel.loading.get()
                viewModelLoadingNot = !viewModelLoadingGet;
            }
            if (((dirtyFlags & 0xc80L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.address
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(7, viewModelAddress);

                if (viewModelAddress != null) {
                    // read ViewModel.address.get()
                    viewModelAddressGet = viewModelAddress.get();
                }
            }
            // 0xd00 is 0xc00 plus phone's bit 0x100.
            if (((dirtyFlags & 0xd00L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(8, viewModelPhone);

                if (viewModelPhone != null) {
                    // read ViewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            // 0xe00 is 0xc00 plus avatar's bit 0x200.
            if (((dirtyFlags & 0xe00L) != 0)) {

                if (viewModel != null) {
                    // read ViewModel.avatar
                    viewModelAvatar = viewModel.avatar;
                }
                updateRegistration(9, viewModelAvatar);

                if (viewModelAvatar != null) {
                    // read ViewModel.avatar.get()
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
        }
        // Example: after loading.set(true) only 0x40 is pending. loadingNot is false, so the seven
        // EditTexts, the edit icon and the update button are disabled and profileImageProgress is
        // shown.
        if ((dirtyFlags & 0xc40L) != 0) {

            this.etCountryCode.setEnabled(viewModelLoadingNot);
            this.etEmail.setEnabled(viewModelLoadingNot);
            this.etAddress.setEnabled(viewModelLoadingNot);
            this.etPhone.setEnabled(viewModelLoadingNot);
            this.etPostalCode.setEnabled(viewModelLoadingNot);
            this.profileImageEditIcon.setEnabled(viewModelLoadingNot);
            ViewBindings.setVisibleOrGone(this.profileImageProgress, viewModelLoadingGet);
            this.etState.setEnabled(viewModelLoadingNot);
            this.updateUserBtn.setEnabled(viewModelLoadingNot);
            this.etUserName.setEnabled(viewModelLoadingNot);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Tapping the country code field calls onCountryCodeClick.
            this.etCountryCode.setOnClickListener(viewModelOnCountryCodeClickAndroidViewViewOnClickListener);
            this.profileImageEditIcon.setOnClickListener(viewModelOnSelectProfileImageClickAndroidViewViewOnClickListener);
            this.updateUserBtn.setOnClickListener(viewModelOnUpdateUserClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.etCountryCode, viewModelCountryCodeGet);
        }
        // Watchers are attached only on a full invalidate and are kept across model swaps. Each
        // one reads mViewModel when the text changes, so it always writes to the model bound at
        // that moment.
        if ((dirtyFlags & 0x800L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etCountryCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etCountryCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etAddress, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPostalCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPostalCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etState, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etStateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etUserName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etUserNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.etEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.etAddress, viewModelAddressGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.etPostalCode, viewModelPostalCodeGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // A null model or a null avatar passes a null URL to loadImageFromUrl.
            ViewBindings.loadImageFromUrl(this.profileImage, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // uploadEnabled being false, or there being no model, hides the edit icon through
            // setVisibleOrGone.
            ViewBindings.setVisibleOrGone(this.profileImageEditIcon, viewModelUploadEnabledGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.etState, viewModelStateGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.etUserName, viewModelUserNameGet);
        }
    }
    // Listener Stub Implementations

    public static class SelectProfileImageClickListener implements View.OnClickListener {
        /**
         * The model that clicks go to. withViewModel swaps it and returns null for a null model,
         * so the caller can clear the view's listener in the same expression.
         */
        private EditProfileViewModel value;

        public SelectProfileImageClickListener withViewModel(EditProfileViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Hands the click, with the clicked view, to the model captured by the most recent
            // withViewModel call.
            this.value.onSelectProfileImageClick(view);
        }
    }

    /**
     * Same pattern, forwarding to onCountryCodeClick.
     */
    public static class CountryCodeClickListener implements View.OnClickListener {
        private EditProfileViewModel value;

        public CountryCodeClickListener withViewModel(EditProfileViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onCountryCodeClick(view);
        }
    }

    /**
     * Uses the same caching pattern and forwards updateUserBtn clicks to onUpdateUserClick.
     */
    public static class UpdateUserClickListener implements View.OnClickListener {
        private EditProfileViewModel value;

        public UpdateUserClickListener withViewModel(EditProfileViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onUpdateUserClick(view);
        }
    }
}
