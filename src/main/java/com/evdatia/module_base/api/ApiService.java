/*
 * Declares the HTTP contract for the app's backend as a Retrofit interface: each abstract method
 * maps to one endpoint, and Retrofit builds the implementation at runtime from the annotations.
 * Every call returns an RxJava Observable, and the request is only sent when that Observable is
 * subscribed. Most responses arrive wrapped in NetBean, and paged lists as NetBean of
 * BaseListBean; the keyboard endpoints return their entity types unwrapped, and verificationCode
 * hands back the raw ResponseBody. The session token usually travels in a "token" header, a few
 * methods put it in the query string, and the login and code requests send none. The interface
 * keeps no state, so callers must supply the token on every call.
 */
package com.evdatia.module_base.api;

import com.alibaba.fastjson.JSONObject;
import com.evdatia.module_base.bean.AboutUsBean;
import com.evdatia.module_base.bean.BannerBean;
import com.evdatia.module_base.bean.BusinessUser;
import com.evdatia.module_base.bean.CardBuyHistoryBean;
import com.evdatia.module_base.bean.CardRulesBean;
import com.evdatia.module_base.bean.ClassDateBean;
import com.evdatia.module_base.bean.ConnectDto;
import com.evdatia.module_base.bean.CycleCardInfoBean;
import com.evdatia.module_base.bean.DayCardBean;
import com.evdatia.module_base.bean.DeviceDto;
import com.evdatia.module_base.bean.DistributionDto;
import com.evdatia.module_base.bean.DownReturnDto;
import com.evdatia.module_base.bean.DrawBean;
import com.evdatia.module_base.bean.DrawHistoryBean;
import com.evdatia.module_base.bean.DrawResultBean;
import com.evdatia.module_base.bean.KeyboardListEntity;
import com.evdatia.module_base.bean.KeyboardTypesEntity;
import com.evdatia.module_base.bean.MachineBean;
import com.evdatia.module_base.bean.MessageBean;
import com.evdatia.module_base.bean.MessxiangqingBean;
import com.evdatia.module_base.bean.MyKeyboardEntity;
import com.evdatia.module_base.bean.MyKeyboardListEntity;
import com.evdatia.module_base.bean.NetWorkBean;
import com.evdatia.module_base.bean.NewBannerBean;
import com.evdatia.module_base.bean.NowInfoBean;
import com.evdatia.module_base.bean.OperatingBean;
import com.evdatia.module_base.bean.PriceNowBean;
import com.evdatia.module_base.bean.RakingDto;
import com.evdatia.module_base.bean.RechargeGiftBean;
import com.evdatia.module_base.bean.RechargeHistoryBean;
import com.evdatia.module_base.bean.RechargeVerificationBean;
import com.evdatia.module_base.bean.RechargeVipBean;
import com.evdatia.module_base.bean.RestartBean;
import com.evdatia.module_base.bean.SceneDto;
import com.evdatia.module_base.bean.ShopHistoryBean;
import com.evdatia.module_base.bean.SingleRechargeBean;
import com.evdatia.module_base.bean.SmallWhiteBean;
import com.evdatia.module_base.bean.TopianBean;
import com.evdatia.module_base.bean.UseCardHistoryBean;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.bean.UserUseKeyboardBean;
import com.evdatia.module_base.bean.UsingBillDto;
import com.evdatia.module_base.bean.VideoDetailBean;
import com.evdatia.module_base.bean.VideoListBean;
import com.evdatia.module_base.bean.WxAuthDto;
import com.evdatia.module_base.bean.WxPayInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * @Description: 接口
 */
public interface ApiService {

        /**
         * Sends a GET with no header and no parameters, so it can run before any token exists. The
         * path has no leading slash, so Retrofit resolves it under the base URL's path rather than
         * from the host root. A path with a leading slash, used elsewhere in this interface,
         * replaces the base URL's path instead. The payload is a single String inside NetBean.
         */
        @GET("business/android/index/getAppAdImg")
        Observable<NetBean<String>> getAppAdImg();

