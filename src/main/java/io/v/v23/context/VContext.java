package io.v.v23.context;

/**
 * An immutable chain of values that a call carries; each withValue gives a new context.
 */
public class VContext {
    private final VContext parent;
    private final Object key;
    private final Object value;

    private VContext(VContext parent, Object key, Object value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    /**
     * A root context, holding no values.
     */
    public VContext() {
        this(null, null, null);
    }

    /**
     * Key must be non-null, because lookups call equals on it. A null value is stored and hides
     * any value the parents hold under that key.
     */
    public VContext withValue(Object key, Object value) {
        return new VContext(this, key, value);
    }

    /**
     * Gives the value last set under key in this context or its parents, or null.
     */
    public Object value(Object key) {
        // The walk starts here, so the nearest entry wins. It stops before the root, whose key is
        // null and is never compared.
        for (VContext ctx = this; ctx.parent != null; ctx = ctx.parent) {
            if (ctx.key.equals(key)) {
                return ctx.value;
            }
        }
        return null;
    }
}
