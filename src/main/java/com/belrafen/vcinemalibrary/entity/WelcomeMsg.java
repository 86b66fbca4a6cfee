/*
 * Entry announcement data: nickname and its color, user id, a display flag, and leading and
 * trailing text.
 */
package com.belrafen.vcinemalibrary.entity;

public class WelcomeMsg {
    public String nickname;
    public String nicknameColor;
    public String userId;
    public boolean isWelcome;            //是否展示 入场
    public String startContent;
    public String endContent;
}
