package com.evdatia.module_base.bean;

import java.util.List;

/**
 * 周期卡数据
 */
public class CycleCardInfoBean {
    public List<CycleCard> cycleCard;
    //有效期类型,默认:1   0表示永久，1表示非永久
    public int cardType;
    //有效期时长
    public int cycleDuration;
   /**
    * Non-static inner class, so each CycleCard needs an enclosing CycleCardInfoBean. Its cardType
    * is separate from the outer cardType.
    */
   public class CycleCard{
       //周期卡计费时长
       public int bargainDuration;
       //周期卡展示价格
       public double linePrice;
       //周期卡实际消费单价
       public double consumptionUnit;
       //周期卡类型
       public int cardType;
       //周期卡类型(文字说明)
       public String sycleCardTypeStr;
       //周期卡计费实际现价
       public double actualPrice;
       //周期卡活动状态 默认2 2进行中 3结束 4未开始
       public int activityStatus;

   }
}
