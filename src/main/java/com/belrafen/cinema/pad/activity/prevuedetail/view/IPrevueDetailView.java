/*
 * Receives trailer results from the presenter. Failures from both requests arrive through the one
 * onFailed method, so the call alone does not tell the view which request failed.
 */
package com.belrafen.cinema.pad.activity.prevuedetail.view;

import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlResult;

public interface IPrevueDetailView {
    void getPrevueDetailSuccess(PrevueDetailResult result);
    void getPrevuePlayUrlSuccess(PrevuePlayUrlResult result);
    void  onFailed(String message);
}
