/*
 * Carries the warning message string for a private channel, nested under content.
 */
package com.belrafen.cinema.pad.entity.privatelive;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PvtWaringResult extends BaseEntity{

    /**
     * content : {"warning_desc":"今日警告一次"}
     */

    public ContentBean content;

    /**
     * Non-static inner class, so it is tied to an enclosing PvtWaringResult.
     */
    public class ContentBean {
        /**
         * warning_desc : 今日警告一次
         */

        public String warning_desc;
    }
}
