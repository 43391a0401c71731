/*
 * Backs a free-purchase boost feature: a user opens a boost, other new users add booster records
 * to it, and once enough records exist the boost status is set to S and its owner gets a template
 * message through WechatService. list, getDetail and boostStatus derive a page type from the same
 * inputs: the user's used free times against a limit kept in Redis, the user's available free
 * times, and a boost status mapped by trans2PageType. boost and createBoost each take a
 * DistributedLock for 60000 ms, keyed by boost id or by openid, and release it with the same
 * random requestId they locked with. Three Redis string keys hold the free-time limits, which
 * every path reads as decimal integers.
 */
package com.zennerix.shop.service.impl;

import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.exception.ShopsException;
import com.zennerix.shop.config.WechatConfig;
import com.zennerix.shop.dal.Boost;
import com.zennerix.shop.dal.BoosterRecord;
import com.zennerix.shop.dal.UserDao;
import com.zennerix.shop.dal.mapper.BoostMapper;
import com.zennerix.shop.dal.mapper.BoosterRecordMapper;
import com.zennerix.shop.facade.model.boost.BoostDetailVo;
import com.zennerix.shop.facade.model.boost.CreateBoostRo;
import com.zennerix.shop.facade.model.goods.FreeGoodsVo;
import com.zennerix.shop.integration.ShopManagerIntegration;
import com.zennerix.shop.integration.pdd.PddGoodsIntegration;
import com.zennerix.shop.model.RebateConfig;
import com.zennerix.shop.model.goods.vo.Good;
import com.zennerix.shop.model.wechat.SendTemplateMessageRo;
import com.zennerix.shop.service.BoostService;
import com.zennerix.shop.service.GoodsService;
import com.zennerix.shop.service.UserService;
import com.zennerix.shop.service.WechatService;
import com.zennerix.shop.utils.DistributedLock;
import com.zennerix.shopmanager.facade.model.GoodsPoolDTO;
import com.zennerix.warcar.cache.Fetcher;
import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * @类描述: 助力实现类
 */
@Service
public class BoostServiceImpl implements BoostService {

    private static final Logger log = LoggerFactory.getLogger(BoostServiceImpl.class);

    @Autowired
    @Qualifier(value = "jedisFetcher")
    private Fetcher fetcher;

    /**
     * Source of the three Redis counters, each read as a string and parsed with Integer.valueOf.
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Resource
    private BoostMapper boostMapper;

    @Resource
    private BoosterRecordMapper boosterRecordMapper;

    @Resource
    private PddGoodsIntegration pddGoodsIntegration;

    @Resource
    private GoodsService goodsService;

    @Resource
    private Mapper mapper;

    @Resource
    private WechatService wechatService;

    @Resource
    private ShopManagerIntegration shopManagerIntegration;

    @Resource
    private WechatConfig wechatConfig;

    /**
     * Locks are taken with a key and a per-call requestId, and the same pair is passed back on
     * release.
     */
    @Resource
    private DistributedLock distributedLock;

    @Resource
    private UserService userService;

