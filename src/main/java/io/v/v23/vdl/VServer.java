package io.v.v23.vdl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the wrapper through which calls to a server interface are dispatched.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VServer {
    /**
     * RUNTIME retention keeps serverWrapper readable through reflection.
     */
    Class<?> serverWrapper();
}
