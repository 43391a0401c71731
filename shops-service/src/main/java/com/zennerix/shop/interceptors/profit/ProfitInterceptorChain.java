/*
 * Turns one synchronized external order into profit rows for up to four earners and rebuilds their
 * wallet caches. intercept first consumes a free chance for a sold free-type order, which may
 * downgrade it and swap the rebate config, then resolves parent and grandparent through
 * UserService and calls profit once per type. Rows are keyed by order id and type, so a repeated
 * sync only updates the status.
 */
package com.zennerix.shop.interceptors.profit;

import com.zennerix.shop.dal.Boost;
import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.dal.mapper.BoostMapper;
import com.zennerix.shop.dal.mapper.OrderMapper;
import com.zennerix.shop.dal.mapper.UserProfitMapper;
import com.zennerix.shop.facade.model.order.PddOrderInfo;
import com.zennerix.shop.integration.ShopManagerIntegration;
import com.zennerix.shop.integration.config.PingduoduoConfig;
import com.zennerix.shop.model.OrderType;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.order.dao.OrderDao;
import com.zennerix.shop.model.profit.dao.UserProfitDao;
import com.zennerix.shop.service.UserService;
import com.zennerix.shop.service.WalletService;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 订单同步后的收益处理：0元购免单机会的扣减、购买人/分享人/邀请人/邀请人的邀请人的收益、收益人的钱包缓存
 */
@Component
public class ProfitInterceptorChain {

    public static final String PURCHASE = "PURCHASE";
    public static final String SHARE = "SHARE";
    public static final String PARENT = "PARENT";
    public static final String GRANDPARENT = "GRANDPARENT";

    @Resource
    private UserProfitMapper userProfitMapper;

    @Resource
    private OrderMapper orderMapper;

    @Resource
    private BoostMapper boostMapper;

    @Resource
    private UserService userService;

    @Resource
    private WalletService walletService;

    @Resource
    private PingduoduoConfig pingduoduoConfig;

    @Resource
    private ShopManagerIntegration shopManagerIntegration;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    public void intercept(ProfitInterceptorInvocation invocation) {
        ProfitRequestModel model = invocation.getRequestModel();
        OrderDao order = model.getOrderDao();
        PddOrderInfo pddOrder = model.getPddOrderInfo();
        RebateConfig rate = model.getRebateConfig();
        UserDao buyer = userService.getUserByOpenid(order.getOpenid());
        // Only free orders in a configured sold status consume a chance; any other status keeps
        // the config from the request model.
        if (order.getOrderType() == OrderType.FREE && isSold(pddOrder.getOrderStatus())) {
            rate = useFreeChance(order, rate, buyer);
        }
        // A missing promotion amount counts as 0, so every percentage profit is 0 while the free
        // rebate still applies.
        long promotionAmount = pddOrder.getPromotionAmount() == null ? 0L : pddOrder.getPromotionAmount();
        String parent = buyer == null ? null : buyer.getParentOpenid();
        UserDao parentUser = StringUtils.isBlank(parent) ? null : userService.getUserByOpenid(parent);
        String grandparent = parentUser == null ? null : parentUser.getParentOpenid();

        // Duplicates collapse, so a buyer who is also the sharer gets one cache rebuild, in
        // first-seen order.
        Set<String> earners = new LinkedHashSet<>();
        // A non-null finalPrice selects the capped unit-price refund; a downgraded order gets a
        // config with finalPrice null, so it falls to selfPurchase percent.
        long purchase = rate.getFinalPrice() != null ? freeRebate(pddOrder) : percent(promotionAmount, rate.getSelfPurchase());
        profit(earners, order, pddOrder, parent, order.getOpenid(), PURCHASE, purchase);
        profit(earners, order, pddOrder, parent, order.getShareOpenid(), SHARE, percent(promotionAmount, rate.getShare()));
        profit(earners, order, pddOrder, parent, parent, PARENT, percent(promotionAmount, rate.getPre()));
        profit(earners, order, pddOrder, parent, grandparent, GRANDPARENT, percent(promotionAmount, rate.getPre2()));
        for (String earner : earners) {
            walletService.cacheProfit(earner);
        }
    }

