/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these three int
 * fields.
 */
package com.zalvivan.doubleDefense.module.map.bean;

import lombok.Data;

/**
 * 可展开列表中一行的位置：viewType 0 为分组标题，1 为子项
 */
@Data
public class ItemStatus {
    private int viewType;
    private int groupItemIndex;
    private int subItemIndex;
}
