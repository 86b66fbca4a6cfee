/*
 * Holds a private channel's settings under content as four int values: phonetics and fenestella,
 * each with a matching sys_ counterpart.
 */
package com.belrafen.cinema.pad.entity.privatelive;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PvtChannelSettingEntity extends BaseEntity {


    /**
     * content : {"phonetics":1,"sys_fenestella":1,"fenestella":1,"sys_phonetics":1}
     */

    public PvtChannelSettingResult content;

    public class PvtChannelSettingResult {
        public int phonetics;
        public int sys_fenestella;
        public int fenestella;
        public int sys_phonetics;
    }
}
