/*
 * Holds a supported_device flag and a list of AvailableMemberTypes, each carrying public type and
 * name strings.
 */
package com.belrafen.cinema.pad.entity.persioncenter;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class VipListContent extends BaseEntity {


    /**
     * supported_device : true
     * available_member_types : [{"type":2,"name":"vcinemapro会员"},{"type":1,"name":"VIP普通会员"}]
     */

    public boolean supported_device;
    public List<AvailableMemberTypes> available_member_types;


    /**
     * Non-static inner class, so creating an instance requires an enclosing VipListContent
     * instance.
     */
    public class AvailableMemberTypes extends BaseEntity{

        /**
         * type : 2
         * name : vcinemapro会员
         */

        public String type;
        public String name;
    }
}
