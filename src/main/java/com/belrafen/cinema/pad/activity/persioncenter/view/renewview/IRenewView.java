/*
 * Callbacks a view implements to receive the results of three requests: a `ResponseEntity` for the
 * QR code, a `RenewPayKindResult` and a `VipListResult`.
 */
package com.belrafen.cinema.pad.activity.persioncenter.view.renewview;

import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.persioncenter.VipListResult;

public interface IRenewView {

    /**
     * 获取续费用户码成功
     */
    void getRenewQRCodeSuccess(ResponseEntity responseEntity);

    /**
     * 获取支持订单类型的接口
     */
    void getRenewPayKindSuccess(RenewPayKindResult payKindResult);

    /**
     * Receives the `VipListResult` that the presenter produces for this request.
     */
    void availableMemberTypeSuccess(VipListResult entity);

}
