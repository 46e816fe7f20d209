/*
 * Stand-in for the BaiJiaYun live SDK's LPConstants (com.baijiayun, not served by any registry):
 * only the user type the app passes.
 */
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType {
        Student
    }
}
