/*
 * One page of a paged list: the page's items plus total, the item count across all pages.
 */
package com.evdatia.module_base.api;

import java.util.List;

/**
 * 分页列表的一页
 */
public class BaseListBean<T> {
    public List<T> list;
    public int total;
}
