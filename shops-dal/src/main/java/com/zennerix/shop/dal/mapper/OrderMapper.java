/*
 * MyBatis mapper for orders that writes and reads OrderDao rows, and filters and counts them with
 * the same OrderDto. It also totals sold goods per item and order amounts per user. The order
 * states for those totals arrive as Integer arrays, so each caller decides which status codes
 * count as sold. The names given in each @Param are the names the bound SQL statement uses, so
 * renaming one means changing that statement too.
 */
package com.zennerix.shop.dal.mapper;

import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.friend.vo.OpenidAndAmount;
import com.zennerix.shop.model.goods.vo.GoodsCount;
import com.zennerix.shop.model.order.dao.OrderDao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderMapper {

    /**
     * 保存订单
     * @param order
     * @return
     */
    int save(OrderDao order);

    int update(OrderDao order);

    /**
     * 更新订单状态为正常下单状态（参加过砍价下的订单）
     */
    Boolean update2NormalOrder(@Param("id") Long orderId, @Param("rebateConfig") RebateConfig rebateConfig);

    /**
     * Takes the same OrderDto as totalCount, so a list and its count can be built from one filter
     * object.
     */
    List<OrderDao> query(OrderDto orderDto);

    OrderDao findById(@Param(value = "id") Long orderId);

    /**
     * 删除未支付的订单
     */
    int deleteAbandonOrder(@Param(value = "date") Date date);

    /**
     * 根据商品ID进行统计 已经售出的订单数量
     * @param soldState 那几种状态才是已经售出的订单
     */
    List<GoodsCount> statisticsSoldGoodsNum(@Param(value = "soldState") Integer[] soldState);

    Long totalCount(OrderDto orderDto);

    /**
     * 根据openids,和状态统计下单总数
     *
     * @param openids 用户openid列表
     * @param soldState 统计的状态
     * @return
     */
    List<OpenidAndAmount> findUserOrderAmount(@Param(value = "openids") List<String> openids, @Param(value = "soldState") Integer[] soldState);

    /**
     * 查询用户最后的下单的时间
     *
     * @param openid
     * @return
     */
    Long lastGenerateOrder(@Param(value = "openid") String openid, @Param(value = "date") Date date);
}
