/*
 * A gift with id, text, images, type, seed cost and a default flag, read through getters that
 * convert some raw values.
 */
package com.belrafen.cinema.pad.entity.search;

public class GiftEntity {

    //礼物id主键id
    private String emoji_id;

    //礼物描述
    private String emoji_desc;

    //'礼物图片',
    private String emoji_img;

    //礼物类型
    private String emoji_type;

    //礼物所需种子 整数
    private String emoji_img_seed;

    //种子描述
    private String emoji_img_spend_desc;

    //消耗动画
    private String emoji_img_gif;

    //是否为默认礼物
    private int emoji_default_status;

    /**
     * Converts the stored int to a boolean: 1 gives true, while 0, 2 or any other value gives
     * false.
     */
    public boolean getEmoji_default_status() {
        return emoji_default_status==1;
    }

    public String getEmoji_desc() {
        return emoji_desc;
    }

    public String getEmoji_id() {
        return emoji_id;
    }

    public String getEmoji_img() {
        return emoji_img;
    }

    public String getEmoji_img_gif() {
        return emoji_img_gif;
    }

    public void setEmoji_default_status(int emoji_default_status) {
        this.emoji_default_status = emoji_default_status;
    }

    /**
     * Parses the seed cost string; a null, empty, non-numeric or out-of-int-range value makes
     * parseInt throw, which is caught, so "12" returns 12 while "abc" or null returns 0.
     */
    public int getEmoji_img_seed() {
        try {
            return Integer.parseInt(emoji_img_seed);
        }catch (Exception e){
            // not a number: fall back to 0
        }
      return 0;
    }

    /**
     * Only this text getter maps null to ""; the others here return null as is.
     */
    public String getEmoji_img_spend_desc() {
        return emoji_img_spend_desc == null ? "" :emoji_img_spend_desc ;
    }

    public String getEmoji_type() {
        return emoji_type;
    }

    public void setEmoji_desc(String emoji_desc) {
        this.emoji_desc = emoji_desc;
    }

    public void setEmoji_id(String emoji_id) {
        this.emoji_id = emoji_id;
    }

    public void setEmoji_img(String emoji_img) {
        this.emoji_img = emoji_img;
    }

    public void setEmoji_img_gif(String emoji_img_gif) {
        this.emoji_img_gif = emoji_img_gif;
    }

    /**
     * Stores the raw string; a bad value only shows up later as 0 from getEmoji_img_seed.
     */
    public void setEmoji_img_seed(String emoji_img_seed) {
        this.emoji_img_seed = emoji_img_seed;
    }

    public void setEmoji_img_spend_desc(String emoji_img_spend_desc) {
        this.emoji_img_spend_desc = emoji_img_spend_desc;
    }

    public void setEmoji_type(String emoji_type) {
        this.emoji_type = emoji_type;
    }
}
