/*
 * Exercises SignupActivity under Robolectric, finding views by their visible text, or their hint
 * for inputs, instead of by id. Before each screen is built, the fake backend is told which region
 * and country the IP lookup should answer. open then waits until the country-code field has text,
 * so every test starts after that lookup has been applied. The tests cover the order of validation
 * errors, the default region, the country picker's filter, a successful signup's payload and
 * session, a server refusal, and the nearby link.
 */
package com.solsalia.phinonic.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model.RegionCountryCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SignupActivityTest extends AppTest {

    /** Opens the screen with the IP lookup answering this country, and waits for its dial code. */
    private SignupActivity open(String region, String country) {
        // The answer must be set before the activity is created, since the lookup happens while
        // the screen opens.
        backend.setCountry(region, country);
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        // An empty dial code means the lookup has not yet been applied, and later assertions on
        // the region would race it.
        waitFor(() -> field(signup, R.string.generic_country_code).getText().length() > 0);
        return signup;
    }

    /** The view the user knows by its text or, for an input, its hint. */
    private static TextView field(SignupActivity signup, int text) {
        return find(signup.getWindow().getDecorView(), signup.getString(text));
    }

    /**
     * Searches depth first from the given view and returns the first TextView whose label matches,
     * or null if none does. Buttons are TextViews, so they are found by their text too.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An EditText is matched by its hint, because its text is whatever the user typed.
            CharSequence label = view instanceof EditText ? textView.getHint() : textView.getText();
            if (label != null && text.equals(label.toString())) return textView;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void fill(SignupActivity signup, String name, String email, String password, String phone) {
        field(signup, R.string.generic_username).setText(name);
        field(signup, R.string.generic_email).setText(email);
        field(signup, R.string.generic_password).setText(password);
        field(signup, R.string.generic_phone).setText(phone);
    }

    /**
     * Besides the message, the failing input must also hold focus.
     */
    private static void assertErrorOn(SignupActivity signup, int input, String error) {
        TextView view = field(signup, input);
        assertEquals(error, String.valueOf(view.getError()));
        assertTrue(view.isFocused());
    }

    @Test
    public void validationChecksNamePasswordEmailPhoneInOrderWithEachErrorOnItsInput() {
        SignupActivity signup = open("CN", "China");
        View submit = field(signup, R.string.signup_submit_btn);

        // Every field starts out invalid; each fix moves the error to the next field in the order
        // name, password, email, phone.
        fill(signup, "Ann", "not-an-email", "short", "");
        submit.performClick();
        assertErrorOn(signup, R.string.generic_username, "Please set your name with minimum 4 characters");

        field(signup, R.string.generic_username).setText("Anna Lee");
        submit.performClick();
        assertErrorOn(signup, R.string.generic_password, signup.getString(R.string.generic_error_password_length));

        field(signup, R.string.generic_password).setText("password1");
        submit.performClick();
        assertErrorOn(signup, R.string.generic_email, "Please Key in a proper email address");

        field(signup, R.string.generic_email).setText("signup-invalid@example.com");
        submit.performClick();
        assertErrorOn(signup, R.string.generic_phone, "Please key in your phone number");
    }

    @Test
    public void theDefaultRegionComesFromTheIpLookupElseChina() {
        assertEquals("+65", field(open("SG", "Singapore"), R.string.generic_country_code).getText().toString());
        // With no region and no country from the lookup, the dial code falls back to China's +86.
        assertEquals("+86", field(open(null, null), R.string.generic_country_code).getText().toString());
    }

    @Test
    public void theCountryPickerFiltersByNameOrDialCodeAndSetsTheRegion() {
        SignupActivity signup = open("CN", "China");
        field(signup, R.string.generic_country_code).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText search = dialog.findViewById(R.id.countrySearch);
        ListView list = dialog.findViewById(R.id.country_list);

        // The filter matches the country name regardless of case, or the dial code; each query
        // must narrow the list to Singapore alone.
        search.setText("SINGAP");
        waitFor(() -> list.getAdapter().getCount() == 1);
        search.setText("+65");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Singapore", ((RegionCountryCode) list.getAdapter().getItem(0)).getCountryName());

        // performItemClick needs a row view, so one is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor(() -> !dialog.isShowing());
        assertEquals("+65", field(signup, R.string.generic_country_code).getText().toString());
    }

    @Test
    public void aValidFormSignsUpWithTheE164PhoneRegionAndTypeThenFinishesWithOk() {
        SignupActivity signup = open("SG", "Singapore");
        // With the region set to SG, the phone "9123 4567" is stored as +6591234567: the space is
        // dropped and the dial code is prefixed.
        fill(signup, "Driver Dan", "signup-ok@example.com", "password1", "9123 4567");
        // Choosing the expert option is what makes user_type 1 in the payload checked below.
        field(signup, R.string.signup_expert_button).performClick();
        field(signup, R.string.signup_submit_btn).performClick();
        waitFor(signup::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        JsonNode sent = backend.byEmail("signup-ok@example.com");
        assertEquals("Driver Dan", sent.path("user_name").asText());
        assertEquals("+6591234567", sent.path("phone").asText());
        assertEquals("SG", sent.path("country_code").asText());
        assertEquals(1, sent.path("user_type").asInt());
        assertEquals(sent.path("uid").asText(), signup.session.getUser().getUid());
        assertTrue(signup.session.isLoggedIn());
    }

    @Test
    public void aServerErrorIsShownAndTheButtonComesBack() throws Exception {
        // Registering the email first makes the second signup fail on the server.
        signUp("signup-taken@example.com", "password1");
        SignupActivity signup = open("CN", "China");
        fill(signup, "Second User", "signup-taken@example.com", "password2", "13800138000");
        View submit = field(signup, R.string.signup_submit_btn);
        submit.performClick();
        // The submit button is disabled while the request is in flight and must be enabled again
        // once the error is shown.
        assertFalse(signup.getViewModel().submitEnabled.get());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("This email is already registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(submit.isEnabled());
        assertFalse(signup.isFinishing());
        assertFalse(signup.session.isLoggedIn());
    }

    @Test
    public void theNearbyLinkOpensItsPage() {
        SignupActivity signup = open("CN", "China");
        field(signup, R.string.signup_nearby_link).performClick();
        Intent page = shadowOf(signup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.app-site.example/nearby", page.getDataString());
    }
}
