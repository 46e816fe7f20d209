package com.evdatia.module_base.bean;

/**
 * 视频列表bean
 */
public class VideoListBean {
    /**
     * Mirrors VideoDetailBean without list. An unset topTatus stays 0, which reads as pinned.
     */
    public int id;
   /**
    * 上下架状态  0下架  1上架
    */
   public int shelvesStatus;
   /**
    * 视频地址
    */
   public String videoUrl;
   /**
    * 视频名称
    */
   public String videoName;
   /**
    * 上传时间
    */
   public String uploadTime;
   /**
    * 视频封面图
    */
   public String videoImg;
   /**
    * 观看次数
    */
   public int playNum;
   /**
    * 置顶状态  0置顶  1不置顶
    */
   public int topTatus;
}
