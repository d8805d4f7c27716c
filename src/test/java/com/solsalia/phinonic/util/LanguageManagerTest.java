/*
 * Checks that the LanguageId header on backend requests follows Locale.getDefault at screen level.
 * openFeedback hosts FeedbackFragment, and languageSentBy submits a uniquely tagged comment, waits
 * for the backend to record it, and reads the header from the last request. Because
 * Locale.setDefault changes the whole JVM, the original locale is captured when the test is
 * constructed and restored after every test.
 */
package com.solsalia.phinonic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;

import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.binding.FragmentFeedbackBinding;
import com.solsalia.phinonic.china.app.R;
import com.solsalia.phinonic.ui.feedback.FeedbackFragment;
import com.solsalia.phinonic.ui.views.BaseFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

public class LanguageManagerTest extends AppTest {
    /**
     * Captured before any test changes the default, so restoreLocale can put it back and later
     * tests are not affected.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private ActivityController<BaseFragmentActivity> openFeedback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class)
                .putExtra("FRAGMENT_CLASS_NAME", FeedbackFragment.class.getName());
        ActivityController<BaseFragmentActivity> controller = Robolectric.buildActivity(BaseFragmentActivity.class, intent).setup();
        // Idling lets the fragment's posted setup work finish before the binding is used.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Sends a feedback from the screen and answers the LanguageId that the backend received. */
    private String languageSentBy(BaseFragmentActivity activity) {
        FragmentFeedbackBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(R.id.container).getView());
        // The random tag lets the wait match this submission rather than one left by an earlier
        // send in the same test.
        String comment = "language " + UUID.randomUUID();
        binding.commentInput.setText(comment);
        binding.submitButton.performClick();
        waitFor(() -> backend.feedbacks.stream().anyMatch(feedback -> feedback.path("comment").asText().equals(comment)));
        // lastHeaders is read after the matching feedback arrives, so it reflects the request that
        // carried this comment.
        return backend.lastHeaders.getFirst("LanguageId");
    }

    @Test
    public void eachScreenRecordsTheDeviceLanguageThatRequestsCarry() throws IOException {
        signIn("language-" + UUID.randomUUID() + "@example.com", "secret");
        Locale.setDefault(Locale.ENGLISH);
        // Each newly opened screen picks up the current default, so the header changes from en to
        // fr, and LanguageManager reports fr as well.
        assertEquals("en", languageSentBy(openFeedback().get()));

        Locale.setDefault(Locale.FRENCH);
        assertEquals("fr", languageSentBy(openFeedback().get()));
        assertEquals("fr", LanguageManager.getLanguageCode());
    }

    @Test
    public void aLanguageChangedByResumeRecreatesTheScreen() throws IOException {
        signIn("language-" + UUID.randomUUID() + "@example.com", "secret");
        Locale.setDefault(Locale.ENGLISH);
        ActivityController<BaseFragmentActivity> controller = openFeedback();
        BaseFragmentActivity first = controller.get();
        // With the locale unchanged, pausing and resuming must keep the same activity instance.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, controller.get());

        // After the default changes to German, resume must recreate the screen, and requests from
        // the new instance carry de.
        Locale.setDefault(Locale.GERMAN);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, controller.get());
        assertEquals("de", languageSentBy(controller.get()));
    }
}
