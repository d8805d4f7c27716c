/*
 * Keeps the profile screen's views in step with a ProfilePresenter. setProfile and the observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later takes those
 * bits, reads the presenter's observables and pushes their values into the views. Each view group
 * has its own bit, and every group's mask also contains the presenter bit 0x800 and the
 * full-invalidation bit 0x1000, so replacing the presenter or invalidating refreshes everything.
 * While reading, executeBindings re-registers each observable it fetches, so change listeners
 * follow the current presenter's fields. Two reusable click-listener classes forward taps on the
 * edit and add-barcode buttons to the presenter.
 */
package com.solsalia.phinonic.binding;

import android.view.View;

import com.solsalia.phinonic.ui.profile.ProfilePresenter;

/**
 * balanceText, recyclerView, carbonOffsetText, profileImage, swipeRefresh, qrCodeImage and
 * mProfile are not declared here; they come from ProfileFragmentBinding, whose constructor
 * receives the views.
 */
public class ProfileBinding extends ProfileFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have an id but no binding expression to their slot in the
     * bindings array, so mapBindings puts them in slots 13 and 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solsalia.phinonic.china.app.R.id.balanceRpLabel, 13);
        sViewsWithIds.put(com.solsalia.phinonic.china.app.R.id.c02Label, 14);
    }
    // views
    private final android.widget.ImageButton editButton;
    private final android.widget.ImageView addBarcodeButton;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.TextView nameText;
    private final android.widget.TextView emailText;
    private final android.widget.TextView phoneText;
    private final android.widget.TextView addressText;
    private final android.widget.TextView accountTypeText;
    // listeners
    private com.solsalia.phinonic.binding.ProfileBinding.AddClickListener mAddClickListener;
    /**
     * Both listeners are created on first use in executeBindings and then kept; each later rebind
     * only points them at the current presenter instead of allocating new ones.
     */
    private com.solsalia.phinonic.binding.ProfileBinding.EditClickListener mEditClickListener;
    /**
     * Bits 0x1 to 0x400 each mark one observable of the presenter (local ids 0 to 10), 0x800 marks
     * the presenter itself (id 11), 0x1000 marks a full invalidation and 0x2000 the account type
     * (id 12). The starting value of -1 has every bit set, so pending bindings are reported even
     * before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills a 16-slot array, which the private
     * constructor then unpacks.
     */
    public ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 to 15. Slots 13 and 14 hold the two views registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of tracked observables, local ids 0 to 12. The order of the arguments
        // must match the superclass constructor's parameters.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free again once the view is held in a field.
        this.balanceText.setTag(null);
        this.recyclerView.setTag(null);
        this.carbonOffsetText.setTag(null);
        // Views that only this class drives are cast from their slots into private fields; the
        // slot numbers must match the ones mapBindings filled.
        this.editButton = (android.widget.ImageButton) bindings[1];
        this.editButton.setTag(null);
        this.addBarcodeButton = (android.widget.ImageView) bindings[10];
        this.addBarcodeButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[12];
        this.progressBar.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.emailText = (android.widget.TextView) bindings[6];
        this.emailText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[7];
        this.phoneText.setTag(null);
        this.addressText = (android.widget.TextView) bindings[8];
        this.addressText.setTag(null);
        this.accountTypeText = (android.widget.TextView) bindings[15];
        this.accountTypeText.setTag(null);
        this.profileImage.setTag(null);
        this.swipeRefresh.setTag(null);
        this.qrCodeImage.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it requests reads all of
        // them.
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing them. Losing other bits is harmless because 0x1000 is
     * part of every mask in executeBindings, so the next pass refreshes every view anyway.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. The read takes the same lock the writers use, so it sees
        // their latest bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled, and it goes to setProfile; any other id returns false so
        // the caller learns this binding has no such variable.
        if (1 == variableId) {
            setProfile((ProfilePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the presenter under local id 11 before storing it, so its own change notifications
     * reach onChangeProfileObject; a null presenter drops that registration. Example: a new
     * presenter sets bit 0x800, and since every mask in executeBindings contains 0x800, every view
     * is rebound from it.
     */
    public void setProfile(ProfilePresenter Profile) {
        updateRegistration(11, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners of this binding that variable 1 changed, before the rebind request.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration, so these cases must match the ids
        // used in executeBindings and setProfile (0 userName through 10 avatar, 11 presenter, 12
        // accountType). Unknown ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUserName((android.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeProfileEmail((android.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangePhone((android.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeAddress((android.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeBarcodes((android.databinding.ObservableField) object, fieldId);
            case 6 :
                return onChangeVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeQrCode((android.databinding.ObservableField) object, fieldId);
            case 8 :
                return onChangeBalance((android.databinding.ObservableFloat) object, fieldId);
            case 9 :
                return onChangeCarbonOffset((android.databinding.ObservableFloat) object, fieldId);
            case 10 :
                return onChangeAvatar((android.databinding.ObservableField) object, fieldId);
            case 11 :
                return onChangeProfileObject((ProfilePresenter) object, fieldId);
            case 12 :
                return onChangeAccountType((android.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an observable reports when its whole value changes. Returning true makes
     * the base class request a rebind; any other id leaves the flags alone and returns false.
     */
    private boolean onChangeUserName(android.databinding.ObservableField<java.lang.String> UserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileEmail(android.databinding.ObservableField<java.lang.String> ProfileEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhone(android.databinding.ObservableField<java.lang.String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(android.databinding.ObservableField<java.lang.String> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the loading flag, bit 0x10, which drives only the progress bar.
     */
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBarcodes(android.databinding.ObservableField<java.util.List<java.lang.String>> Barcodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(android.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrCode(android.databinding.ObservableField<android.graphics.Bitmap> QrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalance(android.databinding.ObservableFloat Balance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarbonOffset(android.databinding.ObservableFloat CarbonOffset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatar(android.databinding.ObservableField<java.lang.String> Avatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Account type uses bit 0x2000 because 0x800 and 0x1000 are already taken by the presenter and
     * full invalidation. That is why its mask is 0x3800 and not of the 0x18xx form.
     */
    private boolean onChangeAccountType(android.databinding.ObservableField<java.lang.String> AccountType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A notification from the presenter carrying a specific property id is ignored. Only a
     * whole-object change (fieldId 0) sets 0x800, which marks every presenter-dependent view
     * dirty.
     */
    private boolean onChangeProfileObject(ProfilePresenter ProfileObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mProfile is read once so the whole pass uses one presenter even if setProfile runs
        // meanwhile.
        ProfilePresenter profile = mProfile;
        android.databinding.ObservableFloat profileBalance = null;
        com.solsalia.phinonic.binding.ProfileBinding.AddClickListener profileProfileAddClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> profileName = null;
        android.databinding.ObservableBoolean profileVisible = null;
        android.databinding.ObservableField<java.lang.String> profileProfileEmail = null;
        android.databinding.ObservableBoolean profileLoading = null;
        com.solsalia.phinonic.binding.ProfileBinding.EditClickListener profileViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> profilePhone = null;
        android.databinding.ObservableField<java.util.List<java.lang.String>> profileInterests = null;
        android.databinding.ObservableField<java.lang.String> profileDate = null;
        java.lang.String profileProfileName = null;
        android.databinding.ObservableField<android.graphics.Bitmap> profilePhoto = null;
        android.databinding.ObservableField<java.lang.String> profileBio = null;
        android.databinding.ObservableFloat profileCarbonOffset = null;
        java.lang.String profileProfileEmailGet = null;
        java.lang.String profileBioGet = null;
        java.util.List<java.lang.String> profileInterestsGet = null;
        boolean profileLoadingGet = false;
        java.lang.String profilePhoneGet = null;
        java.lang.String profileDateGet = null;
        boolean profileVisibleGet = false;
        float profileBalanceGet = 0f;
        float profileCarbonOffsetGet = 0f;
        android.graphics.Bitmap profilePhotoGet = null;
        android.databinding.ObservableField<java.lang.String> profileAccountType = null;
        java.lang.String profileAccountTypeGet = null;

        // 0x3fff covers all 14 bits. If the presenter or any of its fields is null, the locals
        // keep their defaults of null, false or 0f, and those defaults are what the views receive.
        if ((dirtyFlags & 0x3fffL) != 0) {

                // 0x1801 is the userName bit 0x1 plus 0x800 and 0x1000. Example: flags 0x1 after a
                // name change run this block and the nameText update; flags 0x2 skip both.
                if ((dirtyFlags & 0x1801L) != 0) {

                        if (profile != null) {
                            // read profile.userName
                            profileName = profile.userName;
                        }
                        // Runs even when profileName is null. A presenter swap or a null field
                        // therefore drops the listener on the old observable, and local id 0
                        // always follows the current one.
                        updateRegistration(0, profileName);

                        if (profileName != null) {
                            // read profile.userName.get()
                            profileProfileName = profileName.get();
                        }
                }
                if ((dirtyFlags & 0x1802L) != 0) {

                        if (profile != null) {
                            // read profile.email
                            profileProfileEmail = profile.email;
                        }
                        updateRegistration(1, profileProfileEmail);

                        if (profileProfileEmail != null) {
                            // read profile.email.get()
                            profileProfileEmailGet = profileProfileEmail.get();
                        }
                }
                if ((dirtyFlags & 0x1804L) != 0) {

                        if (profile != null) {
                            // read profile.phone
                            profilePhone = profile.phone;
                        }
                        updateRegistration(2, profilePhone);

                        if (profilePhone != null) {
                            // read profile.phone.get()
                            profilePhoneGet = profilePhone.get();
                        }
                }
                // The add listener depends only on the presenter, so only 0x800 or 0x1000 rebuilds
                // it. With a null presenter the local stays null and the button later gets no
                // listener.
                if ((dirtyFlags & 0x1800L) != 0) {

                        if (profile != null) {
                            // read profile::onAddClick
                            profileProfileAddClickAndroidViewViewOnClickListener = (((mAddClickListener == null) ? (mAddClickListener = new com.solsalia.phinonic.binding.ProfileBinding.AddClickListener()) : mAddClickListener).setValue(profile));
                        }
                }
                // profileDate holds the presenter's address field, registered under local id 3
                // with bit 0x8.
                if ((dirtyFlags & 0x1808L) != 0) {

                        if (profile != null) {
                            // read profile.address
                            profileDate = profile.address;
                        }
                        updateRegistration(3, profileDate);

                        if (profileDate != null) {
                            // read profile.address.get()
                            profileDateGet = profileDate.get();
                        }
                }
                if ((dirtyFlags & 0x1810L) != 0) {

                        if (profile != null) {
                            // read profile.loading
                            profileLoading = profile.loading;
                        }
                        updateRegistration(4, profileLoading);

                        if (profileLoading != null) {
                            // read profile.loading.get()
                            profileLoadingGet = profileLoading.get();
                        }
                }
                // Mask 0x1840 joins the edit listener with the visible flag (bit 0x40), because
                // both go into the same setOnClick call below.
                if ((dirtyFlags & 0x1840L) != 0) {

                        if (profile != null) {
                            // read profile::onEditClick
                            profileViewOnClickListener = (((mEditClickListener == null) ? (mEditClickListener = new com.solsalia.phinonic.binding.ProfileBinding.EditClickListener()) : mEditClickListener).setValue(profile));
                            // read profile.visible
                            profileVisible = profile.visible;
                        }
                        updateRegistration(6, profileVisible);

                        if (profileVisible != null) {
                            // read profile.visible.get()
                            profileVisibleGet = profileVisible.get();
                        }
                }
                // The blocks need not follow id order; each reads and registers only its own
                // field. Here barcodes use local id 5, bit 0x20.
                if ((dirtyFlags & 0x1820L) != 0) {

                        if (profile != null) {
                            // read profile.barcodes
                            profileInterests = profile.barcodes;
                        }
                        updateRegistration(5, profileInterests);

                        if (profileInterests != null) {
                            // read profile.barcodes.get()
                            profileInterestsGet = profileInterests.get();
                        }
                }
                // profilePhoto holds the QR-code bitmap field, local id 7, bit 0x80.
                if ((dirtyFlags & 0x1880L) != 0) {

                        if (profile != null) {
                            // read profile.qrCode
                            profilePhoto = profile.qrCode;
                        }
                        updateRegistration(7, profilePhoto);

                        if (profilePhoto != null) {
                            // read profile.qrCode.get()
                            profilePhotoGet = profilePhoto.get();
                        }
                }
                // 0x1900 is the balance bit 0x100 plus 0x1800; a missing presenter or field leaves
                // the value at 0f.
                if ((dirtyFlags & 0x1900L) != 0) {

                        if (profile != null) {
                            // read profile.balance
                            profileBalance = profile.balance;
                        }
                        updateRegistration(8, profileBalance);

                        if (profileBalance != null) {
                            // read profile.balance.get()
                            profileBalanceGet = profileBalance.get();
                        }
                }
                // 0x1a00 is the carbon offset bit 0x200 plus 0x1800.
                if ((dirtyFlags & 0x1a00L) != 0) {

                        if (profile != null) {
                            // read profile.carbonOffset
                            profileCarbonOffset = profile.carbonOffset;
                        }
                        updateRegistration(9, profileCarbonOffset);

                        if (profileCarbonOffset != null) {
                            // read profile.carbonOffset.get()
                            profileCarbonOffsetGet = profileCarbonOffset.get();
                        }
                }
                // 0x3800 is account type bit 0x2000 plus 0x1800, registered under local id 12.
                if ((dirtyFlags & 0x3800L) != 0) {

                        if (profile != null) {
                            // read profile.accountType
                            profileAccountType = profile.accountType;
                        }
                        updateRegistration(12, profileAccountType);

                        if (profileAccountType != null) {
                            profileAccountTypeGet = profileAccountType.get();
                        }
                }
                // 0x1c00 is the avatar bit 0x400 plus 0x1800; profileBio holds the avatar string
                // that is later loaded as an image URL.
                if ((dirtyFlags & 0x1c00L) != 0) {

                        if (profile != null) {
                            // read profile.avatar
                            profileBio = profile.avatar;
                        }
                        updateRegistration(10, profileBio);

                        if (profileBio != null) {
                            // read profile.avatar.get()
                            profileBioGet = profileBio.get();
                        }
                }
        }

        // The views are written only after all reads, and each write uses the same mask as its
        // read block, so a view is touched only when its value was read in this pass.
        if ((dirtyFlags & 0x1900L) != 0) {

                // Animates the balance text toward the new value; 0f when the balance is
                // unavailable.
                com.solsalia.phinonic.util.ViewBindings.animateCountTo(this.balanceText, profileBalanceGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

                // Passes the barcode list to the RecyclerView helper, or null when the presenter
                // or field is missing.
                com.solsalia.phinonic.util.ViewBindings.setProfileItems(this.recyclerView, profileInterestsGet);
        }

        if ((dirtyFlags & 0x1a00L) != 0) {

                com.solsalia.phinonic.util.ViewBindings.animateCountTo(this.carbonOffsetText, profileCarbonOffsetGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

                // The third argument sets whether the button is clickable. The edit button is
                // clickable only while the presenter's visible flag is true, and it has no
                // listener without a presenter.
                android.databinding.adapters.ViewBindingAdapter.setOnClick(this.editButton, profileViewOnClickListener, profileVisibleGet);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

                // A null listener removes any earlier one, so taps stop reaching a presenter that
                // was replaced by null.
                this.addBarcodeButton.setOnClickListener(profileProfileAddClickAndroidViewViewOnClickListener);
                // The swipe-refresh helper receives the presenter itself, possibly null, on every
                // presenter change or invalidation.
                com.solsalia.phinonic.util.ViewBindings.setPresenter(this.swipeRefresh, profile);
        }

        if ((dirtyFlags & 0x1810L) != 0) {

                // The progress bar shows while loading is true; otherwise, and by default, it is
                // gone.
                com.solsalia.phinonic.util.ViewBindings.setVisibleOrGone(this.progressBar, profileLoadingGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                // The library setText compares against the current text and skips an unchanged
                // value; a null name gives empty text.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileProfileName);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, profileProfileEmailGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, profilePhoneGet);
        }

        if ((dirtyFlags & 0x1808L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, profileDateGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

                // Runs when the account type changes (0x2000), not only on presenter changes or
                // full invalidation.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.accountTypeText, profileAccountTypeGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

                // The avatar string is loaded as an image into profileImage; null when it is
                // unavailable.
                com.solsalia.phinonic.util.ViewBindings.loadImageFromUrl(this.profileImage, profileBioGet);
        }

        if ((dirtyFlags & 0x1880L) != 0) {

                // The bitmap helper receives the QR code, which may be null.
                com.solsalia.phinonic.util.ViewBindings.setImageBitmapIfPresent(this.qrCodeImage, profilePhotoGet);
        }
    }
    // Listener Stub Implementations
    public static class EditClickListener implements android.view.View.OnClickListener{
        /**
         * The presenter taps go to; setValue replaces it on each rebind.
         */
        private ProfilePresenter value;
        /**
         * Returns null for a null presenter, so the view gets no listener rather than one with
         * nothing to call.
         */
        public EditClickListener setValue(ProfilePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the tapped view to onEditClick on the presenter set last.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onEditClick(view); 
        }
    }
    /**
     * Same pattern as EditClickListener, used for the add-barcode button and forwarding to
     * onAddClick.
     */
    public static class AddClickListener implements android.view.View.OnClickListener{
        private ProfilePresenter value;
        public AddClickListener setValue(ProfilePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAddClick(view); 
        }
    }
}
