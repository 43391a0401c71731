package com.zennerix.shop.dal;

import com.zennerix.shop.dal.base.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 反馈表
 */
@Table(name = "tbl_feedback")
@Getter
@Setter
@ToString
public class Feedback extends BaseEntity{

    /**
     * 反馈内容
     */
    @Column
    private String proposal;

    /**
     * 联系方式
     */
    @Column
    private String contactInformation;

    /**
     * 照片
     */
    @Column
    private String pictures;
}
