/*
 * Checks WxPayUtil signing against the uppercase MD5 of the expected sorted key=value string
 * ending in key=, with names in snake case when the flag is true and as declared otherwise.
 */
package com.zennerix.shop.wxpay;

import com.zennerix.shop.utils.EncryptUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WxPayUtilTest {

    /**
     * The expected strings show the rules under test: sign, the blank field and the null field are
     * left out, Booleans become 1 and 0, and the Double 1.5 is written as 1.50.
     */
    static class Signed {
        private String partnerTradeNo = "T1";
        private Boolean checked = true;
        private Boolean refused = false;
        private Double fee = 1.5;
        private String sign = "OLD";
        private String blank = " ";
        private String absent;
        private Integer amount = 300;
    }

    @Test
    public void signsSortedSnakeCaseFieldsWithKey() throws Exception {
        String expected = EncryptUtils.encryptToMD5("amount=300&checked=1&fee=1.50&partner_trade_no=T1&refused=0&key=secret").toUpperCase();
        assertEquals(expected, WxPayUtil.createSign(new Signed(), "secret", true));
    }

    @Test
    public void keepsJavaNamesWithoutParseFlag() throws Exception {
        String expected = EncryptUtils.encryptToMD5("amount=300&checked=1&fee=1.50&partnerTradeNo=T1&refused=0&key=k").toUpperCase();
        assertEquals(expected, WxPayUtil.createSign(new Signed(), "k"));
        assertEquals("mch_id", WxPayUtil.parseName("mchId"));
    }
}
