/*
 * Holds the data for one purchasable item: its id, type, name, image, subtitle, redirect URL,
 * sales count, status and remaining stock, plus two forms of its price. sku_price is an int in
 * cents, while price_cent is a preformatted string that is shown as it is. So price_cent can be
 * displayed directly, and sku_price is the value to compute with.
 */
package com.belrafen.cinema.pad.entity.product;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * <pre>
 *     desc  : 商品信息
 * </pre>
 */
public class MovieProduct extends BaseEntity {
    /**
     * price_cent : 1.00   //  显示的角数,不需要除100后显示
     * sku_type : 1   1：影院vip会员  2：美国vip会员  3：佣金购买剧集  4：兑换码购买剧集  5: 外部跳转
     * sku_id : 100005
     * sku_name : 美国VIP会员
     * sku_price : 1      // 价格  分
     * sub_title : 双十一大促销
     */

    private String redirect_url;
    // 显示的角数,不需要除100后显示
    private String price_cent;
    private String sku_img;
    /**
     * Codes 1 to 5 are listed in the comment above; other values are not described there.
     */
    private int sku_type;
    private int sku_id;
    private String sku_name;
    private int sku_price;
    private String sub_title;

    /**
     * The sales count is kept as a string, so it is shown as it was sent rather than computed on.
     */
    private String sell_count;

    private int sku_status;

    /**
     * 剩余商品的数量
     */
    private int sku_residue;

    /**
     * Plain accessors: unset strings come back null and unset ints come back 0. No defaults are
     * applied, unlike the null-to-empty getters of LuckListEntity.
     */
    public String getPrice_cent() {
        return price_cent;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getSell_count() {
        return sell_count;
    }

    public int getSku_id() {
        return sku_id;
    }

    public String getSku_img() {
        return sku_img;
    }

    public String getSku_name() {
        return sku_name;
    }

    public int getSku_price() {
        return sku_price;
    }

    public int getSku_residue() {
        return sku_residue;
    }


    public int getSku_status() {
        return sku_status;
    }

    public int getSku_type() {
        return sku_type;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setPrice_cent(String price_cent) {
        this.price_cent = price_cent;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public void setSell_count(String sell_count) {
        this.sell_count = sell_count;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_img(String sku_img) {
        this.sku_img = sku_img;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSku_price(int sku_price) {
        this.sku_price = sku_price;
    }

    public void setSku_residue(int sku_residue) {
        this.sku_residue = sku_residue;
    }

    public void setSku_status(int sku_status) {
        this.sku_status = sku_status;
    }

    public void setSku_type(int sku_type) {
        this.sku_type = sku_type;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
