/*
 * A serializable category tree node: it holds an id, a name, a parent link, an icon URL and a sort
 * order, and nests its child nodes in subTags.
 */
package com.zennerix.shop.facade.model.tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * subTags starts out as an empty list, so a leaf node has no children rather than null, and the
 * generated toString also prints the whole subtree.
 */
@Getter
@Setter
@ToString
public class TagVo implements Serializable{

    // 类目ID
    private Long optId;

    // 类目名称
    private String optName;

    // 上级类目ID
    private Long parentOptId;

    // 父类目名称
    private String parentName;

    // icon 图标链接
    private String imgUrl;

    // 子类目
    private List<TagVo> subTags = new ArrayList<>();

    // 排序
    private Integer order;

}
