/*
 * Adds nothing to Good; Lombok's generated equality here compares none of Good's fields.
 */
package com.zennerix.shop.model.goods.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class GoodDetail extends Good {


}
