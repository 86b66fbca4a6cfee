/*
 * Receives the results of the trailer requests, with one success method for each request kind and
 * a single failure method shared by both.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.model;

import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlResult;

public interface PrevueDetailCallback {
    void getPrevueDetailSuccess(PrevueDetailResult result);
    void getPrevuePlayUrlSuccess(  PrevuePlayUrlResult result);
    void  onFailed(String message);
}
