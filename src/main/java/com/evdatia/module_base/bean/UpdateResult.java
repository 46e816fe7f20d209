/*
 * Version check response wrapper; the fields live in the nested DataBean under data.
 */
package com.evdatia.module_base.bean;

/**
 * 版本更新返回
 */
public class UpdateResult {
    public DataBean data;

    public static class DataBean {
        public boolean forced;//强制更新
        public int versionNum;
        public String downloadUrl;
        public String versionName;
        public String updateContent;
    }
}
