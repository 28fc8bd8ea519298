package com.cyrotec.app.mass;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the host's page-statistics annotation. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {
    String value() default "";

    String a() default "";

    String id() default "";

    String name() default "";
}
