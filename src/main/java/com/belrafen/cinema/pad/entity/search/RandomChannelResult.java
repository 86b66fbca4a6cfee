/*
 * Response wrapper whose content is one RandomChannelEntity; the sample shows channel_id and
 * create_user_id as quoted strings.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RandomChannelResult extends BaseEntity {

    /**
     * content : {"create_user_id":"1","official_status":1,"channel_id":"1"}
     */

    public RandomChannelEntity content;

}
