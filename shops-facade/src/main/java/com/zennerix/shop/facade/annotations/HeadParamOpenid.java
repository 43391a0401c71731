/*
 * Marker annotation for method parameters, kept at runtime so code reading it by reflection can
 * see it; it declares no members.
 */
package com.zennerix.shop.facade.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface HeadParamOpenid {
}