        /**
         * The token goes in a header and sign goes in the query string exactly as the caller
         * passes it. This interface does no computing or checking of sign. If sign is null,
         * Retrofit drops the query parameter instead of sending an empty value. The response is a
         * list of NewBannerBean inside NetBean.
         */
        @GET("business/android/advertise/advertise")
        Observable<NetBean<List<NewBannerBean>>> getNewBanner(@Header("token") String token,
                                                              @Query("sign") String sign
        );

        /**
         * Takes only the token header and returns a DrawBean inside NetBean. It has the same
         * relative-path form as the other index endpoints, so changing the base URL's path moves
         * all of them together.
         */
        @GET("business/android/index/hintDrawInfo")
        Observable<NetBean<DrawBean>> getDrawInfo(@Header("token") String token
        );

        /**
         * 获取轮播图及弹窗数据
         */
        @GET("business/android/index/index/banner?portType=3")
        Observable<NetBean<List<BannerBean>>> getbannerImage(@Header("token") String token,
                                                             @Query("dictType") int dictType
        );

        /**
         * 周期卡使用记录
         */
        @GET("business/android/bill/bill_flows")
        Observable<NetBean<BaseListBean<UseCardHistoryBean>>> getCardBillList(@Header("token") String token,
                                                                              @Query("page") int page,
                                                                              @Query("pageSize") int size
        );

    /**
     * 周期卡购买记录
     */
    @GET("business/android/recharge/cycle_card_purchase")
    Observable<NetBean<BaseListBean<CardBuyHistoryBean>>> getCycleCardList(@Header("token") String token,
                                                                           @Query("page") int page,
                                                                           @Query("pageSize") int size
    );

    /**
     * 获取签到
     */
    @GET("business/android/sign/sign-today")
    Observable<NetBean<String>> getSignToday(@Header("token") String token
    );

    /**
     * 获取单次充值金额
     */
    @GET("business/android/recharge/single_rechage")
    Observable<NetBean<List<SingleRechargeBean>>> getSingleRecharge(@Header("token") String token
    );

    /**
     * 获取周期卡规则
     */
    @GET("business/android/recharge/cycle_card_rules")
    Observable<NetBean<CardRulesBean>> getCycleCardRules(@Header("token") String token
    );

    /**
     * 获取签到信息
     */
    @GET("business/android/sign/sign-info")
    Observable<NetBean<DayCardBean>> getSignInfo(@Header("token") String token
    );

    /**
     * 获取升级信息
     */
    @GET("business/android/user/upgrade_info")
    Observable<NetBean<RechargeVipBean>> getUpgradeInfo(@Header("token") String token
    );



        /**
         * 抽奖
         */
		@GET("business/android/index/draw")
		Observable<NetBean<DrawResultBean>> getDraw(@Header("token") String token
        );


        /**
         * 一键已读
         */
        @PUT("/business/android/index/one_button_read")
        Observable<NetBean<Object>> Yijianyuedu(@Header("token") String token
        );

        /**
         * 未读消息数量
         */
        @GET("business/android/index/unread_count")
        Observable<NetBean<String>> getUnReadcount(@Header("token") String token
        );

        /**
         * 消息列表
         */
        @GET("business/android/index/notices")
        Observable<NetBean<BaseListBean<MessageBean>>> getMessageList(@Header("token") String token,
                                                                      @Query("pageNum") int page,
                                                                      @Query("pageSize") int size
        );

        /**
         * 消息详情
         */
        @GET("business/android/index/notice_detail")
        Observable<NetBean<MessxiangqingBean>> Messxiangqing(@Query("noticeId") String noticeId, @Header("token") String token
        );

        /**
         * 上传反馈图片
         */
        @FormUrlEncoded
        @PUT("business/android/opinion/img")
        Observable<NetBean<TopianBean>> getTupian(@Header("token") String token,
                                                  @Field("base64") String base64
        );

        /**
         * 退款反馈
         */
        @POST("business/android/opinion/commit")
        Observable<NetBean<String>> refund(@Header("token") String token,
                                           @Body JSONObject body
        );

        /**
         * 获取排队人数
         */
        @GET("business/android/machine/get_queue_num")
        Observable<NetBean<String>> getQueueNum(@Header("token") String token
        );

        /***视频***/

