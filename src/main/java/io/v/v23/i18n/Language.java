package io.v.v23.i18n;

/**
 * Gives the catalog of message formats that errors are read from.
 */
public final class Language {
    /**
     * One catalog is shared by all callers. Its ConcurrentHashMap lets threads set and look up
     * formats at once.
     */
    private static final Catalog DEFAULT_CATALOG = new Catalog();

    public static Catalog getDefaultCatalog() {
        return DEFAULT_CATALOG;
    }

    private Language() {}
}
