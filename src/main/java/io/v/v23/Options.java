package io.v.v23;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of a call or a client stub, by key.
 */
public final class Options {
    private final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Gives null both when key is absent and when null was stored under it.
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Class.cast passes null through and throws ClassCastException when the stored value is not of
     * type.
     */
    public <T> T get(String key, Class<T> type) {
        return type.cast(values.get(key));
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