        @GET("business/android/video/get_video")
        Observable<NetBean<BaseListBean<VideoListBean>>> getVideoList(@Header("token") String token,
                                                               @Query("status") int status,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int size
        );

        /**
         * Unlike getVideoList just above, this takes no status, page or pageSize. It returns a
         * plain List inside NetBean rather than a paged BaseListBean, so callers cannot page
         * through this result.
         */
        @GET("business/android/video/top")
        Observable<NetBean<List<VideoListBean>>> getTopVideoList(@Header("token") String token
        );

        /**
         * 添加视频到我的收藏
         */
        @GET("/business/android/video/add")
        Observable<NetBean<String>> videoAdd(@Header("token") String token,
                                             @Query("id") String id
        );

        /**
         * 获取视频详情
         */
        @GET("/business/android/video/line")
        Observable<NetBean<VideoDetailBean>> getVideoInfo(@Header("token") String token,
                                                          @Query("id") String id
        );


        /**
         * 获取设备列表
         */
        @GET("/qixing-app/app/goods/goodsList")
        Observable<NetBean<List<DeviceDto>>> getDevices(@Query("token") String token,
                                                        @Query("page") int page,
                                                        @Query("limit") int size
        );

        /**
         * 获取个人排行
         */
        @GET("/qixing-app/app/goods/goodsList")
        Observable<NetBean<List<RakingDto>>> getRakingMySelf(@Query("token") String token,
                                                             @Query("page") int page,
                                                             @Query("limit") int size
        );

        /**
         * 获取场景列表
         */
        @GET("/qixing-app/app/goods/goodsList")
        Observable<NetBean<List<SceneDto>>> getSceneList(@Query("token") String token,
                                                         @Query("page") int page,
                                                         @Query("limit") int size
        );

        /**
         * 获取全局排行
         */
        @GET("/qixing-app/app/goods/goodsList")
        Observable<NetBean<List<RakingDto>>> getRakingGlobal(@Query("token") String token,
                                                             @Query("page") int page,
                                                             @Query("limit") int size
        );

    /**
     * 获取课程排课
     */
    @GET("/business/android/course/course_detail")
    Observable<NetBean<List<ClassDateBean>>> getCourseDetail(@Header("token") String token,
                                                             @Query("courseId") String courseId
    );

    /**
     * 报名课程
     */
    @GET("/business/android/regis/sign_up")
    Observable<NetBean<String>> signUp(@Header("token") String token,
                                       @Query("courseId") String courseId,
                                       @Query("classId") String classId
    );

    /**
     * 抽奖记录
     */
    @GET("business/android/index/getDrawLog")
    Observable<NetBean<BaseListBean<DrawHistoryBean>>> getDrawLog(@Header("token") String token,
                                                                  @Query("pageNum") int page,
                                                                  @Query("pageSize") int size
    );

    /**
     * 关于我们
     */
    @POST("/business/android/aboutUs/get_data")
    Observable<NetBean<AboutUsBean>> getAboutUsInfo(@Header("token") String token
    );

    /**
     * 消费记录
     */
    @GET("business/android/bill/use_bill")
    Observable<NetBean<BaseListBean<ShopHistoryBean>>> getShopList(@Header("token") String token,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int size
    );

        /**
         * 获取兑换奖励信息
         */
        @GET("business/android/index/exchange_reward_info")
        Observable<NetBean<String>> getRewardInfo(@Header("token") String token
                , @Query("exchangeCode") String exchangeCode
        );


        /**
         * 兑换奖励
         */
        @FormUrlEncoded
        @PUT("business/android/index/exchange_reward")
        Observable<NetBean<String>> exchangeReward(@Header("token") String token,
                                                   @Field("exchangeCode") String exchangeCode
        );

        /***积分***/
        /**
         * 获取用户积分
         */
        @GET("business/android/recharge/user_integral")
        Observable<NetBean<String>> getUserIntegral(@Header("token") String token
        );

        /**
         * 充值记录
         */
        @GET("business/android/recharge/recharge_record")
        Observable<NetBean<BaseListBean<RechargeHistoryBean>>> getRechargeList(@Header("token") String token,
                                                                               @Query("page") int page,
                                                                               @Query("pageSize") int size
        );

