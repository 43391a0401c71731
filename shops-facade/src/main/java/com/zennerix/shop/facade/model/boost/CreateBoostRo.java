/*
 * Request body for createBoost: the requester's openid, goods name, price, image and a formId.
 */
package com.zennerix.shop.facade.model.boost;

import lombok.Data;

@Data
public class CreateBoostRo {

    private String openid;
    private String goodsName;
    private Long goodsPrice;
    private String goodsImageUrl;
    private String formId;
}
