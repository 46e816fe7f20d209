/*
 * Plain data holder for an image upload reply: text and image URL.
 */
package com.evdatia.module_base.bean;

/**
 * 上传头像返回bean
 */
public class ImageUploadBean {
    public String content;
    public String imgUrl;
}
