/*
 * MyBatis mapper for BoosterRecord rows that adds lookups by bargain id and by helper openid to
 * the BaseMapper operations.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.dal.BoosterRecord;
import com.zennerix.shop.dal.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BoosterRecordMapper extends BaseMapper<BoosterRecord> {

    List<BoosterRecord> queryListByBoostId(@Param(value = "boostId") Long boostId);

    Integer countByBoostId(@Param(value = "boostId") Long boostId);

    /**
     * The argument is bound as booster, not openid.
     */
    Boolean existByOpenid(@Param(value = "booster") String booster);

}
