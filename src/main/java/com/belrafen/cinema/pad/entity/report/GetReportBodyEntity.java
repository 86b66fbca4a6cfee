/*
 * Report contents: a list of reason codes, free text under the key infrom_content, and the
 * reporting user's id.
 */
package com.belrafen.cinema.pad.entity.report;

import java.io.Serializable;
import java.util.List;

public class GetReportBodyEntity implements Serializable {

    /**
     * inform_type : ["non_existent","copyright"]
     * infrom_content : asdasdadasd
     * user_id : 1
     */

    public List<String> inform_type;
    public String infrom_content;
    public int user_id;



}
