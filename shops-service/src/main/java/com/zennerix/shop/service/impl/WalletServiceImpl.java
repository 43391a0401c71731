package com.zennerix.shop.service.impl;

import com.zennerix.shop.common.enums.WithdrawStatusEnum;
import com.zennerix.shop.common.exception.RedisConstants;
import com.zennerix.shop.common.exception.ResponseCodeType;
import com.zennerix.shop.common.utils.ExceptionPrintUtils;
import com.zennerix.shop.config.BizConfig;
import com.zennerix.shop.config.WechatConfig;
import com.zennerix.shop.dal.mapper.UserProfitMapper;
import com.zennerix.shop.dal.mapper.UserWithdrawMapper;
import com.zennerix.shop.dal.mapper.WechatWithdrawRecordMapper;
import com.zennerix.shop.facade.model.wallet.WalletDto;
import com.zennerix.shop.facade.model.wallet.WalletVo;
import com.zennerix.shop.integration.config.PingduoduoConfig;
import com.zennerix.shop.model.wallet.dao.UserWithdrawDao;
import com.zennerix.shop.model.wallet.dao.WalletRedisDao;
import com.zennerix.shop.model.wechat.WechatWithdrawRecordDao;
import com.zennerix.shop.service.WalletService;
import com.zennerix.shop.utils.DistributedLock;
import com.zennerix.shop.wxpay.WxPayUtil;
import com.zennerix.shop.wxpay.dto.PayPerson;
import com.zennerix.shop.wxpay.dto.PayPersonReturn;
import com.zennerix.shop.wxpay.dto.TransferinfoDto;
import com.zennerix.shop.wxpay.dto.TransferinfoReturn;
import com.zennerix.warcar.cache.Fetcher;
import com.zennerix.warcar.cache.Updater;
import com.zennerix.warcar.message.Message;
import com.zennerix.warcar.message.MessageSender;
import com.zennerix.warcar.utils.response.ResultModel;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dozer.Mapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Implements the wallet. Balances come from a Redis hash that cacheProfit rebuilds from profit
 * rows, and a second hash holds each openid's frozen-or-used withdrawal total. withdraw holds a
 * per-openid lock, checks the amount against the token from info and the available balance, saves
 * a FREEZE row and calls the transfer API; on failure RetryWechatPay retries on the shared pool,
 * and every attempt is recorded by WechatWithdrawRecordSaveThread. payRetry later queries and
 * resends failed rows.
 */
@Service
public class WalletServiceImpl implements WalletService {


    private static final Logger log = LoggerFactory.getLogger(WalletServiceImpl.class);


    @Autowired
    private WechatConfig wechatConfig;
    @Autowired
    private WechatWithdrawRecordMapper wechatWithdrawRecordMapper;
    @Autowired
    private Mapper mapper;
    @Autowired
    private MessageSender messageSender;
    @Autowired
    @Qualifier(value = "jedisFetcher")
    private Fetcher fetcher;

    @Autowired
    @Qualifier(value = "jedisUpdater")
    protected Updater updater;
    @Autowired
    private UserProfitMapper userProfitMapper;
    @Autowired
    private UserWithdrawMapper userWithdrawMapper;
    @Autowired
    private PingduoduoConfig pingduoduoConfig;
    @Autowired
    private BizConfig bizConfig;
    @Autowired
    private DistributedLock distributedLock;


