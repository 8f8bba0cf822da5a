package io.v.v23.vdl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class, field or union arm as generated from the VDL type or member it names; index gives
 * a member's position, -1 when it has none.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface GeneratedFromVdl {
    // Types reads name at run time through getAnnotation, which needs the RUNTIME retention.
    String name();

    int index() default -1;
}
