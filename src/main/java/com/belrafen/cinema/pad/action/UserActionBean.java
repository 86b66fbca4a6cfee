/*
 * Builds one user-action record for behavior logging. The no-argument constructor fills the
 * device, channel, platform, phone, session and version fields from app-wide singletons and stored
 * preferences. Callers then set the action, its id or content, the page type and the user id
 * through setters. createUserActionBeanForHome is a shortcut that also fills the home page type
 * and the current user id. The string getters turn a null field into an empty string, while
 * toString prints the raw fields.
 */
package com.belrafen.cinema.pad.action;

import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 用户行为类
 * 只是提供用户行为记录时需要的参数
 * 以及操作行为
 */
public class UserActionBean {

  /**
   * 操作
   * 0 是没有行为
   * 1 是点击行为
   * 2 滑动开始
   * 3 滑动结束
   */
  private Integer action;

  /**
   * 当 action 为 1(点击) 时，需要添加此字段，代表当前点击操作的元素 id
   */
  private String action_id;
  /**
   * 当 action 为 2,3(滑动开始、滑动结束) 时，需要添加此字段，代表当前操作是与哪个发生了滑动
   */
  private String action_content;
  /** 用户 id */
  private String user_id;
  /** 页面类型 首页对应的类型 为 0 */
  private String page_type;
  /** 载入 app 时的 渠道号*/
  private String channel_id;
  /** 设备唯一id，用于后台区分唯一设备 */
  private String device_id;
  /** 设备信息 */
  private String device_info;
  /** 平台 string 类型*/
  private String platform;
  /** 平台名 string 类型 */
  private String platform_name;
  /** 用户手机号 */
  private String user_phone;
  /** Session值 */
  private String session_id;
  /** VerCode 版本号，int型 */
  private int version_code;


  /**
   * 创建首页的用户行为统计 bean
   * 其实就是一个 page_type 为 0 是首页的
   * @return
   */
  public static UserActionBean createUserActionBeanForHome(){
    // Going through the constructor fills every environment field before the page type is set.
    // Action, action_id and action_content stay null here, so the caller must still set them for
    // the record to describe an event.
    UserActionBean userActionBean = new UserActionBean();
    userActionBean.setPage_type(UserActionConstants.PAGE_HOME);
    // getUserId is passed through String.valueOf, so the stored user id is its text form. Together
    // with page type "0" from PAGE_HOME, this marks the record as a home page event.
    userActionBean.setUser_id(String.valueOf(UserInfoGlobal.getInstance().getUserId()));

    return userActionBean;
  }


  /**
   * Unlike the string getters, this returns null when no action was set, because the field is a
   * boxed Integer with no default value.
   */
  public Integer getAction() {
    return action;
  }

  public String getAction_content() {
    // A null field maps to "", so a click record with no action_content still yields an empty
    // value instead of null. The same pattern holds for every string getter below.
    return action_content == null ? "" : action_content;
  }

  public String getAction_id() {
    return action_id == null ? "" : action_id;
  }

  public String getChannel_id() {
    return channel_id == null ? "" : channel_id;
  }

  public String getDevice_id() {
    return device_id == null ? "" : device_id;
  }

  public String getDevice_info() {
    return device_info == null ? "" : device_info;
  }

  public String getPage_type() {
    return page_type == null ? "" : page_type;
  }

  public String getPlatform() {
    return platform == null ? "" : platform;
  }

  public String getPlatform_name() {
    return platform_name == null ? "" : platform_name;
  }

  public String getSession_id() {
    return session_id == null ? "" : session_id;
  }

  public String getUser_id() {
    return user_id == null ? "" : user_id;
  }

  public String getUser_phone() {
    return user_phone == null ? "" : user_phone;
  }

  public int getVersion_code() {
    return version_code;
  }

  /**
   * Every field here is copied from shared state at construction time. The singletons, the stored
   * preferences and PumpkinManager.mContext must therefore be ready before any bean is built. A
   * value that changes later, such as a new session id, is not seen by beans already made.
   */
  public UserActionBean() {
    LoginUserManager loginUserManager = LoginUserManager.getInstance();
    this.channel_id = loginUserManager.channel;
    this.device_id = UserInfoGlobal.getInstance().getmDeviceId();
    this.device_info = DeviceUtils.getDeviceInfo();

    this.platform = String.valueOf(PumpkinParameters.platform);
    this.platform_name = String.valueOf(PumpkinParameters.platform_name);

    // The phone is read from the object that getUserInfo returns, so that call must return a user
    // info object whenever a bean is created.
    this.user_phone = LoginUserManager.getInstance().getUserInfo().user_phone_noscreat;

    this.session_id = SPUtils.getInstance().getString("session_id");
    this.version_code = AppUtil.getVersionCode(PumpkinManager.mContext);

  }

  public void setAction(Integer action) {
    this.action = action;
  }

  public void setAction_id(String action_id) {
    this.action_id = action_id;
  }

  public void setAction_content(String action_content) {
    this.action_content = action_content;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public void setPage_type(String page_type) {
    this.page_type = page_type;
  }

  public void setChannel_id(String channel_id) {
    this.channel_id = channel_id;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public void setDevice_info(String device_info) {
    this.device_info = device_info;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setPlatform_name(String platform_name) {
    this.platform_name = platform_name;
  }

  public void setUser_phone(String user_phone) {
    this.user_phone = user_phone;
  }

  public void setSession_id(String session_id) {
    this.session_id = session_id;
  }

  public void setVersion_code(int version_code) {
    this.version_code = version_code;
  }

  @Override
  public String toString() {
    // Fields are printed as stored, so an unset string shows as null here even though its getter
    // returns "".
    return "UserActionBean{" +
            "action=" + action +
            ", action_id='" + action_id + '\'' +
            ", action_content='" + action_content + '\'' +
            ", user_id='" + user_id + '\'' +
            ", page_type='" + page_type + '\'' +
            ", channel_id='" + channel_id + '\'' +
            ", device_id='" + device_id + '\'' +
            ", device_info='" + device_info + '\'' +
            ", platform='" + platform + '\'' +
            ", platform_name='" + platform_name + '\'' +
            ", user_phone='" + user_phone + '\'' +
            ", session_id='" + session_id + '\'' +
            '}';
  }

}