    @Override
    public FreeGoodsVo list(String openid) {
        // A blank openid is rejected before any remote call is made.
        if (StringUtils.isBlank(openid)) {
            throw new ShopsException(ResponseCodeType.PARAM_ILLEGAL, "openid为空");
        }
        FreeGoodsVo freeGoodsVo = new FreeGoodsVo();
        //获取0元购列表
        GoodsPoolDTO goodsPoolDTO = shopManagerIntegration.getGoodsPoolById(ShopManagerIntegration.GoodsPoolType.FREE.getId());
        // A null pool from the shop manager is reported as a system error, not as an empty list.
        if (goodsPoolDTO == null) {
            log.error("查询0元购商品池返回null");
            throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
        }
        List<String> freeGoodsIds = goodsPoolDTO.getGoodsIds();
        // The same id list drives both the goods query and the rebate lookup, and both results
        // feed each trans2Vo call.
        List<Good> freeGoods = pddGoodsIntegration.queryGoodsList(freeGoodsIds);
        Map<String, RebateConfig> rebateConfigs = shopManagerIntegration.getRebateByIds(freeGoodsIds);
        freeGoodsVo.setFreeGoods(freeGoods.stream()
                .map(good -> goodsService.trans2Vo(good, freeGoodsIds, rebateConfigs))
                .collect(Collectors.toList()));
        //获取参与0元购助力次数
        UserDao info = userService.getUserByOpenid(openid);
        // The user lookup is assumed to succeed here; a null result would fail on this call.
        Integer usedFreeTimes = info.getFreeTimes();
        // This is the number of the next participation, e.g. 2 used gives 3.
        freeGoodsVo.setCurBoostTimes(usedFreeTimes + 1);
        // Each Redis key must hold a decimal integer; a missing key makes Integer.valueOf throw
        // NumberFormatException.
        int freeTimes =Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:FREE:TIMES"));
        //获取各种途径参予次数
        Integer initAvailableFreeTimes = Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:INIT:FREE:TIMES"));
        // These two counters only classify the source of past participations below; they do not
        // gate the page type.
        Integer shareFreeTimes = Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:SHARE:FREE:TIMES"));
        //获取已参予次数的来源
        freeGoodsVo.setObtainModel(getObtainMode(usedFreeTimes, initAvailableFreeTimes, shareFreeTimes));
        //查询活动表。
        Boost boost = boostMapper.findLeastByOpenid(openid);
        //已助力次数不小于赠送次数
        if (usedFreeTimes >= freeTimes) {
            freeGoodsVo.setPageType(FreeGoodsVo.PageType.USED);
            if(boost != null) {
                freeGoodsVo.setBoostId(boost.getId());
            }
            return freeGoodsVo;
        }
        // A free time that is already granted takes priority over any boost state, and no boost id
        // is returned in that case.
        if (info.getAvailableFreeTimes() >= 1) {
            freeGoodsVo.setPageType(FreeGoodsVo.PageType.BOOSTED);
            return freeGoodsVo;
        }
        if (boost == null) {
            freeGoodsVo.setPageType(FreeGoodsVo.PageType.UNBOOSTED);
            return freeGoodsVo;
        }
        // Only reached when the user has no spare free time and a boost exists, so the page
        // follows that boost's status.
        freeGoodsVo.setPageType(trans2PageType(boost.getStatus()));
        freeGoodsVo.setBoostId(boost.getId());
        return freeGoodsVo;
    }

