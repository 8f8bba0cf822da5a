package io.v.v23.i18n;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Message formats by language and message id.
 */
public final class Catalog {
    private final ConcurrentMap<String, String> formats = new ConcurrentHashMap<String, String>();

    /**
     * Sets the format for lang and for its base language ("en" for "en-US").
     */
    public void setWithBase(String lang, String id, String format) {
        // Keys join language and id with a space. For example, "en-US" and "E1" gives "en-US E1",
        // and the second put adds "en E1".
        formats.put(lang + " " + id, format);
        // Setting "en-GB" after "en-US" for the same id replaces the shared "en" entry. For a
        // plain "en", both puts write the same key.
        formats.put(base(lang) + " " + id, format);
    }

    /**
     * Gives the format for lang, else for its base language, else null.
     */
    public String lookup(String lang, String id) {
        String format = formats.get(lang + " " + id);
        return format != null ? format : formats.get(base(lang) + " " + id);
    }

    private static String base(String lang) {
        // Only the text before the first dash is kept: "zh-Hant-TW" gives "zh". lang must be
        // non-null.
        int dash = lang.indexOf('-');
        return dash < 0 ? lang : lang.substring(0, dash);
    }
}
