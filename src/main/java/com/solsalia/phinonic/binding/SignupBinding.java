/*
 * Declares the base binding for the signup screen: twelve public view references and a protected
 * SignupViewModel variable. A subclass finds the views, passes them to the constructor and
 * supplies the binding logic.
 */
package com.solsalia.phinonic.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.solsalia.phinonic.ui.signup.SignupViewModel;

public abstract class SignupBinding extends ViewDataBinding  {

    // views
    public final android.widget.EditText countryCodeInput;
    public final android.widget.EditText emailInput;
    public final android.widget.Button signupButton;
    public final android.widget.TextView loginLabel;
    public final android.widget.TextView nearbyLink;
    public final android.widget.ImageView logoImage;
    public final android.widget.Button individualButton;
    public final android.widget.EditText passwordInput;
    public final android.widget.EditText phoneInput;
    public final android.widget.Button driverButton;
    public final android.widget.TextView errorText;
    public final android.widget.EditText nameInput;
    // variables
    protected SignupViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observable registrations
     * with it. The views are stored as given, so a subclass must pass them in exactly this
     * parameter order.
     */
    protected SignupBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText countryCodeInput
        , android.widget.EditText emailInput
        , android.widget.Button signupButton
        , android.widget.TextView loginLabel
        , android.widget.TextView nearbyLink
        , android.widget.ImageView logoImage
        , android.widget.Button individualButton
        , android.widget.EditText passwordInput
        , android.widget.EditText phoneInput
        , android.widget.Button driverButton
        , android.widget.TextView errorText
        , android.widget.EditText nameInput
    ) {
        super(bindingComponent, root, localFieldCount);
        // The fields are final, so each view reference is fixed for the binding's whole life.
        this.countryCodeInput = countryCodeInput;
        this.emailInput = emailInput;
        this.signupButton = signupButton;
        this.loginLabel = loginLabel;
        this.nearbyLink = nearbyLink;
        this.logoImage = logoImage;
        this.individualButton = individualButton;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.driverButton = driverButton;
        this.errorText = errorText;
        this.nameInput = nameInput;
    }
}
