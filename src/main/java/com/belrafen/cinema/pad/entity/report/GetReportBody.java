/*
 * Request body for a report: an id string, an int type and the GetReportBodyEntity contents with
 * reasons and text.
 */
package com.belrafen.cinema.pad.entity.report;

import java.io.Serializable;

public class GetReportBody implements Serializable {

    /**
     * inform_contents : {"inform_type":["non_existent","copyright"],"infrom_content":"asdasdadasd","user_id":1}
     * _id : 20190114140020
     * type : 2
     */

    public GetReportBodyEntity inform_contents;
    public String _id;
    public int type;

}
