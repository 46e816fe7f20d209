/*
 * Reads and writes user, session, order, pricing and device values as separate preference entries.
 * Each entry has its own key string and a getter/setter pair that delegates to
 * SharedPreferencesClient. Missing entries return defaults: an empty string for most text, "0" for
 * the AI token, 0 for most numbers, -1 for the user id and false for the first-activation flag.
 * clearPreference separately opens the private file named by NAME through a Context and wipes it.
 */
package com.evdatia.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

	/**
	 * File name passed to getSharedPreferences. Only clearPreference, through getPreference, uses
	 * it.
	 */
	private static final String NAME = "SharedPreferencesClient";

	/**
	 * 清理缓存
	 * @param context
	 */
	public static void clearPreference(Context context) {
		SharedPreferences preference = getPreference(context);
		SharedPreferences.Editor editor = preference.edit();
		// commit writes to disk synchronously on the calling thread, so the cleared state is
		// persisted before the method returns.
		editor.clear().commit();
	}

	private static SharedPreferences getPreference(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}


	/**
	 * Each key string is the name the value is stored under, so changing one leaves values saved
	 * under the old name unreachable. Field names do not always match stored names: ORDER_PRICE
	 * stores under "OrderPrice" and NOW_PRICE under "NowPrice".
	 */
	private static String KEY_BOOT_IMAGE = "KEY_BOOT_IMAGE";

	public static String getBootImage() {
		// Reads go through SharedPreferencesClient.sp() rather than getPreference, while writes
		// use SharedPreferencesClient's own put helpers.
		return SharedPreferencesClient.sp().getString(KEY_BOOT_IMAGE, "");
	}

	public static void putBootImage(String value) {
		// Setters pass the value unchanged to SharedPreferencesClient.
		SharedPreferencesClient.putString(KEY_BOOT_IMAGE, value);
	}


	public static String KEY_CELLPHONE = "KEY_CELLPHONE";
	/**
	 * ai聊天token
	 */
	private static String AI_TOKRN = "AI_TOKRN";

	public static int getVersionCode() {
		// KEY_VERSION_CODE is declared further down, but static fields are initialized when the
		// class loads, before any call, so it is already set here. Returns 0 when no version was
		// stored.
		return SharedPreferencesClient.sp().getInt(KEY_VERSION_CODE, 0);
	}

	public static void putVersionCode(int version_code) {
		SharedPreferencesClient.putInt(KEY_VERSION_CODE, version_code);
	}



	private static String  KEY_VERSION_CODE = "KEY_VERSION_CODE";


	public static String getAiToken() {
		// Unlike the other string getters, the default here is "0" rather than empty, so callers
		// testing for an absent token must compare with "0".
		return SharedPreferencesClient.sp().getString(AI_TOKRN, "0");
	}

	public static void putAiToken(String token) {
		SharedPreferencesClient.putString(AI_TOKRN, token);
	}

	public static String getCellphone() {
		return SharedPreferencesClient.sp().getString(KEY_CELLPHONE, "");
	}

	public static void putCellphone(String username) {
		SharedPreferencesClient.putString(KEY_CELLPHONE, username);
	}

	private static String KEY_PWD = "KEY_PWD";

	public static String getPwd() {
		return SharedPreferencesClient.sp().getString(KEY_PWD, "");
	}

	public static void putPwd(String pwd) {
		SharedPreferencesClient.putString(KEY_PWD, pwd);
	}


	private static String KEY_CITY = "KEY_CITY";

	public static void putLocCity(String city) {
		SharedPreferencesClient.putString(KEY_CITY, city);
	}

	public static String getLocCity() {
		return SharedPreferencesClient.sp().getString(KEY_CITY, "");
	}

	private static String  KEY_USER_ID = "KEY_USER_ID";

	public static int getUserId() {
		// Returns -1 when no id is stored. This lets callers tell a missing id from a stored 0, as
		// long as -1 itself is never stored.
		return SharedPreferencesClient.sp().getInt(KEY_USER_ID, -1);
	}

	public static void putUserId(int user_id) {
		SharedPreferencesClient.putInt(KEY_USER_ID, user_id);
	}

	// 邮箱

	public static String  KEY_EMAIL = "KEY_EMAIL";
	public static String getEmail() {
		return SharedPreferencesClient.sp().getString(KEY_EMAIL, "");
	}

	public static void putEmail(String email) {
		SharedPreferencesClient.putString(KEY_EMAIL, email);
	}

	/**
	 * 用户token值
	 */
	private static String KEY_TOKEN = "KEY_TOKEN";

	public static String getToken() {
		return SharedPreferencesClient.sp().getString(KEY_TOKEN, "");
	}

	public static void putToken(String token) {
		SharedPreferencesClient.putString(KEY_TOKEN, token);
	}

	/**
	 * 昵称
	 */

	private static String  KEY_NAME = "KEY_NAME";

	public static String getNickName() {
		return SharedPreferencesClient.sp().getString(KEY_NAME, "");
	}

	public static void putNickName(String name) {
		SharedPreferencesClient.putString(KEY_NAME, name);
	}

	// KEY_HEAD_IMG

	private static String  KEY_HEAD_IMG = "KEY_HEAD_IMG";

	public static String getHeadImg() {

		return SharedPreferencesClient.sp().getString(KEY_HEAD_IMG, "");
	}

	public static void putHeadImg(String headimg) {
		SharedPreferencesClient.putString(KEY_HEAD_IMG, headimg);
	}


	/**
	 * 用户订单
	 */
	private static String  BILL_NO = "bill_no";

	public static String getBillNo() {
		return SharedPreferencesClient.sp().getString(BILL_NO, "");
	}

	public static void putBillNo(String billno) {
		SharedPreferencesClient.putString(BILL_NO, billno);
	}


	/**
	 * 续期剩余时长
	 */
	private static String CYCLE_DURATION = "CYCLE_DURATION";

	public static int getCycleDuration() {
		// Like the other int getters that default to 0, this cannot tell an unset entry from a
		// stored zero.
		return SharedPreferencesClient.sp().getInt(CYCLE_DURATION, 0);
	}

	public static void putCycleDuration(int duration) {
		SharedPreferencesClient.putInt(CYCLE_DURATION, duration);
	}

	//EXPERIENCE_TIME
	/**
	 * 用户免费体验时长
	 */
	private static String EXPERIENCE_TIME = "EXPERIENCE_TIME";

	public static int getExperienceTime() {
		return SharedPreferencesClient.sp().getInt(EXPERIENCE_TIME, 0);
	}

	public static void putExperienceTime(int experiencetime) {
		SharedPreferencesClient.putInt(EXPERIENCE_TIME, experiencetime);
	}

	//ORDER_PRICE

	private static String ORDER_PRICE = "OrderPrice";

	public static int getOrderPrice() {
		return SharedPreferencesClient.sp().getInt(ORDER_PRICE, 0);
	}

	public static void putOrderPrice(int total_price) {
		SharedPreferencesClient.putInt(ORDER_PRICE, total_price);
	}

	//PRICE_BALANCE

	private static String PRICE_BALANCE = "PriceBalance";

	public static int getPriceBalance() {
		return SharedPreferencesClient.sp().getInt(PRICE_BALANCE, 0);
	}

	public static void putPriceBalance(int balance) {
		SharedPreferencesClient.putInt(PRICE_BALANCE, balance);
	}

	//BARGAIIN_TIME

	/**
	 * 当前续期次数
	 */
	private static String BARGAIIN_TIME = "BargainTime";

	public static int getBargainTime() {
		return SharedPreferencesClient.sp().getInt(BARGAIIN_TIME, 0);
	}

	public static void putBargainTime(int bargain_time) {
		SharedPreferencesClient.putInt(BARGAIIN_TIME, bargain_time);
	}

	/**
	 * 是否第一次激活APP
 	 */
	private static String FIRST_ACCECT = "FIRST_ACCECT";

	public static boolean getFirstAccect() {
		// Returns false both when nothing has been stored yet and when false was stored.
		return SharedPreferencesClient.sp().getBoolean(FIRST_ACCECT, false);
	}


	public static void putFirstAccect(boolean first_active) {
		SharedPreferencesClient.putBoolean(FIRST_ACCECT, first_active);
	}


	// TOTAL_RECHARGE
	/**
	 * 用户充值总额
	 */
	private static String TOTAL_RECHARGE = "TotalRecharge";

	public static void putTotalRecharge(int total_recharge) {
		SharedPreferencesClient.putInt(TOTAL_RECHARGE, total_recharge);
	}

	public static int getTotalRecharge() {
		return SharedPreferencesClient.sp().getInt(TOTAL_RECHARGE, 0);
	}

	private static String OAID = "OAID";

	/**
	 * OAID and IMEI are stored as given, and an empty string is returned when none was saved.
	 */
	public static void putOaid(String oaid) {
		SharedPreferencesClient.putString(OAID, oaid);
	}

	public static String getOaid() {
		return SharedPreferencesClient.sp().getString(OAID, "");
	}


	/**手机设备码*/

	private static String IMEI = "IMEI";

	public static void putIMEI(String imei) {
		SharedPreferencesClient.putString(IMEI, imei);
	}

	public static String getIMEI() {
		return SharedPreferencesClient.sp().getString(IMEI, "");
	}

	/**vip等级*/

	private static String VIP_LEVEL = "VipLevel";

	public static void putVipLevel(int level) {
		SharedPreferencesClient.putInt(VIP_LEVEL, level);
	}

	public static int getVipLevel() {
		return SharedPreferencesClient.sp().getInt(VIP_LEVEL, 0);
	}

	/**当前价格*/

	private static String NOW_PRICE = "NowPrice";
	/**
	 * putPrice and getPrice pair through the NowPrice key, which is separate from the OrderPrice
	 * and PriceBalance entries.
	 */
	public static void putPrice(int now_price) {
		SharedPreferencesClient.putInt(NOW_PRICE, now_price);
	}

	public static int getPrice() {
		return SharedPreferencesClient.sp().getInt(NOW_PRICE, 0);
	}

	/**
	 * 用户编码
	 */
	private static String USER_CODE = "userCode";

	public static void putUserCode(String user_code) {
		SharedPreferencesClient.putString(USER_CODE, user_code);
	}

	public static String getUserCode() {
		return SharedPreferencesClient.sp().getString(USER_CODE, "");
	}

	/**
	 * 用户所属会员类型
	 */
	private static String USER_TYPE = "userType";

	public static void putUserType(int user_type) {
		SharedPreferencesClient.putInt(USER_TYPE, user_type);
	}

	public static int getUserType() {
		return SharedPreferencesClient.sp().getInt(USER_TYPE, 0);
	}

}
