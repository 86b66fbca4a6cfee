/*
 * Shows the system message list by inflating a layout that holds a SystemMessagesView and
 * initialising the view with signed request parameters. The signature is built for a GET of
 * /conf/notify_url from the app version, the user id, a server-verified timestamp and a fresh
 * nonce. The same timestamp and nonce are passed to initData together with the signature. When the
 * view reports a message action through onResponse, a RouterActivity is started with the target
 * key and the movie id; the other callbacks do nothing or only log.
 */
package com.belrafen.cinema.pad.activity.messages.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseFragment;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcmessage.lib_message.SystemMessagesView;
import com.belrafen.vcmessage.lib_message.entity.MessageEntity;

/**
 * 功能说明: 系统消息模板
 */
public class SystemMessagesFragment extends PumpkinBaseFragment {

    private SystemMessagesView messagesView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the container is ignored and the root element's layout
        // params are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_system_messages,null);

        messagesView = view.findViewById(R.id.view_system_message);

        // Any exception during signing or setup is caught and printed, so the view is still
        // returned, possibly without data or a listener.
        try {
            String version = AppUtil.getVersion(PumpkinManager.getInstance().mContext);
            int userID = UserInfoGlobal.getInstance().getUserId();
            long timeInterval = DateTools.getServerVerifyTimeMillis();
            String nonce = StringUtils.genNonceStr();
            String sign = StringUtils.apiSignature("GET", "/conf/notify_url", "JSON", userID + "", nonce, version, timeInterval, null);
            // timeInterval and nonce must be the same values used to build sign, or the signature
            // will not match them.
            messagesView.initData("pumpkin://belrafen.cn/user","",timeInterval,nonce,sign);

            messagesView.setOnDisposeMessageListener(new SystemMessagesView.OnDisposeMessageListener() {
                @Override
                public void onBack() {

                }

                @Override
                public void onResponse(String toKey, MessageEntity.ParamsJsonStrBean paramsJsonStrBean) {
                    com.belrafen.cinema.pad.utils.Log.e("SystemMessagesFragment","onResponse----" + toKey);

                    String activityName = getClass().getSimpleName();
                    Intent intent = new Intent(SystemMessagesFragment.this.getActivity(), RouterActivity.class);
                    intent.putExtra("TO_KEY", toKey);
                    intent.putExtra("ROUTER_BEFORE_ACTIVITY_NAME", activityName);
                    intent.putExtra("id",paramsJsonStrBean.getMovie_id());
                    startActivity(intent);
                }

                @Override
                public void onOtherResponse(String toKey) {

                }

                @Override
                public void onError() {
                    com.belrafen.cinema.pad.utils.Log.e("SystemMessagesFragment","onError----");
                }

                @Override
                public void onGetBeautifulUser() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }
}
