/*
 * Sends payout and payout-query requests and builds the MD5 signatures they carry. Each request
 * bean gets its last fields set, signs itself, is turned into XML and posted with the certificate
 * path and merchant id, and the XML reply is mapped to a return bean. The static createSign
 * collects the non-blank fields of an object and its direct superclass into a key-sorted map,
 * joins them as key=value&, appends the secret and hashes the result.
 */
package com.zennerix.shop.wxpay;

import com.zennerix.shop.config.WechatConfig;
import com.zennerix.shop.utils.EncryptUtils;
import com.zennerix.shop.utils.HttpClientUtil;
import com.zennerix.shop.utils.XmlFactory;
import com.zennerix.shop.wxpay.dto.PayPerson;
import com.zennerix.shop.wxpay.dto.PayPersonReturn;
import com.zennerix.shop.wxpay.dto.TransferinfoDto;
import com.zennerix.shop.wxpay.dto.TransferinfoReturn;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WxPayUtil {

    private static Logger logger = LoggerFactory.getLogger(WxPayUtil.class);

    /**
     * Caches each class's declared Field array under the class name, so reflection lookup runs
     * once per class; entries are never removed.
     */
    private static ConcurrentHashMap fieldMap = new ConcurrentHashMap();

    /**
     * 提现（企业付款）
     *
     * @param payPersonBean
     * @param config
     * @return
     * @throws Exception
     */
    public static PayPersonReturn payPerson(PayPerson payPersonBean, WechatConfig config) throws Exception {
        //NO_CHECK：不校验真实姓名
        payPersonBean.setCheckName("NO_CHECK");
        payPersonBean.createSign(config);
        String data = XmlFactory.toXml(payPersonBean);
        if (logger.isDebugEnabled()) {
            logger.debug("payPerson request data :" + data);
        }
        String result = HttpClientUtil.post(config.getPayPersonUrl(), data, config.getCertPath(), config.getMchId());
        return XmlFactory.toBean(result, PayPersonReturn.class);
    }

    /**
     * 查询提现（企业付款）
     *
     * @param transferinfoDto
     * @param config
     * @return
     * @throws Exception
     */
    public static TransferinfoReturn payQuery(TransferinfoDto transferinfoDto, WechatConfig config) throws Exception {
        // The nonce is 20 characters, 14 timestamp digits plus 6 random digits, and is set before
        // the bean signs itself.
        transferinfoDto.setNonceStr(createUniqueCode(20));
        transferinfoDto.createSign(config);
        String data = XmlFactory.toXml(transferinfoDto);
        if (logger.isDebugEnabled()) {
            logger.debug("payQuery request data :" + data);
        }
        String result = HttpClientUtil.post(config.getPayQueryUrl(), data, config.getCertPath(), config.getMchId());
        return XmlFactory.toBean(result, TransferinfoReturn.class);
    }

    public static String createSign(Object object, String keySecret) throws IllegalArgumentException,
            IllegalAccessException, UnsupportedEncodingException {
        return createSign(object, keySecret, false);
    }

    /**
     * With parseKeyFlag, camelCase names become snake_case keys, so mchId becomes mch_id. The
     * TreeMap orders keys by natural String order, which fixes the order of pairs in the signed
     * string.
     */
    public static String createSign(Object object, String keySecret, boolean parseKeyFlag)
            throws IllegalArgumentException, IllegalAccessException, UnsupportedEncodingException {
        TreeMap treeMap = new TreeMap();
        StringBuffer beforeSign = new StringBuffer();
        Class<?> cls = object.getClass();
        Class<?> superCls = cls.getSuperclass();
        // Only the class and its direct superclass are read. Superclass fields are added second,
        // so a key present in both takes the superclass value.
        getClassFields(treeMap, object, cls, parseKeyFlag);
        if (superCls != null) {
            getClassFields(treeMap, object, superCls, parseKeyFlag);
        }
        Iterator<String> ir = treeMap.keySet().iterator();
        while (ir.hasNext()) {
            //当前属性
            Object key = ir.next();
            //对应的值
            Object value = treeMap.get(key);
            // Nulls never reach this point because getClassFields skips them. Boolean true and
            // false are signed as 1 and 0.
            if (value.equals(true)) {
                value = 1;
            } else if (value.equals(false)) {
                value = 0;
            }
            // A devType value must be a String or the cast throws. Each literal "GSM CDMA" becomes
            // "GSM+CDMA".
            if ("devType".equals(key)) {
                value = ((String) value).replaceAll("GSM CDMA", "GSM+CDMA");
            }
            beforeSign.append(key).append("=").append(value).append("&");
        }

        // 日志中只输出 key 之前的部分，不泄露密钥
        String loggedSign = beforeSign + "key=***";
        beforeSign.append("key=" + keySecret);

        if (logger.isDebugEnabled()) {
            logger.debug("before sign:" + loggedSign);
        }

        // The full string, key included, is hashed and upper-cased. Only the masked string is
        // logged.
        String sign = EncryptUtils.encryptToMD5(beforeSign.toString()).toUpperCase();
        logger.info("before sign:" + loggedSign + "  sign:" + sign);
        return sign;
    }



    private static void getClassFields(TreeMap treeMap, Object object, Class<?> cls, boolean parseKeyFlag)
            throws IllegalArgumentException, IllegalAccessException {
        // Double fields become two-decimal strings before filtering, so 1.5 is signed as 1.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        Field[] fields;
        if (fieldMap.containsKey(cls.getName()) && fieldMap.get(cls.getName()) != null) {
            fields = (Field[]) fieldMap.get(cls.getName());
        } else {
            fields = cls.getDeclaredFields();
            fieldMap.put(cls.getName(), fields);
        }

        for (Field field : fields) {
            field.setAccessible(true);
            Object value = field.get(object);
            String name = field.getName();
            // 过滤掉不需要加进去的字段  
            if (value instanceof Double) {
                value = df.format(value);
            }
            // Skips nulls, blank strings, and fields named logger or sign, so the signature never
            // enters its own input.
            if (value == null || name == "logger" || name == "sign" || (value instanceof String && ((String) value).trim().length() == 0)) {
                continue;
            }

            if (parseKeyFlag) {
                name = parseName(name);
            }

            treeMap.put(name, value);
        }
    }



    /**
     * Puts an underscore before each capital letter and lowercases it: nonceStr gives nonce_str,
     * and a leading capital gives a leading underscore.
     */
    public static String parseName(String name) {
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < name.length(); i++) {
            if (Character.isUpperCase(name.charAt(i))) {
                result.append("_" + Character.toLowerCase(name.charAt(i)));
            } else {
                result.append(name.charAt(i));
            }
        }

        return result.toString();
    }

    /**
     * 通过当前时间（精确到秒）加随机数字生成随机号
     *
     * @return yyyyMMddHHmmss 加随机数字
     */
    public static String createUniqueCode(int length) throws Exception {
        // The timestamp alone is 14 digits, so a length of 12 or 13 returns just those 14 digits
        // with no random part.
        if (length < 12) {
            throw new Exception("长度不得小于12位");
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
        Random random = new Random();
        StringBuffer sb = new StringBuffer(df.format(new Date()));
        // The rest of the length is filled with random digits from 0 to 9; a length of 20 gets 6
        // of them.
        length -= sb.length();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

}
