/*
 * Holds the string constants shared with the Yixin client: the app id that AppRegister.getAppId
 * returns, the broadcast permission, the launch and chat-session intent actions, and the extra
 * keys that carry the mobile number, login token, app id and session target.
 */
package com.mellerex.njb.yxapi;

/**
 * Interface fields are implicitly public static final, so these values are compile-time constants
 * copied into every class that uses them.
 */
public interface YXIntent {

  /**
   * 易信AppId
   */
  String APP_ID = "YOUR_YIXIN_APP_ID";

  /**
   * 易信启动
   */
  String ACTION_MAIN_PHONE = "im.yixin.intent.action.launcher.MAIN_PHONE";

  /**
   * 易信启动参数，手机号信息
   */
  String EXTRA_MOBILE = "im.yixin.intent.extra.launcher.YIXIN_MOBILE";

  /**
   * 易信启动参数，登录令牌
   */
  String EXTRA_TOKEN = "im.yixin.intent.extra.launcher.YIXIN_TOKEN";

  /**
   * 易信启动参数，分配AppId
   */
  String EXTRA_APPID = "im.yixin.intent.extra.launcher.YIXIN_APPID";

  /**
   * 易信权限
   */
  String PERMISSION_BROADCAST = "im.yixin.permission.YIXIN_BROADCAST";

  /**
   * 易信P2P启动
   */
  String ACTION_SESSION_P2P = "im.yixin.intent.action.launcher.SESSION_P2P";

  /**
   * 易信群聊启动
   */
  String ACTION_SESSION_TEAM = "im.yixin.intent.action.launcher.SESSION_TEAM";

  /**
   * 易信公众帐号启动
   */
  String ACTION_SESSION_PA = "im.yixin.intent.action.launcher.SESSION_PA";

  /**
   * 易信聊天启动参数，聊天目标手机号
   */
  String EXTRA_SESSION_MOBILE = "im.yixin.intent.extra.launcher.YIXIN_SESSION_MOBILE";

  /**
   * 易信聊天启动参数，群聊id
   */
  String EXTRA_SESSION_TID = "im.yixin.intent.extra.launcher.YIXIN_SESSION_TEAM_ID";

  /**
   * 易信聊天启动参数，公众帐号id
   */
  String EXTRA_SESSION_PID = "im.yixin.intent.extra.launcher.YIXIN_SESSION_PID";
}
