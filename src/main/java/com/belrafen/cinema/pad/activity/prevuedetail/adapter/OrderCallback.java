package com.belrafen.cinema.pad.activity.prevuedetail.adapter;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.prevuedetail.OrderResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.PrevueObservable;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * 预约callback
 */
class OrderCallback extends ObserverCallback<OrderResult>{
    final ReservationClickListener clickListener;
    /**
     * The status the entity had before the click (which has just toggled it), and which the
     * server keeps when the request fails.
     */
    final int statusBefore;

    OrderCallback(ReservationClickListener clickListener) {
        this.clickListener = clickListener;
        statusBefore = clickListener.entity.movie_reservation_status == 0 ? 1 : 0;
    }

    @Override
    public void onSuccess(OrderResult result) {
        // With a null result or content the button text is left unchanged, while the click has
        // already flipped movie_reservation_status.
        if (null == result || result.content == null) {
            return;
        }
        PrevueObservable.PrevueMessageInfo messageInfo  = new PrevueObservable.PrevueMessageInfo();
        // "0" marks the item reserved and "666" marks it cancelled. "999" and "111" do nothing,
        // and any other code shows the failure toast and gives back the status from before the
        // click.
        switch (result.content.result_code){
            case "0":{
                ToastUtil.showToast(R.string.order_inform, 2000);
                clickListener.holder.orderButton.setText(R.string.already_prevue);
                // Uses the adapter's prevueId as it stands when the reply arrives.
                messageInfo.setMovieID(clickListener.adapter.prevueId);
                messageInfo.setStatus(0);
                // Observers receive status 0 after a reservation and 666 after a cancel.
                PrevueObservable.getInstance().notificationMessage(messageInfo);
                break;
            }
            case "999":
            case "111":
                break;
            case "666":{
                ToastUtil.showToast(R.string.cancel_order_success, 2000);
                clickListener.holder.orderButton.setText(R.string.no_prevue);
                messageInfo.setMovieID(clickListener.adapter.prevueId);
                messageInfo.setStatus(666);
                PrevueObservable.getInstance().notificationMessage(messageInfo);
                break;
            }
            default:
                ToastUtil.showToast(R.string.cancel_order_fail, 2000);
                clickListener.entity.movie_reservation_status = statusBefore;
        }
    }

    /**
     * Shows the failure text and gives the entity back the status it had before the click, which
     * the server still holds. Safe to run more than once for one failure.
     */
    @Override
    public void onFailed(String textMsg) {
        ToastUtil.showToast(textMsg, 2000);
        clickListener.entity.movie_reservation_status = statusBefore;
    }
}
