/*
 * Plain data holder for one class session, with its times, room, status and playback token, plus a
 * nested record of live-room login details.
 */
package com.evdatia.module_base.bean;

public class ClassDateBean {

    public int classNum;
    public String className;
    public String classTimeStart;
    public String courseTimeEnd;
    public String roomId;
    public BaiJiaHao baiJiaYunLiveVo;
    public int classStatus;
    public String palyBackToken;

    /**
     * Other beans reuse this nested type; SmallWhiteBean declares its live-room field as
     * ClassDateBean.BaiJiaHao.
     */
    public class BaiJiaHao{
        public String apiSign;
        public String userName;
        public int userNumber;
        public String userAvatar;
        public String roomId;
        public int groupId;
    }
}
