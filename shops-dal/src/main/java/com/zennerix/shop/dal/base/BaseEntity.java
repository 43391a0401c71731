/*
 * Supplies the Long primary key shared by entities such as UserDao.
 */
package com.zennerix.shop.dal.base;

import lombok.Data;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * 基础实体：自增主键，插入后回写
 */
@Data
public class BaseEntity {

    /**
     * The JDBC generator writes the database-generated key back into id after an insert.
     */
    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
}
