package com.zennerix.shop.facade.model.order;

import com.zennerix.shop.facade.model.common.CommonDto;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 订单请求参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderDto extends CommonDto {

    /** 分享记录ID */
    private Long shareId;

    /** 查询类型：all、invalid、cashbacking、cashbacked */
    private String orderType;

    /** 订单状态过滤 */
    private List<Integer> orderStatuses;

    /** 增量开始时间（秒）；删除未支付订单时为截止时间 */
    private Long startUpdateTime;

    /** 增量结束时间（秒） */
    private Long endUpdateTime;
}
