package com.solsalia.phinonic.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solsalia.phinonic.ui.profile.edit.EditProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for the edit-profile layout.
 */
public abstract class ProfileEditBinding extends ViewDataBinding
{
    /**
     * The constructor assigns each view reference once.
     */
    public final LinearLayout addressContainer;
    public final EditText etCountryCode;
    public final EditText etEmail;
    public final EditText etAddress;
    public final EditText etPhone;
    public final EditText etPostalCode;
    public final LinearLayout profileContainer;
    public final CircleImageView profileImage;
    public final ImageView profileImageEditIcon;
    public final ProgressBar profileImageProgress;
    public final EditText etState;
    public final Button updateUserBtn;
    public final EditText etUserName;

    /**
     * There is no getter here, so only subclasses and this package read the view model. It stays
     * null until a subclass sets it.
     */
    protected EditProfileViewModel mViewModel;

    /**
     * Subclasses must pass the views in exactly this parameter order. Seven parameters are
     * EditText, so swapping two of them still compiles but wires the wrong input. localFieldCount
     * goes straight to ViewDataBinding as the number of observed slots.
     */
    protected ProfileEditBinding(
            final DataBindingComponent component, final View view, final int localFieldCount,
            final LinearLayout formContainerComp, final EditText nameInputComp,
            final EditText emailInputComp, final EditText phoneInputComp,
            final EditText addressInputComp, final EditText bioInputComp,
            final LinearLayout buttonBarComp, final CircleImageView avatarImageComp,
            final ImageView cameraIconComp, final ProgressBar progressBarComp,
            final EditText websiteInputComp, final Button saveButtonComp,
            final EditText passwordInputComp)
    {
        super(component, view, localFieldCount);

        this.addressContainer = formContainerComp;
        this.etCountryCode = nameInputComp;
        this.etEmail = emailInputComp;
        this.etAddress = phoneInputComp;
        this.etPhone = addressInputComp;
        this.etPostalCode = bioInputComp;
        this.profileContainer = buttonBarComp;
        this.profileImage = avatarImageComp;
        this.profileImageEditIcon = cameraIconComp;
        this.profileImageProgress = progressBarComp;
        this.etState = websiteInputComp;
        this.updateUserBtn = saveButtonComp;
        this.etUserName = passwordInputComp;
    }
}
