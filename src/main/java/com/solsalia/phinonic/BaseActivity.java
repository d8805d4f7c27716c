/*
 * Base activity that injects its dependencies, records the device language and reacts to app-wide
 * events. onCreate injects before super.onCreate, saves the current locale's language, then
 * subscribes to SerializableModel events on the EventBus; any such event clears the session and
 * sends the user to the login screen. onPostResume recreates the activity whenever the language
 * manager reports a change. The subscription lives in a CompositeDisposable that onDestroy clears,
 * and the dialog helpers do nothing once the activity is finishing.
 */
package com.solsalia.phinonic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.model2.SerializableModel;
import com.solsalia.phinonic.ui.login.LoginActivity;
import com.solsalia.phinonic.util.DialogHelper;
import com.solsalia.phinonic.util.EventBus;
import com.solsalia.phinonic.util.LanguageManager;
import com.solsalia.phinonic.util.SchedulerProvider;
import com.solsalia.phinonic.util.UserSession;

import java.util.Locale;

import javax.inject.Inject;

public class BaseActivity extends android.support.v7.app.AppCompatActivity implements dagger.android.support.HasSupportFragmentInjector {

    @Inject
    dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    public UserSession session;
    @Inject
    EventBus rxHelper;
    @Inject
    LanguageManager localeHelper;

    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the injected fields, including fragmentInjector, are
        // already set if fragments are restored during super.onCreate.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        localeHelper.saveLanguage(Locale.getDefault().getLanguage());
        observeLogoutEvents();
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    public void showMessage(String message) {
        showTitledDialog(null, message);
    }

    public void showTitledDialog(String title, String message) {
        showDialog(title, message, null);
    }

    // no dialog is shown once the activity is finishing
    public void showDialog(String title, String message, DialogHelper.ClickListener positiveAction) {
        if (!isFinishing()) {
            DialogHelper.showAlert(this, title, message, getString(android.R.string.ok), positiveAction);
        }
    }

    // logs the user out whenever a SerializableModel event is posted on the bus
    private void observeLogoutEvents() {
        // Delivered on the main thread because the handler starts an activity and finishes this
        // one. Errors go to Timber instead of crashing, and the subscription is added to
        // disposables so onDestroy ends it.
        disposables.add(rxHelper.observe(SerializableModel.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(model -> onLogout(model), timber.log.Timber::e));
    }

    private void onLogout(SerializableModel model) {
        logout();
    }

    public void logout() {
        session.clear();
        redirectToLogin();
    }

    /*
   * Redirect user to login screen and close this activity
   * */
    protected void redirectToLogin() {
        Intent mainIntent = new Intent(this, LoginActivity.class);
        // With CLEAR_TOP, an existing LoginActivity in the task has the activities above it
        // removed; finish then closes this activity either way.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    // check if we need to refresh the activity if the languages have changed
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The check runs on every resume, so a language change made on another screen takes effect
        // when the user returns here.
        if (localeHelper.updateLanguageIfChanged()) {
            recreateActivity();
        }
    }

    /*
    * Report the exception caused by no Activity being found to browse with
    * */
    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no browser app is installed, the user sees an error dialog and the exception is
            // also reported to Crashlytics.
            showTitledDialog(getString(R.string.generic_sorry_error_title)
                    , "Please install a webbrowser, No application can handle this request");
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    private void recreateActivity() {
        recreate();
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy stops logout events from reaching an activity that is
        // being torn down.
        disposables.clear();
        super.onDestroy();
    }
}
