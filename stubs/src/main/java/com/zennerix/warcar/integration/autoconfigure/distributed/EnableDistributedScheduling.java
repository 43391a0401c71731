// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.integration.autoconfigure.distributed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Stand-in for the maker's framework scheduling switch: turns on Spring scheduling in this one
 * program.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@EnableScheduling
public @interface EnableDistributedScheduling {
}
