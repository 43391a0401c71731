package com.zennerix.shop.dal;

import com.zennerix.shop.dal.base.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 助力-助力表
 */
@Table(name = "tbl_booster_record")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class BoosterRecord extends BaseEntity {

    /**
     * 砍价Id
     */
    @Column
    private Long boostId;

    /**
     * 配助力者小程序id
     */
    @Column
    private String booster;
}
