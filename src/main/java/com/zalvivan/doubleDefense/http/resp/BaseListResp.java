/*
 * One page of results: a list of records and a total count that arrives as a string, not a number.
 */
package com.zalvivan.doubleDefense.http.resp;

import java.util.List;

/**
 * 分页数据 {records, total}，total 为所有页的总条数
 */
public class BaseListResp<T> {

    private List<T> records;
    private String total;

    public List<T> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }
}
