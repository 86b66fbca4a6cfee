/*
 * Reports through content whether an update to a private channel's settings succeeded. The result
 * is a single boolean nested in an inner class.
 */
package com.belrafen.cinema.pad.entity.privatelive;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PvtChannelUpdateSettingEntity extends BaseEntity {
    /**
     * content : {"update_status":true}
     */

    public PvtChannelUpdateSettingResult content;

    public class PvtChannelUpdateSettingResult {
        public boolean update_status;
    }
}
