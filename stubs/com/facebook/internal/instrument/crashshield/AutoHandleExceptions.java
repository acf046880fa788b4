// Stand-in for the Facebook SDK: marker annotation for crash-shielded classes.
package com.facebook.internal.instrument.crashshield;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface AutoHandleExceptions {
}
