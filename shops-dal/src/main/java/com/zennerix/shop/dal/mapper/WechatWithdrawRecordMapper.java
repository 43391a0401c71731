/*
 * MyBatis mapper that saves one record of a withdrawal to WeChat change and returns the
 * affected-row count.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.model.wechat.WechatWithdrawRecordDao;

public interface WechatWithdrawRecordMapper {

    /**
     * 保存提现到微信零钱记录
     *
     * @param wechatWithdrawRecordDao
     * @return
     */
    int save(WechatWithdrawRecordDao wechatWithdrawRecordDao);
}
