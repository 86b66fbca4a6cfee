package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 频道信息
 */
public class ChannelInfoEntity extends BaseEntity {

    /**
     * "redirect_info":{        --推送信息
     *         "redirect_type":"0",        --`0:仅通知,1:跳转电影详情,2:跳转专区,3:跳转h5页,4:跳外链h5页,5:通知不跳转,6:跳转活动页`
     *         "redirect_param":"3385"        --redirectType = 3,链接地址;redirectType =6,activity_id_str;
     *     },
     *     "desc":"内容描述",        --`content str: 内容描述`
     *     "share_title":"标题",        --`content str: 标题`
     *     "share_sub_title":"副标题",        --`content str: 副标题`
     *     "share_img":"...",        --`content str: 图片地址`
     *     "clear_status":false
     */
    public RedirectInfoEntity redirect_info;
    public String desc;
    public String share_title;
    public String share_sub_title;
    public String share_img;
    /**
     * Primitive, so it reads false whenever it was never set.
     */
    public boolean clear_status;

    /**
     * Non-static inner class, so building one by hand needs an enclosing ChannelInfoEntity
     * instance.
     */
    public class  RedirectInfoEntity extends BaseEntity {
        /**
         * Kept as a string, so match the codes "0" to "6" as text.
         */
        public String redirect_type;

        /**
         *  跳转类型
         *  1跳转nativie电影详情页,参数是elasticityMovieId (或者电影id movie_id) 自己在库内查
         *  ,若存在则跳转substances页面,若没有则提示没有收录该电影
         *  2跳转native 专区,直接使用参数(特殊)
         *  3跳转h5(网页)页面,直接使用参数(url),这里直接跳转h5页面,不需要做其他处理
         *  4跳转外链h5页面 ,直接使用参数(url),这里直接跳转h5页面,不需要做其他处理
         *  5为不需要跳转 仅通知
         *  6为通知ybll-activity 使用redirectParam 作为参数跳转进入到native的合约页
         *  传递重要参数注意 是 activity_id_str
         */
        public String redirect_param;




    }
}
