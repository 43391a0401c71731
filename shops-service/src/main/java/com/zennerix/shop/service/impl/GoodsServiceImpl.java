/*
 * Builds goods pages, details, search results, theme lists and pool views by fetching goods from
 * PddGoodsIntegration and pool membership and rebate configs from ShopManagerIntegration. Every
 * path then turns each item into a view object through trans2Vo, which works out the post-coupon
 * price, the rebate amount and, when a free pool is passed, a FREE or NORMAL type. getList puts
 * the TOP pool's goods ahead of search results and shifts search page numbers to account for the
 * slots the pool used. Detail views also get 16 consecutive pop entries from a Redis list, which
 * is refilled from a classpath file when it runs short.
 */
package com.zennerix.shop.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.exception.ShopsException;
import com.zennerix.shop.common.utils.CalculateUtils;
import com.zennerix.shop.facade.model.common.Page;
import com.zennerix.shop.facade.model.goods.GoodsDetailVo;
import com.zennerix.shop.facade.model.goods.GoodsPoolVO;
import com.zennerix.shop.facade.model.goods.GoodsQueryRo;
import com.zennerix.shop.facade.model.goods.GoodsVo;
import com.zennerix.shop.facade.model.goods.ThemeGoodsVo;
import com.zennerix.shop.integration.ShopManagerIntegration;
import com.zennerix.shop.integration.pdd.PddGoodsIntegration;
import com.zennerix.shop.model.OrderType;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.goods.vo.Good;
import com.zennerix.shop.model.goods.vo.GoodDetail;
import com.zennerix.shop.model.goods.vo.GoodsList;
import com.zennerix.shop.service.GoodsService;
import com.zennerix.shopmanager.facade.model.GoodsPoolDTO;
import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class GoodsServiceImpl implements GoodsService {
    private static final Logger log = LoggerFactory.getLogger(GoodsServiceImpl.class);
    /**
     * Source of goods lists by query or by id, single-goods details and theme goods.
     */
    @Resource
    private PddGoodsIntegration pddGoodsIntegration;

    /**
     * Holds the cap for final-price rebates and the pop list read by getPops.
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Converts a GoodsVo into a GoodsDetailVo by copying its fields.
     */
    @Resource
    private Mapper mapper;

    /**
     * Supplies goods pools (FREE, TOP or by id) and rebate configs keyed by goods id string.
     */
    @Resource
    private ShopManagerIntegration shopManagerIntegration;

    @Override
    public Page<GoodsVo> getList(GoodsQueryRo goodsQueryRo) {
        final Page<GoodsVo> page = new Page<>();
        page.setPageSize(goodsQueryRo.getPageSize());
        page.setPageNum(goodsQueryRo.getPageNum());
        List<Good> cacheGoods = new ArrayList<>();
        List<String> queryGoodsIds = Lists.newArrayList();
        List<String> goodsIdList = new ArrayList<>();
        // The FREE pool only decides each item's type; a missing pool leaves every item NORMAL.
        final GoodsPoolDTO goodsPoolDTO = shopManagerIntegration.getGoodsPoolById(ShopManagerIntegration.GoodsPoolType.FREE.getId());
        final List<String> freeGoodsIds = goodsPoolDTO == null ? Lists.newArrayList() : goodsPoolDTO.getGoodsIds();

        long size = 0;
        // Only untagged queries mix in the TOP pool; with a tag, size stays 0 and the method
        // passes search pages straight through.
        if (goodsQueryRo.getTagId() == null) {
            final GoodsPoolDTO topGoodsPool = shopManagerIntegration.getGoodsPoolById(ShopManagerIntegration.GoodsPoolType.TOP.getId());
            goodsIdList = (topGoodsPool == null) ? Lists.newArrayList() : topGoodsPool.getGoodsIds();
            size = goodsIdList.size();
        }
        // Index of this page's first item across the combined list, e.g. page 3 of size 10 starts
        // at 20.
        long startIndex = (goodsQueryRo.getPageNum() - 1) * goodsQueryRo.getPageSize();
        // True when this page starts inside the pool, e.g. pool size 25 and start 20 gives 25 - 21
        // >= 0.
        if (size - (startIndex + 1) >= 0) {
            long exceptEndIndex = startIndex + goodsQueryRo.getPageSize();
            // A page that ends at or before the last pool item is filled wholly from the pool.
            final boolean enough = exceptEndIndex <= size;
            // With pool 25, page 3, size 10: exceptEndIndex 30 > 25, so only pool items 20..24 are
            // taken and search results fill the rest.
            queryGoodsIds = goodsIdList.subList(
                    (int) startIndex,
                    enough ?
                            (int) exceptEndIndex : (int) size
                    );
            cacheGoods = pddGoodsIntegration.queryGoodsList(queryGoodsIds);
            if (enough){
                final Map<String, RebateConfig> rebateConfigs = shopManagerIntegration.getRebateByIds(queryGoodsIds);
                // The reported total is the pool size plus one page, e.g. 25 + 10 = 35, not the
                // search count.
                page.setTotal(size + goodsQueryRo.getPageSize());
                page.setList(cacheGoods.stream().map(good -> trans2Vo(good, freeGoodsIds, rebateConfigs))
                        .collect(Collectors.toList()));
                return page;
            }
        }
        // remain is how many pool items sit on the last page that holds pool items, and offsetPage
        // is how many pages the pool fills whole. With pool 25 and size 10, remain = 5 and
        // offsetPage = 2.
        int remain = (int) (size % goodsQueryRo.getPageSize());
        long offsetPage = size / goodsQueryRo.getPageSize();
        long pageNum = goodsQueryRo.getPageNum();
        // This changes the caller's query object; e.g. page 4 becomes search page 2 and page 3
        // becomes search page 1.
        goodsQueryRo.setPageNum((int) (pageNum - offsetPage));
        final ArrayList<Good> result = new ArrayList<>(goodsQueryRo.getPageSize());
        // This runs only when no pool items filled this page. The previous search page's items past
        // its first pageSize - remain then fill the slots the pool took from earlier pages.
        if (cacheGoods.isEmpty() && goodsQueryRo.getPageNum() > 1) {
            // Page 4 with pool 25: search page 1 is fetched and its items 5..9 are kept, since its
            // items 0..4 already went onto page 3.
            goodsQueryRo.setPageNum(goodsQueryRo.getPageNum() - 1);
            List<Good> goods = pddGoodsIntegration.queryGoodsList(goodsQueryRo).getGoodsList();
            if (goods != null) {
                result.addAll(goods.subList(Math.min(goods.size(), goodsQueryRo.getPageSize() - remain), goods.size()));
            }
            // Restores the shifted page number before the main search call below.
            goodsQueryRo.setPageNum(goodsQueryRo.getPageNum() + 1);
        }
        final GoodsList.GoodsSearchResponse response = pddGoodsIntegration.queryGoodsList(goodsQueryRo);
        List<Good> goods = response.getGoodsList();
        if (goods != null && !goods.isEmpty()) {
            // Takes only pageSize - remain items, e.g. 5 on both pages 3 and 4 of the example, so
            // each page holds 10 in total.
            result.addAll(goods.subList(0, Math.min(goods.size(), goodsQueryRo.getPageSize() - remain)));
        }

        List<String> resultIds = Lists.newArrayList();
        resultIds.addAll(queryGoodsIds);
        // Pool ids and search ids go into one rebate lookup.
        resultIds.addAll(result.stream().map(good -> good.getGoodsId().toString()).collect(Collectors.toList()));
        final Map<String, RebateConfig> rebateConfigs = shopManagerIntegration.getRebateByIds(resultIds);
        final List<GoodsVo> vos = new ArrayList<>(cacheGoods.size() + result.size());
        for (Good cacheGood : cacheGoods) {
            vos.add(trans2Vo(cacheGood, freeGoodsIds, rebateConfigs));
        }
        for (Good good : result) {
            // Search results that are also TOP pool goods are dropped, so a goods item never
            // appears both as a pool item and as a search item. This can leave the page shorter
            // than pageSize.
            if (!goodsIdList.contains(good.getGoodsId().toString())){
                vos.add(trans2Vo(good, freeGoodsIds, rebateConfigs));
            }
        }
        // The total here is the search count only, without the pool size.
        page.setTotal((long) response.getTotalCount());
        page.setList(vos);
        return page;
    }

    @Override
    public GoodsDetailVo getDetail(String goodId) {
        // A null id is rejected as an illegal parameter before any remote call.
        if (goodId == null) {
            throw new ShopsException(ResponseCodeType.PARAM_ILLEGAL);
        }
        GoodDetail goodDetail = pddGoodsIntegration.queryGoodDetail(goodId);
        // An id with no detail gives null, not an exception.
        if (goodDetail == null) {
            return null;
        }
        final GoodsPoolDTO goodsPoolDTO = shopManagerIntegration.getGoodsPoolById(ShopManagerIntegration.GoodsPoolType.FREE.getId());
        final List<String> freeGoodsIds = goodsPoolDTO == null ? Lists.newArrayList() : goodsPoolDTO.getGoodsIds();
        final Map<String, RebateConfig> rebateConfigs =
                shopManagerIntegration.getRebateByIds(Lists.newArrayList(goodId));
        // trans2Vo returns a GoodsDetailVo for a GoodDetail only once a rebate config exists for the
        // id; without one, its plain GoodsVo is mapped to a detail.
        final GoodsVo goodsVo = trans2Vo(goodDetail, freeGoodsIds, rebateConfigs);
        final GoodsDetailVo goodDetailVo = goodsVo instanceof GoodsDetailVo ? (GoodsDetailVo) goodsVo : mapper.map(goodsVo, GoodsDetailVo.class);
        // Pops are added to every detail returned.
        goodDetailVo.setPops(getPops());
        return goodDetailVo;
    }

    @Override
    public Page<GoodsVo> search(GoodsQueryRo goodsQueryRo) {
        final GoodsList.GoodsSearchResponse response = pddGoodsIntegration.queryGoodsList(goodsQueryRo);
        // An empty or missing result list returns null, not an empty page.
        if (response.getGoodsList() == null || response.getGoodsList().isEmpty()) {
            return null;
        }
        final GoodsPoolDTO goodsPoolDTO = shopManagerIntegration.getGoodsPoolById(ShopManagerIntegration.GoodsPoolType.FREE.getId());
        final List<String> freeGoodsIds = goodsPoolDTO == null ? Lists.newArrayList() : goodsPoolDTO.getGoodsIds();
        final List<String> goodsIds = response.getGoodsList().stream().map(good -> good.getGoodsId().toString())
                .collect(Collectors.toList());
        // One rebate lookup covers the whole result page.
        final Map<String, RebateConfig> rebateConfigs = shopManagerIntegration.getRebateByIds(Lists.newArrayList(goodsIds));
        final List<GoodsVo> list = response.getGoodsList().stream()
                .map(good -> trans2Vo(good, freeGoodsIds, rebateConfigs))
                .collect(Collectors.toList());
        // The page number and size echo the request; the total comes from the search response.
        return new Page<>(list, goodsQueryRo.getPageNum(), goodsQueryRo.getPageSize(), (long) response.getTotalCount());
    }


    @Override
    public GoodsVo trans2Vo(Good good, List<String> freeGoodsIds, Map<String, RebateConfig> rebateConfigs) {
        // Basic fields are always set; the rebate, type and detail fields depend on the checks
        // below.
        final GoodsVo goodsVo = new GoodsVo();
        goodsVo.setGoodsId(good.getGoodsId().toString());
        goodsVo.setGoodsName(good.getGoodsName());
        goodsVo.setGoodsThumbnailUrl(good.getGoodsThumbnailUrl());
        // Price after coupon, e.g. minimum group price 5000 less coupon 1000 gives 4000.
        long price = good.getMinGroupPrice() - good.getCouponDiscount();
        goodsVo.setPrice(price);
        // reappearance is price times promotion rate divided by 1000, e.g. 4000 * 200 / 1000 =
        // 800.
        Double reappearance = CalculateUtils.divide(price * good.getPromotionRate(), 1000L).doubleValue();
        goodsVo.setCouponDiscount(good.getCouponDiscount());
        goodsVo.setSoldQuantity(good.getSoldQuantity());
        // Without a config map, no rebate or type is set, and a GoodDetail still comes back as a
        // plain GoodsVo.
        if (rebateConfigs == null) {
            return goodsVo;
        }
        final RebateConfig rebateConfigRate = rebateConfigs.get(good.getGoodsId().toString());
        // A missing config for this id logs an error and returns the basic view, with no type or
        // detail fields.
        if (rebateConfigRate == null){
            log.error("返佣返利配置为空");
            return goodsVo;
        }
        // The self-purchase percent wins over the final price when both are set, e.g. 800 * 50 /
        // 100 = 400.
        if (rebateConfigRate.getSelfPurchase() != null) {
            goodsVo.setReappearance(
                    CalculateUtils.divide(reappearance * (rebateConfigRate.getSelfPurchase()), 100L).longValue()
            );
        } else if (rebateConfigRate.getFinalPrice() != null) {
            // Rebate brings the price down to the configured final price, e.g. 4000 - 1000 = 3000,
            // capped by the Redis maximum.
            long rebateAmount = price - rebateConfigRate.getFinalPrice();
            // Long.valueOf throws NumberFormatException if this key is absent or not numeric.
            final Long maxAmount = Long.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:FREE:MAX:AMOUNT"));
            goodsVo.setReappearance(rebateAmount > maxAmount ? maxAmount : rebateAmount);

        }
        // Theme and pool views pass null here, so their items carry no type.
        if (freeGoodsIds != null) {
            final String type = freeGoodsIds.contains(good.getGoodsId() + "") ? OrderType.FREE.name() : OrderType.NORMAL.name();
            goodsVo.setType(type);
        }
        // 判断是否是单品信息
        if (good instanceof GoodDetail) {
            // The detail view starts as a copy of the fields set so far.
            final GoodsDetailVo goodDetailVo = mapper.map(goodsVo, GoodsDetailVo.class);
            // Share award is reappearance times the share percent over 100, e.g. 800 * 10 / 100 =
            // 80.
            goodDetailVo.setShareAward(CalculateUtils.divide(reappearance * (rebateConfigRate.getShare()), 100L).longValue());
            goodDetailVo.setGoodsGalleryUrls(good.getGoodsGalleryUrls());
            goodDetailVo.setGoodsDesc(good.getGoodsDesc());
            if (good.getCouponStartTime() != null) {
                // Coupon times are epoch seconds read at UTC+8 and shown as dates like 2024.01.31.
                final LocalDateTime startTime = LocalDateTime.ofEpochSecond(good.getCouponStartTime(), 0, ZoneOffset.ofHours(8));
                goodDetailVo.setCouponStartTime(startTime.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
            }
            if (good.getCouponEndTime() != null) {
                final LocalDateTime endTime = LocalDateTime.ofEpochSecond(good.getCouponEndTime(), 0, ZoneOffset.ofHours(8));
                goodDetailVo.setCouponEndTime(endTime.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
            }
            return goodDetailVo;
        }
        return goodsVo;
    }

    @Override
    public ThemeGoodsVo getThemeGoodsList(Long goodsPoolId) {
        // A missing pool is logged and turned into a system error.
        final GoodsPoolDTO goodsPoolDTO = shopManagerIntegration.getGoodsPoolById(goodsPoolId);
        if (goodsPoolDTO == null) {
            log.error("查询商品池id={}返回null", goodsPoolId);
            throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
        }
        final ThemeGoodsVo themeGoodsVo = new ThemeGoodsVo();
        themeGoodsVo.setColor(goodsPoolDTO.getColor());
        themeGoodsVo.setImage(goodsPoolDTO.getImage());
        themeGoodsVo.setName(goodsPoolDTO.getName());
        // Color, image and name are set before this check, but the method throws, so they are
        // never returned.
        if (goodsPoolDTO.getOtherId() == null) {
            log.error("商品池id={}的主题商品id为空", goodsPoolId);
            throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
        }
        // otherId holds the theme id as a string; Long.valueOf throws if it isn't numeric.
        final List<Good> goods = pddGoodsIntegration.queryThemeGoodsList(Long.valueOf(goodsPoolDTO.getOtherId()));
        // With no theme goods, the view keeps its pool fields and its goods stay unset.
        if (goods.isEmpty()) {
            return themeGoodsVo;
        }
        final List<String> ids = goods.stream().map(good -> good.getGoodsId().toString()).collect(Collectors.toList());
        final Map<String, RebateConfig> rebateConfigs = shopManagerIntegration.getRebateByIds(ids);
        themeGoodsVo.setGoods(goods.stream()
                .map(good -> trans2Vo(good, null, rebateConfigs)).collect(Collectors.toList()));
        return themeGoodsVo;
    }

    @Override
    public GoodsPoolVO getGoodsPoolById(Long id) {
        final GoodsPoolVO goodsPoolVO = new GoodsPoolVO();
        final GoodsPoolDTO goodsPoolDTO = shopManagerIntegration.getGoodsPoolById(id);
        if (goodsPoolDTO == null) {
            log.error("查询商品池id={}返回null", id);
            throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
        }
        // Copies the properties whose names and types match between the DTO and the VO; goodsVos
        // is then set separately.
        BeanUtils.copyProperties(goodsPoolDTO, goodsPoolVO);
        final List<String> goodsIds = goodsPoolDTO.getGoodsIds();
        final List<Good> goods = pddGoodsIntegration.queryGoodsList(goodsIds);
        // Rebates are fetched for the pool's own id list rather than for the ids the goods query
        // returned.
        final Map<String, RebateConfig> rebateByIds = shopManagerIntegration.getRebateByIds(goodsIds);
        List<GoodsVo> vos = new ArrayList<>();
        for (Good good : goods) {
            vos.add(trans2Vo(good, null, rebateByIds));
        }
        goodsPoolVO.setGoodsVos(vos);
        return goodsPoolVO;
    }

    /**
     * 弹幕算法：
     * 在redis内， 随机获取一个索引下表，随机显示连续的M条数据
     * <p>
     * 举例说明：假设10个数据，我要随机获取顺序的4条数据
     * 范围是 0 1 2 3 4 5 6 7 8 9
     */
    @Override
    public List<GoodsDetailVo.Pop> getPops() {
        // Redis returns 0 for a missing list, so an empty cache falls into the refill below.
        Long size = stringRedisTemplate.opsForList().size("MINIPROGRAM:POP:LIST");
        final long POP_SIZE = 16;
        if (size < POP_SIZE) {
            //重新生成redis的数据
            size = genInfo2Redis();
        }
        // Random start in [0, size).
        long startIndex = (long) (Math.random() * size);
        // Clamps the start so 16 entries remain, e.g. size 100 with random 95 becomes 84, so
        // entries 84..99 are read.
        if ((size - POP_SIZE) < startIndex) {
            startIndex = size - POP_SIZE;
        }
        // LRANGE includes both ends, so the end index is the 16th entry from the start.
        final List<String> popStrings = stringRedisTemplate.opsForList().range("MINIPROGRAM:POP:LIST", startIndex, (startIndex + POP_SIZE - 1));
        // Each list entry is a JSON string parsed into one Pop.
        return popStrings.stream().map(popString -> JSONObject.parseObject(popString,
                GoodsDetailVo.Pop.class))
                .collect(Collectors.toList());
    }

    /**
     * Appends every line of classpath mock.txt (read as a stream, so it also works from the
     * packaged jar) to the list without clearing it. On a read error, whatever lines were read
     * are still pushed.
     */
    private long genInfo2Redis() {
        BufferedReader br = null;
        // Lines are collected first, so Redis receives them in one push.
        final List<String> pops = new ArrayList<>();
        try {
            br = new BufferedReader(new InputStreamReader(new ClassPathResource("mock.txt").getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = br.readLine()) != null) {
                pops.add(line);
            }
        } catch (IOException e) {
            // The error is printed, not rethrown, so the push below still runs with any lines
            // read.
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    log.error("", e);
                }
            }
        }
        // RPUSH returns the list length after the push, which getPops uses as the new size.
        return stringRedisTemplate.opsForList().rightPushAll("MINIPROGRAM:POP:LIST", pops);
    }
}
