/*
 * String keys naming app events: login, logout, disconnect and payment success.
 */
package com.evdatia.module_base.eventbus;

public interface EventAction {

    String LOGIN_SUCCEED = "login_succeed";

    String LOGOUT_SUCCEED = "logout_succeed";

    String	DISCONECT = "disconect";

    String PAYSUC = "pay_suc";
}
