/*
 * Paging starts at page 1, with 20 rows per page by default.
 */
package com.zalvivan.doubleDefense.constant;

public class PageConstant {
    /** 首页页码 **/
    public static final int FRIST_PAGE_NUM = 1;
    /** 每页数据量 **/
    public static final int DEFAULT_PAGE_SIZE = 20;
}
