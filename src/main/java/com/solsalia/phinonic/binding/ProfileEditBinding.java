/*
 * Abstract base for the edit-profile layout binding. The constructor receives the thirteen bound
 * views and stores each in a public final field, so callers reach them without lookups. The view
 * model lives in a protected field that this class never assigns and exposes through no getter,
 * leaving that to a subclass.
 */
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
    public final LinearLayout addressContainer;
    public final EditText etCountryCode;
    public final EditText etEmail;
    public final EditText etAddress;
    public final EditText etPhone;
    public final EditText etPostalCode;
    public final LinearLayout profileContainer;
    /**
     * Typed as CircleImageView from the hdodenhof circleimageview library rather than a plain
     * ImageView.
     */
    public final CircleImageView profileImage;
    public final ImageView profileImageEditIcon;
    public final ProgressBar profileImageProgress;
    public final EditText etState;
    public final Button updateUserBtn;
    public final EditText etUserName;

    /**
     * Null until a subclass stores a view model.
     */
    protected EditProfileViewModel mViewModel;

    /**
     * Several parameters share the EditText type, so a subclass that passes views in the wrong
     * order still compiles while binding the wrong fields.
     */
    protected ProfileEditBinding(
            final DataBindingComponent component, final View view, final int localFieldCount,
            final LinearLayout addressContainer, final EditText etCountryCode,
            final EditText etEmail, final EditText etAddress,
            final EditText etPhone, final EditText etPostalCode,
            final LinearLayout profileContainer, final CircleImageView profileImage,
            final ImageView profileImageEditIcon, final ProgressBar profileImageProgress,
            final EditText etState, final Button updateUserBtn,
            final EditText etUserName)
    {
        // localFieldCount goes straight to ViewDataBinding as the number of observable
        // registration slots the subclass uses.
        super(component, view, localFieldCount);

        this.addressContainer = addressContainer;
        this.etCountryCode = etCountryCode;
        this.etEmail = etEmail;
        this.etAddress = etAddress;
        this.etPhone = etPhone;
        this.etPostalCode = etPostalCode;
        this.profileContainer = profileContainer;
        this.profileImage = profileImage;
        this.profileImageEditIcon = profileImageEditIcon;
        this.profileImageProgress = profileImageProgress;
        this.etState = etState;
        this.updateUserBtn = updateUserBtn;
        this.etUserName = etUserName;
    }
}
