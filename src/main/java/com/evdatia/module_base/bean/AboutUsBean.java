/*
 * Plain data holder for about-us content: body text, title icon, title.
 */
package com.evdatia.module_base.bean;

/**
 * 关于我们Bean
 */
public class AboutUsBean {
    public String content;
    public String imgUrl;//标题的正方形icon
    public String title;
}
