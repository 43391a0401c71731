/*
 * MyBatis mapper for Feedback that adds nothing to the inherited BaseMapper operations.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.dal.Feedback;
import com.zennerix.shop.dal.base.BaseMapper;

public interface FeedbackMapper extends BaseMapper<Feedback> {

}
