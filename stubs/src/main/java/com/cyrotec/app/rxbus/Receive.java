package com.cyrotec.app.rxbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the event bus's receiver annotation (read by the generated binders). */
@Retention(RetentionPolicy.CLASS)
public @interface Receive {
    String[] tag();

    int thread() default 0;
}
