/*
 * Follows ContactService from start to stop. After sign-in, the main screen starts the service,
 * and the test creates it from that same intent. The test then checks four things: the service
 * registers one contacts observer however often it is started; a contact change is logged from a
 * thread named ServiceStartArguments; destroying it removes the observer; and destroying it ends
 * that thread. A Timber tree, planted for each test, records every logged line with its thread
 * name for these checks.
 */
package com.solsalia.phinonic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.solsalia.phinonic.AppTest;
import com.solsalia.phinonic.ui.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class ContactServiceTest extends AppTest {
    /** Each line logged through Timber, with the thread that logged it. */
    private final List<String> logged = new CopyOnWriteArrayList<>();
    /**
     * Runs on whichever thread logs, including the service's worker. That is why logged is a
     * CopyOnWriteArrayList: the test thread streams it while other threads append to it.
     */
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            logged.add(Thread.currentThread().getName() + ": " + message);
        }
    };

    @Before
    public void plant() {
        Timber.plant(tree);
    }

    /**
     * Uprooting after each test keeps this tree from collecting lines logged by later tests.
     */
    @After
    public void uproot() {
        Timber.uproot(tree);
    }

    @Test
    public void theMainScreenStartsItAndItWatchesTheContactsFromItsWorkerThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn("contacts@example.com", "password1");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, ContactService.class), started.getComponent());
        // getServiceInfo throws NameNotFoundException for an undeclared component, so this line
        // fails the test unless the manifest declares the service.
        app.getPackageManager().getServiceInfo(started.getComponent(), 0);
        // Start id 1 is the first start. The second start below uses id 2, as repeated starts of
        // one service get rising ids.
        ServiceController<ContactService> service = Robolectric.buildService(ContactService.class, started).create().startCommand(0, 1);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        waitFor(() -> !resolver.getContentObservers(ContactsContract.Contacts.CONTENT_URI).isEmpty());
        assertEquals("ContactWatchService Started", ShadowToast.getTextOfLatestToast());
        // a second start, as when the main screen opens again, keeps the one observer
        service.startCommand(0, 2);
        // A second toast shows that the second start has been handled before the observer count is
        // checked.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(1, resolver.getContentObservers(ContactsContract.Contacts.CONTENT_URI).size());

        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
        // Notifies a change at one contact's Uri below the Contacts Uri. The log lines are then
        // searched for this full Uri to show the observer saw it.
        app.getContentResolver().notifyChange(contact, null);
        waitFor(() -> logged.stream().anyMatch(line -> line.contains(contact.toString())));
        assertTrue(logged.stream().anyMatch(line -> line.startsWith("ServiceStartArguments: ") && line.contains(contact.toString())));

        service.destroy();
        // Polls until the observer is unregistered and no live thread named ServiceStartArguments
        // remains. Destroy must therefore end the worker thread as well as unregister.
        waitFor(() -> resolver.getContentObservers(ContactsContract.Contacts.CONTENT_URI).isEmpty()
                && Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals("ServiceStartArguments")));
    }
}