    /**
     * 购买周期卡信息查询
     */
    @GET("business/android/recharge/cycle_card")
    Observable<NetBean<CycleCardInfoBean>> getCycleCardInfo(@Header("token") String token
    );

    /**
     * 获取充值赠送
     */
    @GET("business/android/recharge/gift")
    Observable<NetBean<RechargeGiftBean>> getRechargeGift(@Query("token") String token
    );

    /**
     * 小白课程
     */
    @GET("business/android/course/small_white_course")
    Observable<NetBean<SmallWhiteBean>> smallWhite(@Header("token") String token
    );

    /**
     * 获取充值验证
     */
    @GET("business/android/recharge/verification")
    Observable<NetBean<RechargeVerificationBean>> getRechargeVerification(@Header("token") String token,
                                                                          @Query("money") String money
    );

    /**
     * 支付宝充值
     */
    @POST("/business/android/alipay/apppay")
    Observable<NetBean<String>> getAliPayInfo(@Header("token") String token,
                                                          @Query("money") String money,
                                                          @Query("checkType") String checkType,
                                                          @Query("worth") String worth
    );

    /**
     * 微信充值
     */
    @POST("/business/android/wxpay/apppay")
    Observable<NetBean<WxPayInfoBean>> getWxPayInfo(@Header("token") String token,
                                                    @Query("money") String money,
                                                    @Query("checkType") String checkType,
                                                    @Query("worth") String worth
    );

        /**
         * 支付宝购买周期卡
         */
        @POST("/business/android/alipay/cycleCardActivityPay")
        Observable<NetBean<String>> getAliCardPayInfo(@Header("token") String token,
                                                @Query("money") String money,
                                                @Query("cardType") String checkType
        );

        /**
         * 微信购买周期卡
         */
        @POST("/business/android/wxpay/cycleCardActivityPay")
        Observable<NetBean<WxPayInfoBean>> getWxCardPayInfo(@Header("token") String token,
                                                      @Query("money") String money,
                                                      @Query("cardType") String checkType
        );

    /**
     * All values go as URL query parameters on a POST, with no request body. page and pageSize are
     * Strings, so the caller formats the numbers; for example page "1" and pageSize "20" produce
     * list?keyboardName=…&page=1&pageSize=20. A null keyboardName is omitted from the URL. The
     * response is parsed straight into KeyboardListEntity with no NetBean wrapper, so
     * NetBean-based handling does not apply here.
     */
    @POST("/business/android/keyboard/list")
    Observable<KeyboardListEntity> keyboardList(@Header("token") String token,
                                                     @Query("keyboardName") String keyboardName,
                                                     @Query("page") String page,
                                                     @Query("pageSize") String pageSize);

    /**
     * Takes exactly the parameters of keyboardList and yields the same KeyboardListEntity type.
     * Code that renders or pages the keyboard list can therefore take either result. The only
     * difference is the endpoint path.
     */
    @POST("/business/android/keyboard/favorites")
    Observable<KeyboardListEntity> keyboardFavorites(@Header("token") String token,
                                                     @Query("keyboardName") String keyboardName,
                                                     @Query("page") String page,
                                                     @Query("pageSize") String pageSize);

    /**
     * Uses the same query parameters as keyboardList and keyboardFavorites but returns
     * MyKeyboardListEntity. The caller therefore needs a separate parsing and display path for
     * custom keyboards.
     */
    @POST("/business/android/keyboard/customs")
    Observable<MyKeyboardListEntity> keyboardCustoms(@Header("token") String token,
                                                     @Query("keyboardName") String keyboardName,
                                                     @Query("page") String page,
                                                     @Query("pageSize") String pageSize);

    /**
     * The one keyboard endpoint here that sends no token header, so it works without a session.
     * typeName is the only input and is sent as a query parameter. If it is null, the request
     * carries no parameters at all.
     */
    @POST("/business/android/keyboard/types")
    Observable<KeyboardTypesEntity> keyboardTypes(@Query("typeName") String typeName);

