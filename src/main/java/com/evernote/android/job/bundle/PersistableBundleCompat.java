/*
 * Stores typed values in a string-keyed map and converts the whole map to and from an XML string
 * through XmlUtils. Each getter returns the stored value only when its runtime type matches
 * exactly; otherwise it returns the caller's default. On failure, saveToString logs and returns an
 * empty string, and restoreFromString logs and returns an empty bundle.
 */
package com.evernote.android.job.bundle;

import com.evernote.android.job.util.JobCat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Key-value bundle backed by a map, which can be written to and restored from an XML string.
 */
public final class PersistableBundleCompat {

    private static final JobCat logger = new JobCat("PersistableBundleCompat");

    private final Map<String, Object> values;

    public PersistableBundleCompat() {
        this(new HashMap<String, Object>());
    }

    public PersistableBundleCompat(PersistableBundleCompat persistableBundle) {
        // new HashMap copies the entries, so a later put on either bundle does not show up in the
        // other.
        this(new HashMap<>(persistableBundle.values));
    }

    /**
     * Takes ownership of the given map without copying it; restoreFromString hands it the freshly
     * parsed map this way.
     */
    private PersistableBundleCompat(Map<String, Object> values) {
        this.values = values;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        // The instanceof test also covers an absent key, where get returns null, and a type
        // mismatch. For example, a key written with putInt and read with getLong returns the
        // default, because an Integer is not a Long.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return defaultValue;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return defaultValue;
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        if (value instanceof Long) {
            return (Long) value;
        }
        return defaultValue;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return defaultValue;
    }

    public String saveToString() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            XmlUtils.writeMapXml(values, outputStream);
            // Encoded as UTF-8 to match the decoding in restoreFromString, so a saved string
            // restores to the same entries.
            return outputStream.toString("UTF-8");

        } catch (XmlPullParserException | IOException | Error e) {
            // Errors thrown while writing are caught along with the checked exceptions, and each
            // case ends in an empty string.
            logger.e(e);
            return "";

        } finally {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static PersistableBundleCompat restoreFromString(String value) {
        ByteArrayInputStream inputStream = null;

        try {
            inputStream = new ByteArrayInputStream(value.getBytes("UTF-8"));
            // If parsing fails, the catch blocks below fall back to a new empty bundle instead of
            // returning a partial one.
            return new PersistableBundleCompat(XmlUtils.readMapXml(inputStream));

        } catch (XmlPullParserException | IOException e) {
            logger.e(e);
            return new PersistableBundleCompat();

        } catch (VerifyError e) {
            // A VerifyError is handled separately from the parse exceptions but gets the same
            // fallback, a logged error and an empty bundle.
            logger.e(e);
            return new PersistableBundleCompat();

        } finally {
            // inputStream stays null if getBytes throws before assignment, so close is only
            // attempted on a stream that was created.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
