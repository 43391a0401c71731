/*
 * Holds a feedback submission as three strings, with Lombok @Data generating the accessors,
 * equals, hashCode and toString.
 */
package com.zennerix.shop.facade.model.feedback;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeedbackVo implements Serializable {
    /**
     * 功能建议
     */
    private String proposal;

    /**
     * 联系方式
     */
    private String contactInformation;

    /**
     * 截图数组
     */
    private String pictures;

}