    /**
     * Both id and favorite are Strings sent verbatim as query parameters. The interface does not
     * restrict which favorite values are allowed, so any mapping from a boolean or toggle state to
     * text happens in the caller. The result is a String inside NetBean.
     */
    @POST("/business/android/keyboard/favorite")
    Observable<NetBean<String>> keyboardFavorite(@Header("token") String token,
                                            @Query("id") String id,
                                            @Query("favorite") String favorite);

    /**
     * Follows the same shape as keyboardFavorite: id plus a String flag, like, sent as query
     * parameters on a POST with an empty body. It returns a NetBean of String. Any change to one
     * of these two calls likely applies to the other.
     */
    @POST("/business/android/keyboard/like")
    Observable<NetBean<String>> keyboardLike(@Header("token") String token,
                                        @Query("id") String id,
                                        @Query("like") String like);

    /**
     * Identifies the keyboard by customKeyboardId, the only query parameter besides the token
     * header. The endpoint path takes no other data, so whatever the server needs about that
     * keyboard must already exist from an earlier create or edit.
     */
    @POST("/business/android/keyboard/upload")
    Observable<NetBean<String>> keyboardUpload(@Header("token") String token,
                                           @Query("customKeyboardId") String customKeyboardId);

    /**
     * config travels as a URL query parameter, so Retrofit percent-encodes it and a large config
     * makes the URL long. keyboardEdit below sends the same fields in a form-encoded body instead.
     * Any null argument is omitted from the URL rather than sent empty.
     */
    @POST("/business/android/keyboard/create")
    Observable<NetBean<String>> keyboardCreate(@Header("token") String token,
                                               @Query("keyboardTypeId") String keyboardTypeId,
                                               @Query("keyboardName") String keyboardName,
                                               @Query("config") String config);

    @FormUrlEncoded
    @POST("business/android/keyboard/edit")
    Observable<NetBean<String>> keyboardEdit(@Header("token") String token,
                                               @Field("myKeyboardId") String myKeyboardId,
                                               @Field("keyboardTypeId") String keyboardTypeId,
                                               @Field("keyboardName") String keyboardName,
                                               @Field("config") String config);

    /**
     * Selects a keyboard by its id and returns MyKeyboardEntity directly, without NetBean. It
     * shares that response type with keyboardUseCustom, so one handler can apply the keyboard
     * returned by either call.
     */
    @POST("/business/android/keyboard/use")
    Observable<MyKeyboardEntity> keyboardUse(@Header("token") String token,
                                             @Query("id") String id);

    /**
     * Counterpart of keyboardUse for custom keyboards. It takes myKeyboardId instead of id but
     * produces the same MyKeyboardEntity, so callers pick the method by keyboard origin and share
     * the rest of the flow.
     */
    @POST("/business/android/keyboard/use-custom")
    Observable<MyKeyboardEntity> keyboardUseCustom(@Header("token") String token,
                                             @Query("myKeyboardId") String myKeyboardId);

    /**
     * Uses HTTP DELETE, and here the token is a query parameter rather than a header, so it
     * appears in the request URL. myKeyboardId is also a query parameter, and the result is a
     * NetBean of String.
     */
    @DELETE("/business/android/keyboard/delete-custom")
    Observable<NetBean<String>> keyboardDeleteCustom(@Query("token") String token,
                                              @Query("myKeyboardId") String myKeyboardId);

    /**
     * A GET whose response is parsed straight into UserUseKeyboardBean without the NetBean
     * wrapper. keyboardId and source are passed through as Strings, and a null for either drops
     * that parameter from the query.
     */
    @GET("/business/android/keyboard/user_use_keyboard")
    Observable<UserUseKeyboardBean> getUseKeyboard(@Header("token") String token,
                                                   @Query("keyboardId") String keyboardId,
                                                   @Query("source") String source);

    /**
     * Sends the token header together with loginTokenVerify as a query parameter on a POST with an
     * empty body. A successful response carries a BusinessUser inside NetBean.
     */
    @POST("/business/android/user/login/onKey")
    Observable<NetBean<BusinessUser>> getLoginJpush(@Header("token") String token,
                                                    @Query("loginTokenVerify") String loginTokenVerify);

