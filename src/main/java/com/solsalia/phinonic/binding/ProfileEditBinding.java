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
    public final LinearLayout formContainer;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final EditText bioInput;
    public final LinearLayout buttonBar;
    public final CircleImageView avatarImage;
    public final ImageView cameraIcon;
    public final ProgressBar progressBar;
    public final EditText websiteInput;
    public final Button saveButton;
    public final EditText passwordInput;

    /**
     * There is no getter here, so only subclasses and this package read the view model. It stays
     * null until a subclass sets it.
     */
    protected EditProfileViewModel viewModel;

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

        this.formContainer = formContainerComp;
        this.nameInput = nameInputComp;
        this.emailInput = emailInputComp;
        this.phoneInput = phoneInputComp;
        this.addressInput = addressInputComp;
        this.bioInput = bioInputComp;
        this.buttonBar = buttonBarComp;
        this.avatarImage = avatarImageComp;
        this.cameraIcon = cameraIconComp;
        this.progressBar = progressBarComp;
        this.websiteInput = websiteInputComp;
        this.saveButton = saveButtonComp;
        this.passwordInput = passwordInputComp;
    }
}
