/*
 * Response wrapper listing the speed products available for purchase; the sample shows content as
 * an array of PlaySpeedProductEntity objects, with status, message and error beside it.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class PlaySpeedProductResult extends BaseEntity {

    /**
     * status : 200
     * message : success
     * content : [{"default_status":1,"product_code":"string","priority":0,"seed_price":0,"product_price":0,"product_price_desc":"string","goods_paid_type":"FM"}]
     * error :
     */
    public List<PlaySpeedProductEntity> content;

}