    /**
     * Passes imei and oaid as query parameters next to the token header. Either one may be null,
     * and Retrofit then omits that parameter, so the request still goes out with whichever
     * identifiers are present.
     */
    @GET("business/android/index/info_flow_activate")
    Observable<NetBean<String>> getFlowActivate(@Header("token") String token,
                                                @Query("imei") String imei,
                                                @Query("oaid") String oaid);

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("business/android/user/login/phone")
    Observable<NetBean<WxAuthDto>> login(@Field("phone") String phone,
                                         @Field("smsCode") String smsCode
    );

    /**
     * 再试一次
     */
    @POST("business/android/bill/restart")
    Observable<NetBean<String>> billRestart(@Query("billNo") String billNo);

    /**
     * 查询重启状态
     */
    @POST("/business/android/bill/restart-status")
    Observable<NetBean<RestartBean>> billRestartStatus(@Header("token") String token,
                                                       @Query("billNo") String billNo);

    /**
     * 实名认证
     */
    @POST("/business/android/user/real-name")
    Observable<NetBean<String>> bindRealName(@Header("token") String token,
                                    @Query("identityCard") String identityCard,
                                    @Query("realName") String realName);

    /**
     * 查询上机信息
     */
    @GET("business/android/machine/get_using_bill")
    Observable<NetBean<UsingBillDto>> getUsingBill(@Header("token") String token
    );

    /**
     * 查询分配信息
     */
    @FormUrlEncoded
    @POST("business/android/machine/distribution")
    Observable<NetBean<DistributionDto>> distribution(@Header("token") String token,
                                                      @Field("useType") int useType,
                                                      @Field("productId") String productId,
                                                      @Field("nodeId") String nodeId
    );

    /**
     * 去除插队提示
     */
    @FormUrlEncoded
    @POST("business/android/machine/remove-jump-tip")
    Observable<NetBean<Object>> removeJumpTip(@Header("token") String token,
                                       @Field("jumpQueue") String[] jumpQueue,
                                       @Field("userId") String userId,
                                       @Field("phone") String phone,
                                       @Field("vip") String vip,
                                       @Field("sort") String sort,
                                       @Field("timeStamp") String timeStamp,
                                       @Field("productId") String productId,
                                       @Field("nodeId") String nodeId,
                                       @Field("token") String onlyTokenToIntercept
    );

    /**
     * 预获取产品分配结果
     */
    @FormUrlEncoded
    @POST("business/android/machine/get-istribution")
    Observable<NetBean<DistributionDto>> getDistribution(@Header("token") String token,
                                                         @Field("productId") String productId,
                                                         @Field("nodeId") String nodeId,
                                                         @Field("useType") int useType);


    /**
     * 微信登录绑定手机号
     */
    @FormUrlEncoded
    @PUT("business/android/user/login/wx/bind")
    Observable<NetBean<String>> bind(@Field("phone") String phoneNum,
                                     @Field("code") String smsCode,
                                     @Field("unionId") String unionId,
                                     @Field("wxName") String wxName,
                                     @Field("wxImageUrl") String wxImageUrl,
                                     @Field("loginPort") String loginPort,
                                     @Field("imei") String phoneImei,
                                     @Field("oaid") String oaId,
                                     @Field("source") String channel);

    /**
     * 绑定
     */
    @FormUrlEncoded
    @PUT("business/android/user/login/phone/bind")
    Observable<NetBean<String>> loginPhoneBind(@Field("phone") String phoneNum,
                                               @Field("unionId") String unionId,
                                               @Field("wxName") String wxName,
                                               @Field("wxImageUrl") String wxImageUrl,
                                               @Field("loginPort") String loginPort,
                                               @Field("source") String source);

    /**
     * 开始上机
     */
    @FormUrlEncoded
    @POST("business/android/bill/begin")
    Observable<NetBean<ConnectDto>> begin(@Header("token") String token,
                                          @Field("userId") String userId,
                                          @Field("machineId") String machineId,
                                          @Field("productId") String productId,
                                          @Field("ipAddress") String ip,
                                          @Field("useType") int useType
    );

    /**
     * 获取设备下机信息
     */
    @FormUrlEncoded
    @POST("business/android/bill/down_return")
    Observable<NetBean<DownReturnDto>> downReturn(@Header("token") String token,
                                                  @Field("billNo") String billNo
    );