    /**
     * 已付款的0元购订单用掉一次免单机会：先用可用次数，再用已完成的助力；都没有时转为普通订单
     */
    private RebateConfig useFreeChance(OrderDao order, RebateConfig rate, UserDao user) {
        // getAndSet returns the old value, so only the first caller finding exactly "0" proceeds
        // and later syncs see "1"; a missing key returns null and also skips.
        String key = String.format("MINIPROGRAM:HANDING:FREE:ORDER:%s", order.getId());
        if (!"0".equals(stringRedisTemplate.opsForValue().getAndSet(key, "1"))) {
            return rate;
        }
        Boost boost = boostMapper.findLeastByOpenid(order.getOpenid());
        UserDao update = new UserDao();
        update.setOpenid(order.getOpenid());
        // E.g. available 2 becomes 1 and freeTimes 0 becomes 1; with 0 available and a boost in
        // status S, the boost is moved to used and freeTimes still rises by one.
        if (user.getAvailableFreeTimes() >= 1) {
            update.setAvailableFreeTimes(user.getAvailableFreeTimes() - 1);
        } else if (boost != null && boost.getStatus() == Boost.Status.S) {
            boostMapper.push2UsedByOpenid(order.getOpenid());
        } else {
            // Downgrade path: finalPrice is cleared so intercept pays percentages, the stored and
            // in-memory order become NORMAL, and no counter changes.
            RebateConfig normal = shopManagerIntegration.getRebateById(order.getGoodsId());
            normal.setFinalPrice(null);
            orderMapper.update2NormalOrder(order.getId(), normal);
            order.setOrderType(OrderType.NORMAL);
            return normal;
        }
        update.setFreeTimes(user.getFreeTimes() + 1);
        userService.updateByOpenid(update);
        return rate;
    }

    /** 0元购返还：单价，不超过 MINIPROGRAM:FREE:MAX:AMOUNT */
    private long freeRebate(PddOrderInfo pddOrder) {
        // Unit price = orderAmount / goodsQuantity, truncated: 2999 over 2 items gives 1499, and
        // with a cap of 1000 the rebate is 1000.
        long maxAmount = Long.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:FREE:MAX:AMOUNT"));
        long rebate = (long) (pddOrder.getOrderAmount() * 1.0 / pddOrder.getGoodsQuantity());
        return rebate > maxAmount ? maxAmount : rebate;
    }

    /**
     * Truncating percentage: amount 1234 at rate 15 gives 18510 / 100 = 185; a null rate gives 0.
     */
    private static long percent(long amount, Integer rate) {
        return rate == null ? 0L : amount * rate / 100;
    }

    /**
     * Inserts one earner's row, or only refreshes the order status when a row for this order and
     * type exists, keeping its amount and earner; a blank openid writes nothing and is not cached.
     */
    private void profit(Set<String> earners, OrderDao order, PddOrderInfo pddOrder, String parent,
                        String openid, String type, long amount) {
        if (StringUtils.isBlank(openid)) {
            return;
        }
        if (userProfitMapper.findByOrderIdAndType(order.getId(), type) == null) {
            UserProfitDao dao = new UserProfitDao();
            dao.setOpenid(openid);
            dao.setOrderParentOpenid(parent);
            dao.setProfitType(type);
            dao.setProfitAmount(amount);
            dao.setOrderId(order.getId());
            dao.setOrderSn(pddOrder.getOrderSn());
            dao.setOrderOwnerOpenid(order.getOpenid());
            dao.setGoodsId(order.getGoodsId());
            dao.setOrderStatus(pddOrder.getOrderStatus());
            dao.setCreateTime(new Date());
            userProfitMapper.save(dao);
        } else {
            userProfitMapper.updateStatusByOrderIdAndType(order.getId(), pddOrder.getOrderStatus(), type);
        }
        earners.add(openid);
    }

    private boolean isSold(Integer status) {
        return Arrays.asList(pingduoduoConfig.getSold()).contains(status);
    }
}
