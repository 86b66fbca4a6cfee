/*
 * Describes one viewer with profile fields, gift and praise counts, and a follow state that can be
 * changed.
 */
package com.belrafen.cinema.pad.entity.privatelive

data class ViewerInfo(
val user_id:Int,
val user_name:String,
val user_img:String,
var followed_status: Int, //0表示未关注，1表示已关注
val user_level:String,
val user_gender:String,
val widget_url:String,
val gift_num:Int,
val praise_num:Int
){
    companion object {
        /**
         * Compare followed_status against this value; 0 means not followed.
         */
        const val FOLLOWED =1
    }
}
