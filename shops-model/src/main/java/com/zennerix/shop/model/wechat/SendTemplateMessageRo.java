/*
 * Builds the JSON body for a mini-program template message, with JSONField names giving the keys
 * touser, template_id and form_id.
 */
package com.zennerix.shop.model.wechat;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Builder;

import java.io.Serializable;

/**
 * 小程序模板消息
 */
@lombok.Data
public class SendTemplateMessageRo implements Serializable {

    @JSONField(name = "touser")
    private String toUser;

    @JSONField(name = "template_id")
    private String templateId;

    private String page;

    @JSONField(name = "form_id")
    private String formId;

    private Data data;

    /**
     * The annotation is written in full as lombok.Data because this class's own nested Data type
     * hides Lombok's short name. Each message holds exactly two keyword values.
     */
    @lombok.Data
    @Builder
    public static class Data implements Serializable {
        private Value keyword1;
        private Value keyword2;
    }

    @lombok.Data
    @Builder
    public static class Value implements Serializable {
        private String value;
    }
}
