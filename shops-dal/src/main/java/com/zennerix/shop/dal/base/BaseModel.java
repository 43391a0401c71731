/*
 * Gives subclasses a toString that lists every field by reflection, prefixed with the short class
 * name.
 */
package com.zennerix.shop.dal.base;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 基础model
 */
public class BaseModel {

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
