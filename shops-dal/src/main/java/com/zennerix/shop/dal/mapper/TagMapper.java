/*
 * MyBatis mapper for Tag that adds nothing to the inherited BaseMapper operations.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.dal.Tag;
import com.zennerix.shop.dal.base.BaseMapper;

public interface TagMapper extends BaseMapper<Tag> {

}
