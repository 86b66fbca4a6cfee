/*
 * Follow or unfollow request body; the target id is a String, the follower id an int.
 */
package com.belrafen.cinema.pad.entity.attention;

import java.io.Serializable;

public class GetAttentionBody implements Serializable {
    //被关注者 取消关注者id
    public String be_followed_user_id;
    //关注/取消关注标示
    public int type;
    //关注者id
    public int follow_user_id;
    //频道id
    public String channel_id;

}
