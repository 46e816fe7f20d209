/*
 * Plain data holder for one course class: course and class identity, schedule strings, period
 * count, sign-up count and state, status, validity text, and live-room login details.
 */
package com.evdatia.module_base.bean;

/**
 * 小白班的
 */
public class SmallWhiteBean {

    public int courseId;
    public String courseName;
    public String className;
    public int classNum;
    public String createTime;
    public String classTimeStart;
    public String courseTimeStart;
    public int classPeriods;
    public int id;
    public String classTimeEnd;
    public String courseTimeEnd;
    public int registrationNumber;
    public boolean signUp;
    /**
     * Typed as ClassDateBean.BaiJiaHao rather than the BaiJiaHao declared below, so the two types
     * are distinct even though their fields match.
     */
    public ClassDateBean.BaiJiaHao baiJiaYunLiveVo;
    public int classStatus;
    public String periodOValidity;

    public class BaiJiaHao{
        public String apiSign;
        public String userName;
        public int userNumber;
        public String userAvatar;
        public String roomId;
        public int groupId;
    }
}