    @Override
    public BoostDetailVo getDetail(String openid, Long boostId) {
        // The boost is read by primary key only; any caller may view any boost.
        Boost boost = boostMapper.selectByPrimaryKey(boostId);
        BoostDetailVo boostDetail = new BoostDetailVo();
        if (boost == null) {
            throw new ShopsException(ResponseCodeType.BOOST_NOT_EXIST);
        }
        // Dozer copies matching fields from the boost first, and the computed fields set
        // afterwards override them.
        mapper.map(boost, boostDetail);
        // The boost's owner openid must be non-null.
        boostDetail.setMine(boost.getOpenid().equals(openid));
        // Avatar and nickname come from the boost owner's record.
        UserDao info = userService.getUserByOpenid(boost.getOpenid());
        boostDetail.setAvatar(info.getAvatar());
        boostDetail.setNickname(info.getNickname());
        List<BoosterRecord> boosterRecords = boosterRecordMapper.queryListByBoostId(boost.getId());
        // The count covers every record, including boosters whose user lookup fails and who are
        // left out of the list below. The count can therefore exceed the list size.
        boostDetail.setBoosterAmount(boosterRecords.size());
        List<BoostDetailVo.Booster> boosters = Lists.newArrayList();
        for (BoosterRecord boosterRecord : boosterRecords) {
            // hasBoosted is set before the user lookup, so it stays true even when that booster is
            // dropped from the list.
            if (boosterRecord.getBooster().equals(openid)) {
                boostDetail.setHasBoosted(true);
            }
            BoostDetailVo.Booster booster = new BoostDetailVo.Booster();
            UserDao boosterUser = userService.getUserByOpenid(boosterRecord.getBooster());
            if(boosterUser == null) {
                log.error("参与boostId={}的助力用户openid={}在redis中为空", boost.getId(), boosterRecord.getBooster());
                continue;
            }
            booster.setAvatar(boosterUser.getAvatar());
            booster.setNickname(boosterUser.getNickname());
            boosters.add(booster);
        }
        boostDetail.setBoosters(boosters);
        // info belongs to the boost owner, so USED reflects the owner's used free times, not those
        // of the caller.
        Integer usedFreeTimes = info.getFreeTimes();
        int freeTimes =Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:FREE:TIMES"));
        //已助力次数不小于赠送次数
        if (usedFreeTimes >= freeTimes) {
            boostDetail.setPageType(FreeGoodsVo.PageType.USED);
            return boostDetail;
        }
        boostDetail.setPageType(trans2PageType(boost.getStatus()));
        return boostDetail;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void boost(String openid, Long boostId) {
        // One lock per boost id; different boosts do not block each other.
        String lockKey = "BOOST_" + boostId;
        // A fresh requestId per call ties the release to this caller's lock.
        String requestId = UUID.randomUUID().toString();
        try {
            // The lock is keyed per boost with a 60000 ms expiry, so concurrent boosters of the
            // same boost run one at a time.
            distributedLock.lock(lockKey, requestId, 60000);
            // Parameters are checked only after the lock is held; a null boostId gives the key
            // "BOOST_null".
            if (StringUtils.isBlank(openid) || boostId == null) {
                throw new ShopsException(ResponseCodeType.PARAM_ILLEGAL);
            }
            Boost boost = boostMapper.selectByPrimaryKey(boostId);
            if (boost == null) {
                throw new ShopsException(ResponseCodeType.BOOST_NOT_EXIST);
            }
            // Only a boost whose status reports isBoosting can take new boosters.
            if (!boost.getStatus().isBoosting()) {
                throw new ShopsException(ResponseCodeType.BOOST_HAS_FINISHED);
            }
            // The owner cannot boost their own boost.
            if (boost.getOpenid().equals(openid)) {
                throw new ShopsException(ResponseCodeType.BOOST_SELF_ILLEGAL);
            }
            UserDao booster = userService.getUserByOpenid(openid);
            if (booster == null) {
                throw new ShopsException(ResponseCodeType.USER_NOT_EXIST);
            }
            //是否为新用户
            LocalDateTime createTime = LocalDateTime.parse(booster.getCreated().substring(0, 19) ,DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            // A new user is one created within the last two hours: a user created 3 hours ago has
            // createTime + 2h before now and is rejected.
            if (createTime.plusHours(2).isBefore(LocalDateTime.now())) {
                throw new ShopsException(ResponseCodeType.NOT_NEW_USER);
            }
            // Only one booster record is allowed per openid across all boosts, not per boost; a
            // repeat call returns without error and without changing anything.
            if (boosterRecordMapper.existByOpenid(openid)) {
                return;
            }
            BoosterRecord boosterRecord = new BoosterRecord();
            boosterRecord.setBooster(openid);
            boosterRecord.setBoostId(boostId);
            // Any affected-row count other than 1 aborts, and the transaction rolls back.
            if (boosterRecordMapper.insertSelective(boosterRecord) != 1) {
                throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
            }
            // The count is taken after the insert, so it includes this booster. The per-boost lock
            // serializes callers until the transaction ends, so each count sees the earlier inserts
            // and reaching requiredAmount switches the status only once.
            Integer boostCount = boosterRecordMapper.countByBoostId(boostId);
            // The boost stays in progress until the count reaches the required amount.
            if (boostCount < boost.getRequiredAmount()) {
                return;
            }
            // A false result throws, which rolls back the booster record inserted above because
            // rollbackFor covers every Exception.
            if (!boostMapper.updateStatusByBoostId(boostId, Boost.Status.S.name())) {
                throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
            }
            SendTemplateMessageRo ro = new SendTemplateMessageRo();
            ro.setToUser(boost.getOpenid());
            ro.setTemplateId(wechatConfig.getBoostTemplateId());
            // The page path carries the boost id, so tapping the message opens this boost.
            ro.setPage("/pages/free/free?id=" + boostId);
            // The form id saved on the boost when it was created is what allows this message to be
            // sent to its owner.
            ro.setFormId(boost.getFormId());
            SendTemplateMessageRo.Data data = SendTemplateMessageRo.Data.builder().keyword1(SendTemplateMessageRo.Value.builder().value("您的助力已经完成，赶紧享受0元购机会").build()).keyword2(SendTemplateMessageRo.Value.builder().value("点击该消息即可跳转购买").build()).build();
            ro.setData(data);
            // This runs inside the transaction, so an exception from sending rolls back the new
            // record and the status change.
            wechatService.sendTemplateMessage(ro);
        } finally {
            // Released once the transaction has committed or rolled back, not before.
            if (TransactionSynchronizationManager.isSynchronizationActive()) {
                // afterCompletion ignores its status argument, so the lock is freed after a commit
                // and after a rollback alike.
                TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                    @Override
                    public void afterCompletion(int status) {
                        distributedLock.releaseDistributedLock(lockKey, requestId);
                    }
                });
            } else {
                // With no active transaction synchronization there is nothing to wait for, so the
                // lock is freed at once.
                distributedLock.releaseDistributedLock(lockKey, requestId);
            }
        }
    }

