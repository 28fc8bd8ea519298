// Stand-in for the host's statistics page annotation (older package).
package com.cyrotec.app.stat.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {
    String value() default "";

    String a() default "";
}
