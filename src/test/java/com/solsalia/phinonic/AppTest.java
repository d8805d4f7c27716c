/*
 * Base class for Robolectric tests that start the app against a local backend replacement. Its
 * static block starts the backend, then sets the base URL property and the JVM HTTP proxy
 * properties before any app class reads them. The nested App class touches the backend field, so
 * creating the application first runs this class's static block. Helpers sign users up over HTTP,
 * save them in the app's session, and run the main looper until a condition holds.
 */
package com.solsalia.phinonic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import backend.Backend;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solsalia.phinonic.model.UserModel;
import com.solsalia.phinonic.util.PreferenceStore;
import com.solsalia.phinonic.util.UserSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that start the app: the backend replacement runs on 127.0.0.1, the app's base
 * URL points at it, and the IP lookup reaches it through the JVM's HTTP proxy settings. These are
 * set before the app's classes first load, so every test that starts the app extends this class.
 * Robolectric creates the application before it loads the test class, so the application is App,
 * which loads this class first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.App.class)
public abstract class AppTest {
    /**
     * One static backend serves every test class that extends this one, so its state, e.g.
     * lastHeaders, persists between tests.
     */
    protected static final Backend backend = new Backend();
    private static final String BASE_URL;

    static {
        try {
            // start returns the base URL that the app and signUp both call.
            BASE_URL = backend.start();
        } catch (IOException e) {
            // A failed start aborts class loading, so no test runs against a missing backend.
            throw new IllegalStateException(e);
        }
        System.setProperty("phinonic.baseUrl", BASE_URL);
        // Plain HTTP requests that honor the JVM proxy settings are sent through the backend's
        // port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    /** The app itself; loading it starts the backend and sets the properties above. */
    public static class App extends MyApplication {
        static {
            // Reading the static field forces AppTest to load, which starts the backend before
            // MyApplication runs.
            backend.port();
        }
    }

    /** FileProvider keeps each authority's folders in a static cache, and each test has new ones. */
    @Before
    public void forgetFileProviderFolders() throws ReflectiveOperationException {
        // Reflection reaches FileProvider's private static cache, which would otherwise keep
        // folders of an earlier test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Signs a new user up at the backend and keeps it in the app's session, as sign-in does. */
    protected UserModel signIn(String email, String password) throws IOException {
        UserModel user = signUp(email, password);
        keepInSession(user);
        return user;
    }

    /** Saves the user, token included, in the app's session store, as sign-in does. */
    protected static void keepInSession(UserModel user) {
        // A null BoxStoreHolder is passed; saveUser uses only the PreferenceStore.
        new UserSession(RuntimeEnvironment.getApplication(), new PreferenceStore(RuntimeEnvironment.getApplication()), null).saveUser(user);
    }

    /** Signs a new user up at the backend only. */
    protected UserModel signUp(String email, String password) throws IOException {
        String json = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"user_name\":\"Test User\","
                + "\"phone\":\"+8613800138000\",\"country_code\":\"CN\",\"user_type\":0}";
        // Proxy.NO_PROXY connects straight to the base URL, ignoring the proxy properties set
        // above.
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + "user/signup").openConnection(Proxy.NO_PROXY);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Unknown fields in the reply are ignored, so only the fields UserModel declares must
        // match.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The user is read from the reply's "data" field.
        return mapper.treeToValue(mapper.readTree(connection.getInputStream()).get("data"), UserModel.class);
    }

    /** Runs the main looper until the condition holds, while replies arrive from the backend. */
    protected static void waitFor(BooleanSupplier condition) {
        // The wait gives up after 10000 ms, i.e. 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the main-thread tasks already queued, such as callbacks for replies that
            // have arrived.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets the backend and io threads deliver replies before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One more idle after the loop runs any tasks queued when the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
