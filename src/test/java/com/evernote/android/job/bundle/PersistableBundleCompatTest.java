/*
 * Tests PersistableBundleCompat: typed getters, copying, and saving to and restoring from a
 * string. filled puts an int, a long beyond int range and a string with XML special characters;
 * assertFilled checks those values and that reading a key as another type, or a missing key, gives
 * the default. Restoring text that does not parse must give an empty bundle and log one error
 * through JobCat.
 */
package com.evernote.android.job.bundle;

import static org.junit.Assert.assertEquals;

import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.util.JobLogger;
import com.solsalia.phinonic.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PersistableBundleCompatTest extends AppTest {

    private static PersistableBundleCompat filled() {
        PersistableBundleCompat bundle = new PersistableBundleCompat();
        bundle.putInt("count", 5);
        // 1L << 40 is 1099511627776, larger than any int, so it has to be kept as a long.
        bundle.putLong("time", 1L << 40);
        // Angle brackets, an ampersand and quotes check that saving and restoring keep special
        // characters intact.
        bundle.putString("name", "<Ann> & \"Bob\"");
        return bundle;
    }

    private static void assertFilled(PersistableBundleCompat bundle) {
        assertEquals(5, bundle.getInt("count", 0));
        assertEquals(1L << 40, bundle.getLong("time", 0));
        assertEquals("<Ann> & \"Bob\"", bundle.getString("name", null));
        // Each getter answers only for its own type: "count" holds an int, so reading it as a long
        // gives the default.
        assertEquals(-1, bundle.getLong("count", -1));
        assertEquals(-1, bundle.getInt("time", -1));
        assertEquals("none", bundle.getString("count", "none"));
        assertEquals(-1, bundle.getInt("missing", -1));
    }

    @Test
    public void gettersAnswerWhatWasPutAndTheDefaultForAnotherType() {
        PersistableBundleCompat bundle = filled();
        assertFilled(bundle);

        // Changing the copy must leave the original at 5, which shows the copy does not share its
        // values.
        PersistableBundleCompat copy = new PersistableBundleCompat(bundle);
        copy.putInt("count", 6);
        assertEquals(5, bundle.getInt("count", 0));
        assertEquals(6, copy.getInt("count", 0));
        assertEquals(1L << 40, copy.getLong("time", 0));
    }

    @Test
    public void savedValuesAreRestoredWithTheirTypes() {
        // The values must come back from saveToString and restoreFromString with their types, so
        // assertFilled passes again.
        assertFilled(PersistableBundleCompat.restoreFromString(filled().saveToString()));
    }

    @Test
    public void aStringThatDoesNotParseRestoresAnEmptyBundleAndIsLogged() {
        List<Throwable> logged = new ArrayList<>();
        // The logger keeps only the throwable, so the count shows exactly one logged error per
        // broken input.
        JobLogger logger = (priority, tag, message, t) -> logged.add(t);
        JobCat.addLogger(logger);
        try {
            // The three cases are text that is not XML, a map that is never closed, and an int
            // whose value is not a number.
            String[] broken = {"not xml", "<map><int name=\"count\" value=\"5\" />", "<map><int name=\"count\" value=\"five\" /></map>"};
            for (String value : broken) {
                assertEquals(-1, PersistableBundleCompat.restoreFromString(value).getInt("count", -1));
            }
            assertEquals(broken.length, logged.size());
        } finally {
            // The logger is removed even when an assertion fails, so it cannot collect errors from
            // later tests.
            JobCat.removeLogger(logger);
        }
    }
}
