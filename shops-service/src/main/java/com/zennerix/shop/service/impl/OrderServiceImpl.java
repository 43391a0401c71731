/*
 * Creates local orders for promoted goods, pulls incremental order updates from the PDD order API
 * and applies them, and serves order search and sold-count queries. add() stores an order carrying
 * a snapshot of the rebate rates, checks free-order eligibility, then requests a promotion URL
 * whose custom parameter embeds the local order id. synchronizeOrder() pages through incremental
 * orders and passes each page to doDealOrderList(), which queues one task per order on the shared
 * pool. Each task takes a per-order distributed lock, compares a cached "modifyAt|status" version
 * in Redis, and on a change updates the order and detail rows and runs the profit interceptor
 * chain. find() may run a one-minute sync before querying, and the status/type helpers map between
 * query types and the configured status arrays.
 */
package com.zennerix.shop.service.impl;

import com.zennerix.shop.common.enums.OrderTypeEnum;
import com.zennerix.shop.common.exception.RedisConstants;
import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.exception.ShopsException;
import com.zennerix.shop.common.utils.CustomParameterUtils;
import com.zennerix.shop.dal.Boost;
import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.dal.mapper.BoostMapper;
import com.zennerix.shop.dal.mapper.OrderDetailMapper;
import com.zennerix.shop.dal.mapper.OrderMapper;
import com.zennerix.shop.dal.mapper.UserShareMapper;
import com.zennerix.shop.facade.model.common.Page;
import com.zennerix.shop.facade.model.order.OrderDto;
import com.zennerix.shop.facade.model.order.OrderSearchVo;
import com.zennerix.shop.facade.model.order.OrderVo;
import com.zennerix.shop.facade.model.order.PddOrderInfo;
import com.zennerix.shop.facade.model.order.PddOrderList;
import com.zennerix.shop.integration.ShopManagerIntegration;
import com.zennerix.shop.integration.config.PingduoduoConfig;
import com.zennerix.shop.integration.pdd.CommonGoodsPromotionUrlIntegration;
import com.zennerix.shop.integration.pdd.OrderIncrementGetIntegration;
import com.zennerix.shop.interceptors.profit.ProfitInterceptorChain;
import com.zennerix.shop.interceptors.profit.ProfitInterceptorInvocation;
import com.zennerix.shop.interceptors.profit.ProfitRequestModel;
import com.zennerix.shop.model.OrderType;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.goods.vo.GoodsCount;
import com.zennerix.shop.model.order.dao.OrderDao;
import com.zennerix.shop.model.order.dao.OrderDetailDao;
import com.zennerix.shop.model.user.dao.UserShareDao;
import com.zennerix.shop.service.OrderService;
import com.zennerix.shop.service.UserService;
import com.zennerix.shop.utils.DistributedLock;
import com.zennerix.shopmanager.facade.model.GoodsPoolDTO;
import com.zennerix.warcar.cache.Fetcher;
import com.zennerix.warcar.cache.Updater;
import com.zennerix.warcar.message.Message;
import com.zennerix.warcar.message.MessageSender;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class OrderServiceImpl implements OrderService {

    private static final Logger log = LoggerFactory.getLogger(OrderServiceImpl.class);

    /**
     * Separator inside the per-order version string kept in the Redis hash; modify time 12345 with
     * status 2 gives "12345|2".
     */
    private  static final  String SPLIT = "|";

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private OrderDetailMapper orderDetailMapper;

    @Autowired
    private Mapper mapper;

    @Autowired
    private CommonGoodsPromotionUrlIntegration commonGoodsPromotionUrlIntegration;

    @Autowired
    private OrderIncrementGetIntegration orderIncrementGetIntegration;

    @Autowired
    private ProfitInterceptorChain profitInterceptorChain;

    /**
     * Reads the last sync time and the per-order version strings that the updater below writes.
     */
    @Autowired
    @Qualifier("jedisFetcher")
    private Fetcher fetcher;

    @Autowired
    @Qualifier("jedisUpdater")
    protected Updater updater;

    @Autowired
    private MessageSender messageSender;

    @Autowired
    private PingduoduoConfig pingduoduoConfig;

    @Autowired
    private UserShareMapper userShareMapper;

    @Resource
    private ShopManagerIntegration shopManagerIntegration;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private BoostMapper boostMapper;

    @Resource
    private UserService userService;

    /**
     * Serialises the handling of a single order, keyed by its custom parameters, so two workers
     * never apply the same order at once.
     */
    @Autowired
    private DistributedLock distributedLock;


    /**
     * Core and maximum size are both eight times the processor count, and the queue is unbounded,
     * so submissions are never rejected. When every thread is busy, tasks wait in the queue. The
     * pool is shared by all sync calls.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors()*8,Runtime.getRuntime().availableProcessors()*8, 0L, TimeUnit.SECONDS,
        new LinkedBlockingDeque<>(),new ThreadFactoryBuilder().setNameFormat("order-deal-pool-%d").build());


    /**
     * The rebate rates are copied onto the order row at creation, and doInterceptor later reads
     * them back from that row. Profit is therefore computed with the rates in force when the order
     * was placed.
     */
    @Override
    public OrderVo add(OrderDto dto) {
        OrderDao order = new OrderDao();
        mapper.map(dto,order);
        RebateConfig rebateConfig = shopManagerIntegration.getRebateById(dto.getGoodsId());
        order.setParentRate(rebateConfig.getPre());
        order.setFinalPrice(rebateConfig.getFinalPrice());
        order.setShareRate(rebateConfig.getShare());
        order.setPurchaseRate(rebateConfig.getSelfPurchase());
        order.setGrandparentRate(rebateConfig.getPre2());
        GoodsPoolDTO goodsPoolDTO = shopManagerIntegration.getGoodsPoolById(ShopManagerIntegration.GoodsPoolType.FREE.getId());
        // An order is FREE exactly when its goods id appears in the FREE goods pool; otherwise it
        // is NORMAL.
        boolean contains = goodsPoolDTO.getGoodsIds().contains(dto.getGoodsId());
        order.setOrderType(contains ? OrderType.FREE: OrderType.NORMAL);
        // 0元购 判断用户是否还有免单机会 或者 好友助力是否成功
        if (order.getOrderType() == OrderType.FREE) {
            UserDao user = userService.getUserByOpenid(dto.getOpenid());
            Boost boost = boostMapper.findLeastByOpenid(dto.getOpenid());
            // Rejection needs both conditions: no free times left, and the latest boost is missing
            // or not in status S. Either a remaining free time or a successful boost lets the
            // order through.
            if (user.getAvailableFreeTimes() < 1 && (boost == null || boost.getStatus() != Boost.Status.S)) {
                throw new ShopsException(ResponseCodeType.HAS_NO_FREE_CHANCE);
            }
        }
        order.setCreateTime(new Date());
        // Share attribution is applied only for a positive share id. When the sharer's openid
        // equals the buyer's, ignoring case, both share fields are cleared so the buyer is never
        // recorded as their own sharer.
        if(null != dto.getShareId() && dto.getShareId() > 0){
            UserShareDao shareInfo = userShareMapper.findById(dto.getShareId());
            if(!StringUtils.equalsIgnoreCase(order.getOpenid(),shareInfo.getOpenid())){
                order.setShareId(shareInfo.getId());
                order.setShareOpenid(shareInfo.getOpenid());
            }else{
                order.setShareId(null);
                order.setShareOpenid(null);
            }
        }
        // Saved before the Redis key and the custom parameter are built, because both read
        // order.getId().
        orderMapper.save(order);

        // 如果是0元购的话 生成对应的key
        if (order.getOrderType() == OrderType.FREE) {
            String freeKey = String.format("MINIPROGRAM:HANDING:FREE:ORDER:%s", order.getId());
            // The marker holds "0" and expires after 7 days.
            stringRedisTemplate.opsForValue().set(freeKey, "0", 7, TimeUnit.DAYS);
        }

        // The custom parameter encodes the order id, share id and openid. During sync,
        // CustomParameterUtils.getOrderId reads the order id back from it to find this row.
        OrderVo orderVo = commonGoodsPromotionUrlIntegration.generate(dto.getGoodsId(),CustomParameterUtils.generateCustomParameter(order.getId(),dto.getShareId(),dto.getOpenid()));
        // 重试2次
        for(int i = 0 ;i < 2;i++){
            if (null == orderVo){
                orderVo = commonGoodsPromotionUrlIntegration.generate(dto.getGoodsId(),CustomParameterUtils.generateCustomParameter(order.getId(),dto.getShareId(),dto.getOpenid()));
            }
        }
        // On failure, a notification is sent and an empty OrderVo is returned. The caller still
        // gets openid, order id and goods id filled in below.
        if(null == orderVo){
            orderVo = new OrderVo();
            Message msg = new Message();
            msg.setContent("commonGoodsPromotionUrlIntegration.generate error 创建推广位出错 dto.getGoodsId() :" + order.getGoodsId() +" customParameter:"+CustomParameterUtils.generateCustomParameter(order.getId(),dto.getShareId(),dto.getOpenid()));
            messageSender.send2(msg);
        }
        orderVo.setOpenid(dto.getOpenid());
        orderVo.setOrderId(order.getId());
        orderVo.setGoodsId(order.getGoodsId());
        return orderVo;
    }

    @Override
    public void deleteAbandonOrder(Date date) {
        orderMapper.deleteAbandonOrder(date);
    }

    /**
     * Throttled to one run per wall-clock second. Last sync 12345678 ms and now 12345999 ms both
     * give second 12345, so the call returns at once. dto.getPageSize() must be positive, because
     * it is used as a divisor.
     */
    @Override
    public void synchronizeOrder(OrderDto dto) {
        // 判断过去一秒是否同步过
        Long lastSynTime = fetcher.fetch(RedisConstants.Order.getOrderIncrementSynTime(), Long.class);
        if (null != lastSynTime && lastSynTime / 1000  == System.currentTimeMillis() / 1000){
           return;
        }
        /**
         * 分页更新
         */
        PddOrderList orderListInfo = orderIncrementGetIntegration.getIncrementOrder(dto,true);
        if(orderListInfo != null){
            doDealOrderList(orderListInfo.getOrderList());
            Long totalCount = orderListInfo.getTotalCount();
            // Ceiling division; a total of 120 with page size 50 gives 3 pages, and a total of 0
            // gives 0 pages, so the loop is skipped.
            Long totalPage = totalCount % dto.getPageSize() == 0 ? totalCount / dto.getPageSize() :(totalCount / dto.getPageSize()) + 1;
            dto.setPageNum(totalPage.intValue());
            // Pages are walked from the last page down to 1. With 3 pages, pages 3 and then 2 are
            // fetched with the false flag, and page 1 is fetched again with the true flag. Orders
            // that repeat across fetches are skipped later by the version check.
            while (totalPage > 1 && dto.getPageNum() > 0) {
                if (dto.getPageNum() == 1) {
                    orderListInfo = orderIncrementGetIntegration.getIncrementOrder(dto, true);
                    if (null != orderListInfo) {
                        Long lastCount = orderListInfo.getTotalCount();
                        // If the total changed while paging, the page count is recomputed and
                        // pageNum is set one above it. After the decrement below, the walk
                        // restarts from the new last page.
                        if (!totalCount.equals(lastCount)) {
                            totalCount = lastCount;
                            totalPage = totalCount % dto.getPageSize() == 0 ? totalCount / dto.getPageSize() : (totalCount / dto.getPageSize()) + 1;
                            dto.setPageNum(totalPage.intValue() + 1);
                        }
                    }
                } else {
                    orderListInfo = orderIncrementGetIntegration.getIncrementOrder(dto, false);
                }
                if (null != orderListInfo) {
                    doDealOrderList(orderListInfo.getOrderList());
                }
                dto.setPageNum(dto.getPageNum() - 1);
            }
        }
        // Recorded once all pages have been submitted. doDealOrderList only queues tasks, so
        // workers may still be running. The time is also recorded when the first fetch returns
        // null.
        updater.update(RedisConstants.Order.getOrderIncrementSynTime(),System.currentTimeMillis());
    }

    @Override
    public Map<String, Integer> statisticsSoldGoodsNum(List<String> goodsId) {
        // 查询数据库
        Map<String, Integer> map = new HashMap<>();
        for (String id : goodsId) {
            map.put(id, 0);
        }
        List<GoodsCount> goodsCounts = orderMapper.statisticsSoldGoodsNum(pingduoduoConfig.getSold());

        for (GoodsCount count : goodsCounts) {
            map.put(count.getGoodsId(), count.getNum());
        }

        return map;
    }

    @Override
    public Page<OrderSearchVo> find(OrderDto dto) {
        Page page = new Page();
        // For "all", the returned null leaves the status filter unset; an unknown type yields an
        // empty array, which is set as an empty list.
        Integer[] orderStatuses = getOrderStatusByType(dto.getOrderType());
        if(null != orderStatuses){
            dto.setOrderStatuses(Lists.newArrayList(orderStatuses));
        }
        // 先判断1分钟内是否生成过新的订单,如果有则先同步一次订单
        Long lastGenCount = orderMapper.lastGenerateOrder(dto.getOpenid(), DateUtils.addMinutes(new Date(), -1));
        // A recent order for this openid triggers a sync over the last 60 seconds, in epoch
        // seconds, on page 1 with 50 per page. This runs before the count and the query so they
        // see the fresh statuses.
        if(lastGenCount > 0l) {
            OrderDto orderDto = new OrderDto();
            orderDto.setStartUpdateTime(System.currentTimeMillis()/1000 - 60);
            orderDto.setEndUpdateTime(System.currentTimeMillis()/1000 );
            orderDto.setPageSize(50);
            orderDto.setPageNum(1);
            synchronizeOrder(orderDto);
        }
        // Counted before the paging defaults are applied; the total does not depend on them.
        Long count = orderMapper.totalCount(dto);
        if(null == dto.getPageNum()){
            dto.setPageNum(1);
        }
        if(null == dto.getPageSize()){
            dto.setPageSize(10);
        }
        // 计算page_start
        dto.setPageStart((dto.getPageNum() - 1) * dto.getPageSize());
        List<OrderDao> list = orderMapper.query(dto);
        page.setList(transform(list));
        page.setTotal(count);
        return page;
    }

    private List<OrderSearchVo> transform(List<OrderDao> list){
        List<OrderSearchVo> rs = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(list)){
            for (OrderDao obj : list){
                OrderSearchVo vo = new OrderSearchVo();
                mapper.map(obj,vo);
                vo.setOrderId(obj.getId());
                vo.setOrderType(getTypeByOrderStatus(obj.getOrderStatus()));
                if(null != obj.getPromotionAmount() && null != obj.getPurchaseRate()){
                    // Percentage of the promotion amount; 500 at rate 30 gives 150.
                    vo.setRebateAmount(obj.getPromotionAmount() * obj.getPurchaseRate()/ 100);
                }
                if(obj.getPromotionAmount() != null && obj.getFinalPrice() != null){

                    // The Redis key must hold a numeric string, or Long.valueOf throws.
                    long maxAmount = Long.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:FREE:MAX:AMOUNT"));
                    // Per-unit order amount capped by the Redis maximum. 3000 over 2 units gives
                    // 1500, which a cap of 1000 lowers to 1000. A quantity of 0 makes the double
                    // division infinite, the cast gives Long.MAX_VALUE, and the cap applies.
                    long rebate = (long) (obj.getOrderAmount() * 1.0 / obj.getGoodsQuantity());
                    vo.setRebateAmount(rebate > maxAmount ? maxAmount : rebate);
                }
                rs.add(vo);
            }
        }
        return rs;
    }

    /**
     * Returns as soon as every order is queued; processing happens later on the pool threads.
     */
    private void doDealOrderList(List<PddOrderInfo> list){
        if(CollectionUtils.isNotEmpty(list)) {
            for (PddOrderInfo order : list) {
                poolExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        String requestId = UUID.randomUUID().toString();
                        // An order without custom parameters cannot be tied to a local order id,
                        // so it is dropped before any lock is taken.
                        if (null == order || StringUtils.isBlank(order.getCustomParameters())) {
                            return;
                        }
                        // 获取分布式锁
                        try {
                            // When the lock is held elsewhere, the order is skipped for this pass.
                            // Its cached version is not written, so a later pull of the same
                            // version processes it.
                            boolean success = distributedLock.tryGetDistributedLock(RedisConstants.Order.getOrderSyncLock(order.getCustomParameters()).generateKey(), requestId, 10000);
                            if (!success) {
                                return;
                            }
                            // A missing version means the order was never processed. Otherwise the
                            // order is reprocessed only when its modify time or status changed.
                            String updateTimeAndStatus = fetcher.hfetch(RedisConstants.Order.getOrderLastUpdatetimeAndStatus(), order.getOrderSn(), String.class);
                            if (null == updateTimeAndStatus) {
                                updateOrderInfo(order);
                                updateOrderDetailInfo(order);
                                // The cache is written only after the profit chain has run. If the
                                // chain throws, the exception is logged, and the same version is
                                // processed again on the next pull.
                                doInterceptor(order);
                                updater.hupdate(RedisConstants.Order.getOrderLastUpdatetimeAndStatus(), order.getOrderSn(), getOrderLastUpdatetimeAndStatus(order));
                            } else {
                                if (!updateTimeAndStatus.equals(getOrderLastUpdatetimeAndStatus(order))) {
                                    updateOrderInfo(order);
                                    updateOrderDetailInfo(order);
                                    doInterceptor(order);
                                    updater.hupdate(RedisConstants.Order.getOrderLastUpdatetimeAndStatus(), order.getOrderSn(), getOrderLastUpdatetimeAndStatus(order));
                                }
                            }
                        }catch (Exception e){
                            // Failures are contained per order and do not stop other tasks.
                            log.error("处理订单orderSn={}发生异常:",order.getOrderSn(), e);
                        }
                        finally {
                            // Released with the same requestId that was used to acquire the lock.
                            distributedLock.releaseDistributedLock(RedisConstants.Order.getOrderSyncLock(order.getCustomParameters()).generateKey(),requestId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Update-then-insert: the detail row shares the local order id, and an insert happens only
     * when the update matched no row. The per-order lock keeps this pair from racing.
     */
    private void updateOrderDetailInfo(PddOrderInfo order){
        Long orderId = CustomParameterUtils.getOrderId(order.getCustomParameters());
        OrderDetailDao detail = new OrderDetailDao();
        mapper.map(order,detail);
        detail.setId(orderId);
        int count = orderDetailMapper.update(detail);
        if(count == 0){
            insertOrderDetailInfo(order);
        }
    }

    /**
     * Rebuilds the RebateConfig from the rates stored on the order at creation, not from the
     * current shop manager config, and runs the profit chain with the PDD order and the stored
     * order.
     */
    public void doInterceptor(PddOrderInfo order) {
        Long orderId = CustomParameterUtils.getOrderId(order.getCustomParameters());
        ProfitRequestModel requestModel = new ProfitRequestModel();
        OrderDao orderDao = orderMapper.findById(orderId);
        requestModel.setPddOrderInfo(order);
        RebateConfig rebateConfig = new RebateConfig();
        rebateConfig.setPre(orderDao.getParentRate());
        rebateConfig.setPre2(orderDao.getGrandparentRate());
        rebateConfig.setSelfPurchase(orderDao.getPurchaseRate());
        rebateConfig.setShare(orderDao.getShareRate());
        rebateConfig.setFinalPrice(orderDao.getFinalPrice());
        requestModel.setRebateConfig(rebateConfig);
        requestModel.setOrderDao(orderDao);
        ProfitInterceptorInvocation invocation = new ProfitInterceptorInvocation();
        invocation.setRequestModel(requestModel);
        profitInterceptorChain.intercept(invocation);
    }

    /**
     * Called only when updateOrderDetailInfo finds no existing detail row for the order id.
     */
    private void insertOrderDetailInfo(PddOrderInfo order){
        Long orderId = CustomParameterUtils.getOrderId(order.getCustomParameters());
        OrderDetailDao detail = new OrderDetailDao();
        mapper.map(order,detail);
        detail.setId(orderId);
        orderDetailMapper.save(detail);
    }

    /**
     * Copies the PDD fields onto the local order chosen by the id decoded from the custom
     * parameters. If zero rows match, no local order has that id and an alert message is sent.
     */
    private void updateOrderInfo(PddOrderInfo order) {
        Long orderId = CustomParameterUtils.getOrderId(order.getCustomParameters());
        OrderDao orderDao = new OrderDao();
        mapper.map(order,orderDao);
        orderDao.setId(orderId);
        orderDao.setModifyTime(new Date());
        int count = orderMapper.update(orderDao);
        if(count == 0){
            Message msg = new Message();
            msg.setContent("virtual can  not be found customParameters :" + order.getCustomParameters());
            messageSender.send2(msg);
        }
    }

    /**
     * The version compared in doDealOrderList; either a new modify time or a new status changes
     * it.
     */
    private String getOrderLastUpdatetimeAndStatus(PddOrderInfo order){
        return  order.getOrderModifyAt() + SPLIT + order.getOrderStatus();
    }

    /**
     * Returns null for "all", meaning no status filter. An unrecognised type returns an empty
     * array.
     */
    public Integer[] getOrderStatusByType(String type){
        if("all".equals(type)){
            return null;
        }
        if(OrderTypeEnum.INVALID.getCode().equals(type)){
            return pingduoduoConfig.getInvalid();
        }
        if(OrderTypeEnum.CASHBACKED.getCode().equals(type)){
            return pingduoduoConfig.getCashbacked();
        }
        if(OrderTypeEnum.CASHBACKING.getCode().equals(type)){
            return pingduoduoConfig.getCashbacking();
        }
        return new Integer[0];
    }


    /**
     * Checks invalid, then cashbacking, then cashbacked, and the first match wins. A status found
     * in none of the arrays is reported as invalid.
     */
    public String getTypeByOrderStatus(Integer status){
        for (Integer s : pingduoduoConfig.getInvalid()) {
            if (status == s) {
                return OrderTypeEnum.INVALID.getCode();
            }
        }
        for (Integer s : pingduoduoConfig.getCashbacking()) {
            if (status == s) {
                return OrderTypeEnum.CASHBACKING.getCode();
            }
        }
        for (Integer s : pingduoduoConfig.getCashbacked()) {
            if (status == s) {
                return OrderTypeEnum.CASHBACKED.getCode();
            }
        }
        return OrderTypeEnum.INVALID.getCode();
    }
}
