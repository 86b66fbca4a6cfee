/*
 * Lazily loaded fragment listing the membership pay kinds returned by the renew presenter. When
 * loading starts, it creates the presenter if needed and requests the pay kinds for the app's
 * channel, using an international sub-channel for overseas users and the type given through
 * setType. The presenter answers through getRenewPayKindSuccess, which fills the recycler view,
 * and the QR code and member type callbacks are left empty.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.adapter.RenewPayKindAdapter;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindEntity;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindInfo;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindResult;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.renewpresenter.IRenewPresenter;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.renewpresenter.RenewPresenterImpl;
import com.belrafen.cinema.pad.activity.persioncenter.view.renewview.IRenewView;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.persioncenter.VipListResult;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;

import java.util.List;

public class VipFragment extends PumpkinBaseLazyFragment implements IRenewView {


    private RecyclerView recyclerView;
    private RenewPayKindAdapter adapter;

    private IRenewPresenter presenter;
    /**
     * This value is only sent with the pay kind request, and it stays null unless setType runs
     * before loading starts.
     */
    private String type;

    @Override
    protected void findViewById(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_vip_recycler);
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params on the root of fragment_vip are not
        // applied against the container.
        return inflater.inflate(R.layout.fragment_vip, null);
    }

    @Override
    protected void noNetView() {

    }

    @Override
    public void loadDataStart() {

        // The presenter is created once and reused on later loads.
        if (presenter == null) {
            presenter = new RenewPresenterImpl(this);
        }

        String channelNo = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
        // The sub-channel stays an empty string for users who are not overseas.
        String subChannelNo = "";
        if (PumpkinGlobal.getInstance().isOverseas) {
            subChannelNo = "international";
        }
        presenter.getRenewPayType("pumpkin://belrafen.cn/account/pay",PumpkinParameters.platform, channelNo, subChannelNo, type);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void getRenewQRCodeSuccess(ResponseEntity result) {

    }

    @Override
    public void getRenewPayKindSuccess(RenewPayKindResult result) {
        if (result != null) {
            RenewPayKindEntity entity = result.content;

            if (entity != null) {
                List<RenewPayKindInfo> payKindInfoList = entity.member_type_list;
                // A null result, content or list, and an empty list, all leave the recycler view
                // and any earlier adapter unchanged.
                if (payKindInfoList != null && payKindInfoList.size() > 0) {

                    List<RenewPayKindInfo> list = result.content.member_type_list;

                    // A new adapter replaces the old one each time pay kinds arrive.
                    adapter = new RenewPayKindAdapter(getContext(), list);
                    recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void availableMemberTypeSuccess(VipListResult result) {

    }

    /**
     * Returns this so the call can be chained onto construction, and it must run before
     * loadDataStart to affect the request.
     */
    public VipFragment setType(String type) {
        this.type = type;
        return this;
    }
}