    /**
     * Fixed pool of twice the core count with an unbounded queue, so no submission is rejected
     * while it runs; it hosts both retry threads and record saves, and the Thread subclasses are
     * used only as Runnables.
     */
    private ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors() * 2, Runtime.getRuntime().availableProcessors() * 2, 0L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadFactoryBuilder().setNameFormat("wallet-deal-pool-%d").build());

    /**
     * Always answers through rs: early checks return their error code, a paid transfer returns a
     * success text, and anything else returns USER_CASHBACKING while the retry thread keeps
     * trying.
     */
    @Override
    public ResultModel withdraw(WalletDto dto) {
        ResultModel rs = new ResultModel();
        PayPerson payPersonBean = null;
        PayPersonReturn payPersonReturn = null;
        // Random owner value for the lock; the same value is passed on release so the release
        // matches this request.
        String requestId = UUID.randomUUID().toString();
        try {
            // 参数检查
            if (StringUtils.isBlank(dto.getOpenid()) || dto.getAmount() <= 0L || StringUtils.isBlank(dto.getToken())) {
                rs.setSuccessed(Boolean.FALSE);
                rs.setErrorCode(ResponseCodeType.PARAM_ILLEGAL.getErrorCode());
                rs.setErrorDesc(ResponseCodeType.PARAM_ILLEGAL.getErrorMsg());
                rs.setReturnValue(ResponseCodeType.PARAM_ILLEGAL.getErrorMsg());
                return rs;
            }
            //分布式锁
            boolean success = distributedLock.tryGetDistributedLock(RedisConstants.Wallet.getWithdrawLock(dto.getOpenid()).generateKey(), requestId, 10000);
            if (!success) {
                rs.setSuccessed(Boolean.FALSE);
                rs.setErrorCode(ResponseCodeType.HANDLING.getErrorCode());
                rs.setErrorDesc(ResponseCodeType.HANDLING.getErrorMsg());
                rs.setReturnValue(ResponseCodeType.HANDLING.getErrorMsg());
                return rs;
            }

            // 参数其它检查
            if (checkParam(dto, rs)) return rs;
            //保存记录
            UserWithdrawDao withdrawInfo = new UserWithdrawDao();
            withdrawInfo.setAmount(dto.getAmount());
            withdrawInfo.setOpenid(dto.getOpenid());
            withdrawInfo.setCreateTime(new Date());
            // Saved as FREEZE before paying, so the amount already counts as frozen even if the
            // transfer never completes.
            withdrawInfo.setPayStatus(WithdrawStatusEnum.FREEZE.getCode());
            try {
                // A failed nonce is only logged, and the row is saved without one.
                withdrawInfo.setNonceStr(WxPayUtil.createUniqueCode(20));
            } catch (Exception e) {
                log.error(" NonceStr createUniqueCode Error ", e);
            }
            userWithdrawMapper.save(withdrawInfo);
            // Rewrites the frozen-or-used hash right after the insert, so info shows the reduced
            // balance at once.
            refreshFreezeOrUsedAmount(dto.getOpenid());
            // 生成partnerTradeNo
            String partnerTradeNo = genPartnerTradeNo(withdrawInfo.getId());
            withdrawInfo.setPartnerTradeNo(partnerTradeNo);
            // 基本参数
            payPersonBean = getBasicPayPerson();
            payPersonBean.setNonceStr(withdrawInfo.getNonceStr());
            payPersonBean.setPartnerTradeNo(partnerTradeNo);
            payPersonBean.setOpenid(withdrawInfo.getOpenid());
            payPersonBean.setAmount(withdrawInfo.getAmount().intValue());
            try {
                // An exception is alerted and logged; payPersonReturn stays null, which the
                // finally treats as a failure.
                payPersonReturn = WxPayUtil.payPerson(payPersonBean, this.wechatConfig);
            } catch (Exception e) {
                Message msg = new Message();
                msg.setContent("withdraw  error :" + ExceptionPrintUtils.printStackTraceToString(e));
                messageSender.send2(msg);
                log.error("withdraw  error", e);
            } finally {
                // Only resultCode SUCCESS counts as paid; any other code or a null response hands
                // the same request, with the same trade number and nonce, to RetryWechatPay.
                if (null != payPersonReturn && "SUCCESS".equals(payPersonReturn.getResultCode())) {
                    withdrawInfo.setModifyTime(new Date());
                    withdrawInfo.setPaymentNo(payPersonReturn.getPaymentNo());
                    withdrawInfo.setPaymentTime(payPersonReturn.getPaymentTime());
                    withdrawInfo.setPayStatus(WithdrawStatusEnum.SUCCESS.getCode());
                    userWithdrawMapper.update(withdrawInfo);
                    rs.setReturnValue("提现成功");
                } else {
                    rs.setSuccessed(Boolean.FALSE);
                    rs.setErrorCode(ResponseCodeType.USER_CASHBACKING.getErrorCode());
                    rs.setErrorDesc(ResponseCodeType.USER_CASHBACKING.getErrorMsg());
                    poolExecutor.submit(new RetryWechatPay(payPersonBean, withdrawInfo));
                }
                // A return inside finally discards any exception still propagating from the try
                // block.
                return rs;
            }
        } finally {
            // payPersonBean is only null if the method returned before building a request, so only
            // real transfer attempts are recorded; the lock is released on every path.
            if (null != payPersonBean) poolExecutor.submit(new WechatWithdrawRecordSaveThread(payPersonBean, payPersonReturn));
            distributedLock.releaseDistributedLock(RedisConstants.Wallet.getWithdrawLock(dto.getOpenid()).generateKey(), requestId);
        }
    }

    /**
     * Stores the database frozen-or-used total, 0 when the sum is null, under the openid in the
     * hash that info subtracts from.
     */
    private void refreshFreezeOrUsedAmount(String openid) {
        Long haveWithdrawalAmount = userWithdrawMapper.haveWithdrawalAmount(openid);
        if (null == haveWithdrawalAmount) haveWithdrawalAmount = 0L;
        updater.hupdate(RedisConstants.Wallet.getFreezeOrUsed(), openid, haveWithdrawalAmount);
    }

    /**
     * Pads the id to 14 digits and appends 16 unique characters; e.g. id 42 gives 00000000000042
     * plus 16 characters, or only the padded digits if code generation fails. Longer ids are not
     * cut.
     */
    private String genPartnerTradeNo(Long id) {
        try {
            return String.format("%014d", id) + WxPayUtil.createUniqueCode(16);
        } catch (Exception e) {
            log.error(" partnerTradeNo createUniqueCode Error ", e);
            return String.format("%014d", id);
        }
    }

    /**
     * Returns true after filling rs with the error; checks run in the order minimum amount, token,
     * balance, so the first failure decides the code.
     */
    private boolean checkParam(WalletDto dto, ResultModel rs) {
        if (dto.getAmount() < bizConfig.getAmountLeastThreshold()) {
            rs.setSuccessed(Boolean.FALSE);
            rs.setErrorCode(ResponseCodeType.AMOUNT_LESS_THAN_THRESHOLD.getErrorCode());
            rs.setErrorDesc(ResponseCodeType.AMOUNT_LESS_THAN_THRESHOLD.getErrorMsg());
            rs.setReturnValue(ResponseCodeType.AMOUNT_LESS_THAN_THRESHOLD.getErrorMsg());
            return true;
        }
        // Compared with the token the latest info call stored for this openid; a missing entry
        // gives PARAM_ILLEGAL.
        String token = fetcher.fetch(RedisConstants.Wallet.getWalletToken(dto.getOpenid()), String.class);
        if (StringUtils.isEmpty(token) || !token.equals(dto.getToken())) {
            rs.setSuccessed(Boolean.FALSE);
            rs.setErrorCode(ResponseCodeType.PARAM_ILLEGAL.getErrorCode());
            rs.setErrorDesc(ResponseCodeType.PARAM_ILLEGAL.getErrorMsg());
            rs.setReturnValue(ResponseCodeType.PARAM_ILLEGAL.getErrorMsg());
            return true;
        }
        // The frozen-or-used part is read straight from the database, not the hash, so it includes
        // rows saved by a withdrawal that has just released the lock.
        Long withdrawAmount = getWithdrawAmount(dto.getOpenid());
        if (dto.getAmount() > withdrawAmount) {
            rs.setSuccessed(Boolean.FALSE);
            rs.setErrorCode(ResponseCodeType.AMOUNT_NOT_ENOUGH.getErrorCode());
            rs.setErrorDesc(ResponseCodeType.AMOUNT_NOT_ENOUGH.getErrorMsg());
            rs.setReturnValue(ResponseCodeType.AMOUNT_NOT_ENOUGH.getErrorMsg());
            return true;
        }
        return false;
    }

    /**
     * Builds the fields shared by first attempts and retries: app and merchant ids, no name check,
     * the configured description and this host's address, with a fixed fallback when the local
     * host cannot be resolved.
     */
    private PayPerson getBasicPayPerson() {
        PayPerson payPersonBean = new PayPerson(wechatConfig.getAppId(), this.wechatConfig.getMchId());
        payPersonBean.setCheckName("NO_CHECK");
        payPersonBean.setDesc(bizConfig.getPayDesc());
        try {
            InetAddress address = InetAddress.getLocalHost();
            payPersonBean.setSpbillCreateIp(address.getHostAddress());
        } catch (UnknownHostException e) {
            log.error("获取本机ip出错", e);
            payPersonBean.setSpbillCreateIp("192.168.0.1");
        }
        return payPersonBean;
    }

    /**
     * Each call issues a fresh random token and replaces the stored one, so only the token from
     * the latest info call passes withdraw's check.
     */
    @Override
    public WalletVo info(WalletDto dto) {
        WalletVo vo = new WalletVo();
        vo.setToken(UUID.randomUUID().toString());
        vo.setAmountLeastThreshold(bizConfig.getAmountLeastThreshold());
        WalletRedisDao cache = fetcher.hfetch(RedisConstants.Wallet.getWalletInfo(), dto.getOpenid(), WalletRedisDao.class);
        // 是否有缓存记录
        if (null != cache) {
            vo.setContributeAmount(cache.getContributeAmount());
            vo.setWithdrawAmount(cache.getWithdrawAmount());
            vo.setEstimateAmount(cache.getEstimateAmount());
            vo.setRebateAmount(cache.getRebateAmount());
        } else {
            vo.setContributeAmount(0L);
            vo.setWithdrawAmount(0L);
            vo.setEstimateAmount(0L);
            vo.setRebateAmount(0L);
        }
        // 冻结金额｜已使用金额
        Long haveWithdrawalAmount = fetcher.hfetch(RedisConstants.Wallet.getFreezeOrUsed(), dto.getOpenid(), Long.class);
        if (null == haveWithdrawalAmount) haveWithdrawalAmount = 0L;
        // Shown balance = cached withdrawable minus frozen-or-used; e.g. 5000 cashbacked and 1200
        // frozen or paid shows 3800.
        vo.setWithdrawAmount(vo.getWithdrawAmount() - haveWithdrawalAmount);
        // 更新token
        updater.update(RedisConstants.Wallet.getWalletToken(dto.getOpenid()), vo.getToken(), RedisConstants.User.SESSION_TIME.intValue());
        return vo;
    }

    /**
     * Rebuilds the whole entry from profit rows by status group: sold statuses give the contribute
     * and estimate amounts, cashbacked ones the withdrawable amount and cashbacking ones the
     * rebate amount, with null sums stored as 0. It recomputes everything, so repeated calls give
     * the same result.
     */
    @Override
    public void cacheProfit(String openid) {
        WalletRedisDao dao = new WalletRedisDao();
        // 贡献总金额
        Long friendContribute = userProfitMapper.friendContributeAmount(openid, pingduoduoConfig.getSold());
        if (friendContribute == null) friendContribute = 0L;
        dao.setContributeAmount(friendContribute);
        // 预估金额
        Long estimateAmount = userProfitMapper.getAmountByOpenidAndStates(openid, pingduoduoConfig.getSold());
        if (null == estimateAmount) estimateAmount = 0L;
        dao.setEstimateAmount(estimateAmount);
        // 可提现金额
        Long withdrawAmount = userProfitMapper.getAmountByOpenidAndStates(openid, pingduoduoConfig.getCashbacked());
        if (withdrawAmount == null) withdrawAmount = 0L;
        dao.setWithdrawAmount(withdrawAmount);
        // 返利中金额
        Long rebateAmount = userProfitMapper.getAmountByOpenidAndStates(openid, pingduoduoConfig.getCashbacking());
        if (null == rebateAmount) rebateAmount = 0L;
        dao.setRebateAmount(rebateAmount);
        updater.hupdate(RedisConstants.Wallet.getWalletInfo(), openid, dao);

    }

    /**
     * For each row from findFailList, the transfer is queried first and only resent when the query
     * does not report SUCCESS, so a transfer that already went through is marked paid instead of
     * being sent again; resends reuse the row's trade number and nonce.
     */
    @Override
    public void payRetry() throws Exception {
        String retrySwitch = fetcher.fetch(RedisConstants.Wallet.getRetrySwitch(), String.class);
        // Only the exact text "false" switches the run off; a missing key or any other value lets
        // it run.
        if (null != retrySwitch && "false".equals(retrySwitch)) return;
        List<UserWithdrawDao> failList = userWithdrawMapper.findFailList();
        if (CollectionUtils.isNotEmpty(failList)) {
            for (UserWithdrawDao dao : failList) {
                //先进行查询
                TransferinfoDto transferinfoDto = new TransferinfoDto();
                transferinfoDto.setAppid(wechatConfig.getAppId());
                transferinfoDto.setMch_id(wechatConfig.getMchId());
                transferinfoDto.setPartner_trade_no(dao.getPartnerTradeNo());
                TransferinfoReturn transferinfoReturn = null;
                try {
                    transferinfoReturn = WxPayUtil.payQuery(transferinfoDto, wechatConfig);
                } catch (Exception e) {
                    log.error("payQuery error", e);
                }
                // A failed or non-SUCCESS query falls through to a resend; on success the payment
                // number and time come from the query's detail id and transfer time.
                if (null != transferinfoReturn && "SUCCESS".equals(transferinfoReturn.getResultCode())) {
                    dao.setPayStatus(WithdrawStatusEnum.SUCCESS.getCode());
                    dao.setErrCodeDes("null");
                    dao.setErrCode("null");
                    dao.setPaymentNo(transferinfoReturn.getDetailId());
                    dao.setPaymentTime(transferinfoReturn.getTransferTime());
                    dao.setModifyTime(new Date());
                    userWithdrawMapper.update(dao);
                } else {
                    PayPerson payPersonBean = getBasicPayPerson();
                    payPersonBean.setPartnerTradeNo(dao.getPartnerTradeNo());
                    payPersonBean.setNonceStr(dao.getNonceStr());
                    payPersonBean.setOpenid(dao.getOpenid());
                    payPersonBean.setAmount(dao.getAmount().intValue());
                    PayPersonReturn payPersonReturn = null;
                    try {
                        payPersonReturn = WxPayUtil.payPerson(payPersonBean, wechatConfig);
                        // A non-SUCCESS response only sends an alert and leaves the row unchanged
                        // for a later run; a null response does nothing here.
                        if (null != payPersonReturn && !"SUCCESS".equals(payPersonReturn.getResultCode())) {
                            log.error("payRetry error");
                            Message msg = new Message();
                            msg.setContent("payRetry  error : code" + payPersonReturn.getErrCode() + "  msg:" + "  " + payPersonReturn.getErrCodeDes() + " partnerTradeNo : " + dao.getPartnerTradeNo());
                            messageSender.send2(msg);
                        } else if (null != payPersonReturn && "SUCCESS".equals(payPersonReturn.getResultCode())) {
                            dao.setPayStatus(WithdrawStatusEnum.SUCCESS.getCode());
                            dao.setErrCodeDes("null");
                            dao.setErrCode("null");
                            dao.setPaymentNo(payPersonReturn.getPaymentNo());
                            dao.setPaymentTime(payPersonReturn.getPaymentTime());
                            dao.setModifyTime(new Date());
                            userWithdrawMapper.update(dao);
                            Message msg = new Message();
                            msg.setContent("payRetry  success : PaymentNo" + payPersonReturn.getPaymentNo() + " partnerTradeNo : " + dao.getPartnerTradeNo());
                            messageSender.send2(msg);
                        }
                    } catch (Exception e) {
                        log.error("payRetry error");
                        Message msg = new Message();
                        msg.setContent("payRetry  error :" + ExceptionPrintUtils.printStackTraceToString(e));
                        messageSender.send2(msg);
                    } finally {
                        // Each resend is recorded whatever its outcome; rows settled by the query
                        // alone are not recorded.
                        poolExecutor.submit(new WechatWithdrawRecordSaveThread(payPersonBean, payPersonReturn));
                    }
                }
            }
        }
    }

    /**
     * Available = withdrawable amount from the Redis entry minus the database frozen-or-used
     * total; e.g. 5000 − 1200 = 3800, so a request of 4000 is refused. With no cache entry, 0 is
     * available.
     */
    private Long getWithdrawAmount(String openid) {
        // 缓存信息
        WalletRedisDao cache = fetcher.hfetch(RedisConstants.Wallet.getWalletInfo(), openid, WalletRedisDao.class);
        if (null == cache) {
            return 0L;
        }
        Long withdrawAmount = cache.getWithdrawAmount();
        // 冻结金额｜已使用金额
        Long haveWithdrawalAmount = userWithdrawMapper.haveWithdrawalAmount(openid);
        if (null == haveWithdrawalAmount) return withdrawAmount;
        return withdrawAmount - haveWithdrawalAmount;
    }


    /**
     * Retries one failed transfer with the same request up to three times, one second apart after
     * an initial one-second wait. The first SUCCESS marks the row paid; after the third failure
     * the row becomes FAIL with the last error and an alert is sent. It holds a pool thread while
     * sleeping.
     */
    class RetryWechatPay extends Thread {

        private PayPerson payPerson;

        private UserWithdrawDao withdrawInfo;

        public RetryWechatPay(PayPerson payPerson, UserWithdrawDao withdrawInfo) {
            this.payPerson = payPerson;
            this.withdrawInfo = withdrawInfo;
        }

        public PayPerson getPayPerson() {
            return payPerson;
        }

        public void setPayPerson(PayPerson payPerson) {
            this.payPerson = payPerson;
        }

        public UserWithdrawDao getWithdrawInfo() {
            return withdrawInfo;
        }

        public void setWithdrawInfo(UserWithdrawDao withdrawInfo) {
            this.withdrawInfo = withdrawInfo;
        }

        @Override
        public void run() {
            // count counts attempts: continue jumps to the loop test only after the finally
            // increments it, so attempts run with count 0, 1 and 2, and the FAIL branch runs on
            // the third.
            int count = 0;
            // An interrupt during this first wait is ignored and retrying starts anyway.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {

            }
            do {
                PayPersonReturn payPersonReturn = null;
                try {
                    try {
                        payPersonReturn = WxPayUtil.payPerson(this.payPerson, wechatConfig);
                    } catch (Exception e) {
                        log.error("RetryWechatPay error", e);
                    } finally {
                        // Every attempt is recorded, including ones that threw, which are saved
                        // with a null response.
                        poolExecutor.submit(new WechatWithdrawRecordSaveThread(payPerson, payPersonReturn));
                    }
                    if (null == payPersonReturn || !"SUCCESS".equals(payPersonReturn.getResultCode())) {
                        if (count != 2) {
                            // An interrupt here reaches the outer catch, which logs it and still
                            // counts the attempt.
                            Thread.sleep(1000);
                            continue;
                        } else {
                            // Error fields come from the third response; if that attempt threw,
                            // they are left null.
                            withdrawInfo.setErrCode(null == payPersonReturn ? null : payPersonReturn.getErrCode());
                            withdrawInfo.setErrCodeDes(null == payPersonReturn ? null : payPersonReturn.getErrCodeDes());
                            withdrawInfo.setPayStatus(WithdrawStatusEnum.FAIL.getCode());
                            withdrawInfo.setModifyTime(new Date());
                            userWithdrawMapper.update(withdrawInfo);
                            Message msg = new Message();
                            msg.setContent("RetryWechatPay pay error PartnerTradeNo:" + withdrawInfo.getPartnerTradeNo());
                            messageSender.send2(msg);
                            return;
                        }
                    } else {
                        withdrawInfo.setModifyTime(new Date());
                        withdrawInfo.setPaymentNo(payPersonReturn.getPaymentNo());
                        withdrawInfo.setPaymentTime(payPersonReturn.getPaymentTime());
                        withdrawInfo.setPayStatus(WithdrawStatusEnum.SUCCESS.getCode());
                        withdrawInfo.setModifyTime(new Date());
                        userWithdrawMapper.update(withdrawInfo);
                        return;
                    }

                } catch (Exception e) {
                    log.error("RetryWechatPay error", e);
                } finally {
                    count++;
                }
            } while (count < 3);
        }
    }

    // 微信执行数据记录
    class WechatWithdrawRecordSaveThread extends Thread {

        private PayPerson payPerson;

        private PayPersonReturn payPersonReturn;

        /**
         * The request is non-null on every calling path here; the response is null when the
         * transfer call threw.
         */
        public WechatWithdrawRecordSaveThread(PayPerson payPerson, PayPersonReturn payPersonReturn) {
            this.payPerson = payPerson;
            this.payPersonReturn = payPersonReturn;
        }

        /**
         * Maps the request and then the response onto one record, so a field present in both keeps
         * the response's value; a save failure is alerted and logged and never rethrown to the
         * pool.
         */
        @Override
        public void run() {
            try {
                WechatWithdrawRecordDao wechatWithdrawRecordDao = new WechatWithdrawRecordDao();
                if (null != payPerson) mapper.map(payPerson, wechatWithdrawRecordDao);
                if (null != payPersonReturn) mapper.map(payPersonReturn, wechatWithdrawRecordDao);
                wechatWithdrawRecordDao.setCreateTime(new Date());
                wechatWithdrawRecordMapper.save(wechatWithdrawRecordDao);
            } catch (Exception e) {
                Message msg = new Message();
                msg.setContent("WechatWithdrawRecordDao save error");
                messageSender.send2(msg);
                log.error("WechatWithdrawRecordDao save error", e);
            }
        }
    }

}
