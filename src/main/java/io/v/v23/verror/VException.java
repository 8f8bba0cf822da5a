package io.v.v23.verror;

import io.v.v23.context.VContext;
import io.v.v23.i18n.Language;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An error of a call, identified by the id it was registered under; its message is read from the
 * catalog in the error's language.
 */
public class VException extends Exception {
    /**
     * Kept at 1; changing it stops instances serialized under this value from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Group 1 is an optional ":" before the number, group 2 the number and group 3 an optional ":"
     * after it. With component "app", operation "get" and params {"x"}, "{1:}{2:} failed{:3}"
     * gives "app:get: failed: x".
     */
    private static final Pattern PARAM = Pattern.compile("\\{(:?)(\\d+)(:?)\\}");

    /**
     * What a caller may do when the error is returned.
     */
    public enum ActionCode {
        NO_RETRY
    }

    /**
     * An error id with its action, and the format it was registered with.
     */
    public static final class IDAction {
        private final String id;
        private final ActionCode action;
        private final String defaultFormat;

        private IDAction(String id, ActionCode action, String defaultFormat) {
            this.id = id;
            this.action = action;
            this.defaultFormat = defaultFormat;
        }

        public String getID() {
            return id;
        }

        public ActionCode getAction() {
            return action;
        }
    }

    public static IDAction register(String id, ActionCode action, String defaultFormat) {
        return new IDAction(id, action, defaultFormat);
    }

    private final String id;

    public VException(String msg) {
        super(msg);
        // An error built from a message alone carries an empty id.
        this.id = "";
    }

    public VException(VException e) {
        super(e.getMessage(), e);
        // Keeps the id of e and chains e as the cause.
        this.id = e.id;
    }

    public VException(IDAction idAction, VContext ctx, Object[] params, Type[] types) {
        // The context and types are not read; the message is formatted in "en" with empty
        // component and operation names.
        this(idAction, "en", "", "", params);
    }

    public VException(IDAction idAction, String language, String componentName, String opName,
                      Object... params) {
        super(format(idAction, language, componentName, opName, params));
        this.id = idAction.getID();
    }

    public String getID() {
        return id;
    }

    /**
     * Fills the format: {1} is the component, {2} the operation and {3} on the params; {N:} adds
     * ":" after a value that is not empty and {:N} adds ": " before it.
     */
    private static String format(IDAction idAction, String language, String componentName,
                                 String opName, Object[] params) {
        // A catalog entry for the language wins over the format given at registration.
        String format = Language.getDefaultCatalog().lookup(language, idAction.getID());
        if (format == null) {
            format = idAction.defaultFormat;
        }
        Matcher m = PARAM.matcher(format);
        StringBuffer result = new StringBuffer();
        while (m.find()) {
            int n = Integer.parseInt(m.group(2));
            Object value = n == 1 ? componentName : n == 2 ? opName
                    : n - 3 < params.length ? params[n - 3] : null;
            String text = value == null ? ""
                    : value instanceof Throwable ? ((Throwable) value).getMessage() : value.toString();
            // An empty value drops its separators too, so no stray ":" is left.
            if (!text.isEmpty()) {
                text = (m.group(1).isEmpty() ? "" : ": ") + text + m.group(3);
            }
            // Quoting keeps "$" and "\" in values literal instead of being read as group
            // references.
            m.appendReplacement(result, Matcher.quoteReplacement(text));
        }
        m.appendTail(result);
        // Trim removes the spaces left at either end when the leading or trailing values were
        // empty.
        return result.toString().trim();
    }
}
