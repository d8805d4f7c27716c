/*
 * Signup screen that binds to SignupViewModel and implements SignupView. It shows field errors by
 * focusing the failing input, finishes with RESULT_OK on success and runs the country picker. The
 * picker dialog is rebuilt in showCountries whenever the view model delivers the country list.
 * showCountryPicker shows that dialog, or, if the dialog is not built yet, requests the list and
 * uses pendingShowDialog to show the dialog once the list arrives. Picking a row hands its
 * RegionCountryCode to the view model and closes the dialog.
 */
package com.solsalia.phinonic.ui.signup;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.solsalia.phinonic.binding.SignupBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.RegionCountryCode;
import com.solsalia.phinonic.mvvm.ViewModelActivity;

import java.util.List;

public class SignupActivity extends ViewModelActivity<SignupBinding, SignupViewModel> implements SignupView {

    private AlertDialog countryDialog;
    /**
     * Set when the picker is requested before the dialog exists; showCountries clears it and shows
     * the dialog.
     */
    private boolean pendingShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // OR-ing in the underline flag keeps the paint flags the link already has.
        getBinding().nearbyLink.setPaintFlags( getBinding().nearbyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void bindViewModel(SignupViewModel viewModel) {
        // Gives the view model its view before any callback from the view model can reach it.
        viewModel.setView(this);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void displayMessage(String message) {
        showMessage(message);
    }

    @Override
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNameError() {
        getBinding().nameInput.requestFocus();
        getBinding().nameInput.setError("Please set your name with minimum 4 characters");
    }

    @Override
    public void showPasswordError() {
        getBinding().passwordInput.requestFocus();
        getBinding().passwordInput.setError(getString(R.string.generic_error_password_length));
    }

    @Override
    public void showEmailError() {
        getBinding().emailInput.requestFocus();
        getBinding().emailInput.setError("Please Key in a proper email address");
    }

    @Override
    public void showPhoneError() {
        getBinding().phoneInput.requestFocus();
        getBinding().phoneInput.setError("Please key in your phone number");
    }

    @Override
    public void showCountryPicker() {
        // No dialog yet means the list has not arrived, so load it and defer showing.
        if (countryDialog == null) {
            getViewModel().loadCountries();
            pendingShowDialog = true;
            return;
        }

        countryDialog.show();
    }

    @Override
    public void showCountries(List<RegionCountryCode> regionCountryCodes) {
        // Each call builds a new adapter and dialog, replacing any earlier one.
        View dialogView = getLayoutInflater().inflate(R.layout.country_list_layout, null);
        ListView listView = dialogView.findViewById(R.id.country_list);
        EditText input = dialogView.findViewById(R.id.countrySearch);
        CountryListAdapter listAdapter = new CountryListAdapter(this, regionCountryCodes);
        listView.setAdapter(listAdapter);
        bindCountrySearch(input, listView);

        countryDialog = new AlertDialog.Builder(this)
                .setTitle("Choose Country")
                .setView(dialogView)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .create();

        // Clicks read from the adapter's current, possibly filtered list, so positions match the
        // rows the user sees.
        bindItemClick(listView);

        if (pendingShowDialog) {
            pendingShowDialog = false;
            countryDialog.show();
        }
    }

    private void bindCountrySearch(EditText input, ListView listView) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter's Filter does the matching off the click path and replaces the shown
                // rows when results are published.
                String keyword = s.toString().trim();
                ((CountryListAdapter) listView.getAdapter()).getFilter().filter(keyword);
            }
        });
    }

    private void bindItemClick(ListView listView) {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onCountryItemSelected(listView, parent, view, position, id);
        });
    }

    private void onCountryItemSelected(ListView listView, AdapterView parent, View view, int position, long id) {
        RegionCountryCode country = (RegionCountryCode) listView.getAdapter().getItem(position);
        // A null item is ignored and the dialog stays open.
        if (country != null) {
            getViewModel().setRegion(country);
            dismissCountryPicker();
        }
    }

    private void dismissCountryPicker() {
        if (countryDialog != null) {
            countryDialog.dismiss();
        }
    }

    @Override
    public void openNearbyPage() {
        openUrl("https://www.app-site.example/nearby");
    }
}
