package com.zennerix.shop.dal;

import com.zennerix.shop.dal.base.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 标签表
 *
 */
@Table(name = "tbl_tag")
@Getter
@Setter
@ToString
public class Tag extends BaseEntity {

    /**
     * 父分类ID
     */
    @Column
    private Long parentId;

    /**
     * 分类名称
     */
    @Column
    private String name;

    /**
     * 图片URL
     */
    @Column
    private String imageUrl;

    /**
     * 是否可见
     */
    @Column
    private Boolean visible;

    /**
     * 顺序
     */
    @Column
    private Integer order;
}