    @Override
    public Long createBoost(CreateBoostRo createBoostRo) {
        String requestId = UUID.randomUUID().toString();
        // The lock is keyed per owner openid, so one user's creates run in turn while other users
        // are not blocked.
        String lockKey = "CREATE_BOOST_" + createBoostRo.getOpenid();
        try {
            // Locking per openid stops two concurrent requests from both passing the checks and
            // inserting two boosts.
            distributedLock.lock(lockKey, requestId, 60000);
            //查询库中参予次数
            UserDao info = userService.getUserByOpenid(createBoostRo.getOpenid());
            //各种途径获得的免费助力次数
            Integer initAvailableFreeTimes = Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:INIT:FREE:TIMES"));
            Integer shareFreeTimes =Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:SHARE:FREE:TIMES"));
            Integer usedFreeTimes = info.getFreeTimes();
            int freeTimes =Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:FREE:TIMES"));
            //助力次数已用完
            if (usedFreeTimes >= freeTimes) {
                throw new ShopsException(ResponseCodeType.BOOST_HAS_NO_CHANCE);
            }
            Boost leastBoost = boostMapper.findLeastByOpenid(createBoostRo.getOpenid());
            //仍有可用次数、初始及分享次数未用完或存在未结束的助力时不可创建
            if (info.getAvailableFreeTimes() >= 1 || usedFreeTimes < (initAvailableFreeTimes + shareFreeTimes) || (leastBoost != null && !leastBoost.getStatus().isFinished())) {
                throw new ShopsException(ResponseCodeType.BOOST_UNFINISHED);
            }
            // The new Boost is built from the request by Dozer, so its owner openid and formId
            // come from createBoostRo.
            Boost boost = mapper.map(createBoostRo, Boost.class);
            if (boostMapper.insertSelective(boost) != 1) {
                throw new ShopsException(ResponseCodeType.SYSTEM_ERROR);
            }
            // The id is read from the object after insertSelective, so that insert must write the
            // generated key back into the Boost.
            return boost.getId();
        } finally {
            distributedLock.releaseDistributedLock(lockKey, requestId);
        }
    }

    @Override
    public FreeGoodsVo.PageType boostStatus(String openid) {
        // Unlike list, there is no openid check here; a missing user fails on the next call.
        UserDao info = userService.getUserByOpenid(openid);
        Integer usedFreeTimes = info.getFreeTimes();
        // The order of checks matches list, but neither the goods nor the boost id is loaded.
        int freeTimes =Integer.valueOf(stringRedisTemplate.opsForValue().get("MINIPROGRAM:FREE:TIMES"));
        Boost boost = boostMapper.findLeastByOpenid(openid);
        // Same precedence as in list and getDetail, so the page types agree across these calls.
        if (usedFreeTimes >= freeTimes) {
            return FreeGoodsVo.PageType.USED;
        }
        if (info.getAvailableFreeTimes() >= 1) {
            return FreeGoodsVo.PageType.BOOSTED;
        }
        if (boost == null) {
            return FreeGoodsVo.PageType.UNBOOSTED;
        }
        return trans2PageType(boost.getStatus());
    }

    private FreeGoodsVo.PageType trans2PageType(Boost.Status status) {
        switch (status) {
            case S:
                return FreeGoodsVo.PageType.BOOSTED;
            case I:
                return FreeGoodsVo.PageType.BOOSTING;
            case H:
                return FreeGoodsVo.PageType.BOOSTING;
            case U:
                return FreeGoodsVo.PageType.UNBOOSTED;
            case F:
                return FreeGoodsVo.PageType.UNBOOSTED;
        }
        // Reached only for a status constant not listed above, in which case callers pass a null
        // page type on.
        return null;
    }

    /**
     * 获取已参予次数，所获取的类型。
     *
     * @param usedFreeTimes        用户已参予助力次数
     * @param initAvailableFreeTimes 初始免费助力次数
     * @param shareFreeTimes  分享可得免费助力次数
     * @return 获取类型 free：初始体验，share：分享助力，boost：好友助力
     */
    private FreeGoodsVo.ObtainModel getObtainMode(int usedFreeTimes, int initAvailableFreeTimes, int shareFreeTimes) {
        // 已参予次数减去初始次数
        usedFreeTimes -= initAvailableFreeTimes;
        // Example with init 1 and share 2: used 0 gives -1 (FREE); used 2 gives 1, then -1
        // (SHARE); used 3 gives 2, then 0 (BOOST).
        if (usedFreeTimes < 0) {
            return FreeGoodsVo.ObtainModel.FREE;
        }
        // 再减去分享可得次数
        usedFreeTimes -= shareFreeTimes;
        if (usedFreeTimes < 0) {
            return FreeGoodsVo.ObtainModel.SHARE;
        }
        // Any participation beyond the init and share allowances counts as coming from friends'
        // boosts.
        return FreeGoodsVo.ObtainModel.BOOST;
    }
}
