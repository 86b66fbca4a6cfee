/*
 * Runs the three renewal requests through RequestManager, each with its own anonymous callback
 * that passes a success straight to the matching IRenewView method. Failures never reach the view;
 * they are only written to the error log under this class's tag. The requests are independent, and
 * nothing here stores their results or enforces an order between them.
 */
package com.belrafen.cinema.pad.activity.persioncenter.presenter.renewpresenter;

import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindResult;
import com.belrafen.cinema.pad.activity.persioncenter.view.renewview.IRenewView;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.persioncenter.VipListResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

/**
 * Loads member types, their pay kinds and the pay QR code. The payment itself is done on the phone
 * that scans the code; its result arrives later by MQTT, never from here.
 */
public class RenewPresenterImpl implements IRenewPresenter {

    /**
     * Each failure message starts with the name of the request that failed, such as
     * "get_pay_qr_code failed: ".
     */
    private static final String TAG = "RenewPresenterImpl";

    private IRenewView view;

    public RenewPresenterImpl(IRenewView view) {
        this.view = view;
    }

    @Override
    public void availableMemberType() {
        RequestManager.available_member_type(new ObserverCallback<VipListResult>() {
            @Override
            public void onSuccess(VipListResult result) {
                view.availableMemberTypeSuccess(result);
            }

            @Override
            public void onFailed(String message) {
                // The view is not told about this failure, so it receives no member type result at
                // all.
                BelrafenLogUtil.e(TAG, "available_member_type failed: " + message);
            }
        });
    }

    @Override
    public void getRenewPayType(String pageCode, int platform, String channel, String productType, String memberType) {
        // All five arguments pass through unchecked, so any validation of platform, channel or
        // types happens elsewhere.
        RequestManager.get_partner_member_type(pageCode, platform, channel, productType, memberType, new ObserverCallback<RenewPayKindResult>() {
            @Override
            public void onSuccess(RenewPayKindResult result) {
                view.getRenewPayKindSuccess(result);
            }

            @Override
            public void onFailed(String message) {
                BelrafenLogUtil.e(TAG, "get_partner_member_type failed: " + message);
            }
        });
    }

    @Override
    public void getRenewQRCode(String pageCode, int userId, String deviceId) {
        // userId and deviceId are sent as given, and the returned ResponseEntity reaches the view
        // without being inspected.
        RequestManager.get_pay_qr_code(pageCode, userId, deviceId, new ObserverCallback<ResponseEntity>() {
            @Override
            public void onSuccess(ResponseEntity result) {
                view.getRenewQRCodeSuccess(result);
            }

            @Override
            public void onFailed(String message) {
                BelrafenLogUtil.e(TAG, "get_pay_qr_code failed: " + message);
            }
        });
    }
}