    /**
     * 退出登陆
     */
    @GET("business/android/user/login_out")
    Observable<NetBean<Object>> logout(@Header("token") String token
    );

    /**
     * 查看用户信息
     */
    @GET("business/android/user/user_info")
    Observable<NetBean<UserInfoDto>> info(@Header("token") String token
    );

    /**
     * 查看当前信息
     */
    @GET("business/android/user/user/nowinfo")
    Observable<NetBean<NowInfoBean>> nowInfo(@Header("token") String token
    );

    /**
     * 查看我的信息
     */
    @GET("business/android/user/user/mine")
    Observable<NetBean<UserInfoDto>> mine(@Header("token") String token
    );


    /**调取验证码接口**/
    @GET("business/android/user/user/verification-code")
    Observable<ResponseBody> verificationCode(

    );

    /**
     * 操作机位
     */
    @FormUrlEncoded
    @POST("business/android/bill/operating")
    Observable<NetBean<OperatingBean>> operating(@Header("token") String token,
                                                 @Field("billNo") String billNo,
                                                 @Field("status") int status
    );

    /**
     * 取消
     */
    @FormUrlEncoded
    @POST("business/android/machine/cancel")
    Observable<NetBean<Object>> cancel(@Header("token") String token,
                                       @Field("productId") String productId,
                                       @Field("nodeId") String nodeId
    );

    /**
     * 微信授权
     */
    @FormUrlEncoded
    @POST("business/android/user/login/wx/auth")
    Observable<NetBean<Object>> auth(@Field("unionId") String unionId,
                                     @Field("wxName") String nickName,
                                     @Field("wxImageUrl") String headUrl
    );

    /**
     * 解绑微信
     */
    @PUT("business/android/user/wx/untie")
    Observable<NetBean<Object>> untie(@Header("token") String token
    );

    @POST("/business/android/product/products")
    Observable<NetBean<MachineBean>> productInfo(@Header("token") String token
    );

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("business/android/user/login/phone/code")
    Observable<NetBean<Object>> sendCode(@Field("phone") String phoneNum,
                                         @Field("verifyCode") String smsCode
    );

    /**
     * 获取验证码登陆
     */
    @FormUrlEncoded
    @POST("business/android/user/login/wx/smscode")
    Observable<NetBean<Object>> smscode(@Field("phone") String phoneNum,
                                        @Field("verifyCode") String smsCode
    );

    /**
     * 微信登录绑定
     */
    @FormUrlEncoded
    @PUT("business/android/user/wx/bind")
    Observable<NetBean<Object>> bind(@Header("token") String token,
                                     @Field("unionId") String unionId,
                                     @Field("wxName") String nickName,
                                     @Field("wxImageUrl") String headUrl
    );


    @Multipart
    @POST("/qixing-app/app/upload/uploadImg")
    Observable<NetBean<String>> uploadImg(@Part MultipartBody.Part file);

    /**
     * Posts the same three form fields to the same path as auth above, but declares WxAuthDto as
     * the payload. The same response is parsed into a typed object instead of a bare Object.
     * Callers that need the returned login data use this method, and changes to that endpoint
     * affect both.
     */
    @FormUrlEncoded
    @POST("business/android/user/login/wx/auth")
    Observable<NetBean<WxAuthDto>> loginByWeChat(@Field("unionId") String unionId,
                                                 @Field("wxName") String nickName,
                                                 @Field("wxImageUrl") String headUrl
    );

    /**关联网络服务器***/
    @POST("/business/android/machine/getNetWorkServer")
    Observable<NetBean<List<NetWorkBean>>> getNetWorkServer(@Header("token") String token,
                                                            @Query("productId") String productId);

    /**
     * Sends productId and type as query parameters with the token header and returns a
     * PriceNowBean inside NetBean. Both values are Strings passed unchanged, so their formatting
     * is left to the caller.
     */
    @POST("/business/android/machine/price")
    Observable<NetBean<PriceNowBean>> getPrice(@Header("token") String token,
                                               @Query("productId") String productId,
                                               @Query("type") String type);


}
