// Stand-in for the Vicrab error reporting SDK (com.vicrab.util.Nullable), which no registry serves.
package com.vicrab.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Vicrab nullability marker.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
