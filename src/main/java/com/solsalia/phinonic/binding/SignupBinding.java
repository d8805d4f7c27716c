package com.solsalia.phinonic.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solsalia.phinonic.ui.signup.SignupViewModel;

/**
 * Holds the views of the signup layout and the view model variable. A concrete subclass supplies
 * the views and implements the binding logic.
 */
public abstract class SignupBinding extends ViewDataBinding  {

    // views
    public final android.widget.EditText emailInput;
    public final android.widget.EditText passwordInput;
    public final android.widget.Button signupButton;
    public final android.widget.TextView loginLabel;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView logoImage;
    public final android.widget.Button nextButton;
    public final android.widget.EditText nameInput;
    public final android.widget.EditText phoneInput;
    public final android.widget.Button cancelButton;
    public final android.widget.TextView errorText;
    public final android.widget.EditText confirmInput;
    // variables
    protected SignupViewModel viewModel;

    /**
     * localFieldCount is passed to the base class as the number of observables the subclass
     * tracks. Each view argument is stored in the public field of the same name.
     */
    protected SignupBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText emailInput
        , android.widget.EditText passwordInput
        , android.widget.Button signupButton
        , android.widget.TextView loginLabel
        , android.widget.TextView titleText
        , android.widget.ImageView logoImage
        , android.widget.Button nextButton
        , android.widget.EditText nameInput
        , android.widget.EditText phoneInput
        , android.widget.Button cancelButton
        , android.widget.TextView errorText
        , android.widget.EditText confirmInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.signupButton = signupButton;
        this.loginLabel = loginLabel;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.nextButton = nextButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.cancelButton = cancelButton;
        this.errorText = errorText;
        this.confirmInput = confirmInput;
    }
}
