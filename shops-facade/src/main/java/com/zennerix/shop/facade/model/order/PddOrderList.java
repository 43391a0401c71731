/*
 * Pairs a list of PddOrderInfo entries with a total order count as a Serializable bean. The count
 * is set on its own and is never derived from the list's size.
 */
package com.zennerix.shop.facade.model.order;

import java.io.Serializable;
import java.util.List;

public class PddOrderList implements Serializable {

    private Long totalCount;//订单总数
    private List<PddOrderInfo> orderList;//订单列表

    public Long getTotalCount() {
        return totalCount;
    }
    public List<PddOrderInfo> getOrderList() {
        return orderList;
    }
    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
    public void setOrderList(List<PddOrderInfo> orderList) {
        this.orderList = orderList;
    }

    @Override
    public String toString() {
        // Includes the whole list through its own toString, so the output grows with each entry. A
        // null list prints as "null".
        return "PddOrderList(totalCount=" + this.getTotalCount() + ", orderList=" + this.getOrderList() + ")";
    }
}
