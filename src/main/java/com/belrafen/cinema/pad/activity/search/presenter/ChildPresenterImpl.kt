/*
 * Implements the search screen's child presenter. Collecting or uncollecting a movie updates the
 * entity's status, shows a toast, saves or deletes its favorite record in the local store, then
 * publishes the new status over MQTT when a client is present. Each of the four load methods
 * starts one RequestManager call. It forwards the outcome to the cached view, wrapping a result in
 * NetworkReqCallback or a failure in NetworkReqCallback.failed. The only state kept is that view
 * and one shared, empty MQTT listener.
 */
package com.belrafen.cinema.pad.activity.search.presenter

import cn.belrafen.terminal.basic.MqttMessageFormat
import cn.belrafen.terminal.net.MQTT
import cn.belrafen.vclog.VCLogGlobal

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.search.view.IChildSearchView
import com.belrafen.cinema.pad.application.PumpkinApplication
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity
import com.belrafen.cinema.pad.entity.search.MovieTopDescResult
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult
import com.belrafen.cinema.pad.entity.search.SearchIconResult
import com.belrafen.cinema.pad.entity.search.TopMovieDetailResult
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.DataUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.vcinemalibrary.mqtt.MQTTClient
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * Keeps the view passed at construction for its whole lifetime, and all load responses go to that
 * one view.
 */
class ChildPresenterImpl(childSearchView: IChildSearchView) : IChildPresenter {

    /**
     * MQTT消息发送监听,作为成员复用
     */
    private val mReceiveListener = object:MQTTClient.MQTTReceiveListener{
        // Left empty, so a successful send has no effect here.
        override fun sendMessageSuccess(messagId: Int, msg_type: MQTT.message_type) {
        }

        // Also empty, so any message that arrives through this listener is ignored.
        override fun receiveMessage(topic: String, mqttMessage: MqttMessage) {
        }

    }

    //缓存过来的的View
    private val searchView: IChildSearchView = childSearchView

    /**
     * Reverses collectMovie: it marks the entity not collected, deletes its favorite record and
     * publishes the change.
     */
    override fun unCollectMovie(entity: TopMovieDetailResult.ContentEntity) {
        VCLogGlobal.getInstance().setActionLog("BD3", entity.movie_id.toString())
        val context = PumpkinApplication.getInstance().applicationContext
        // The status is set before the favorite and the MQTT payload are built below, because both
        // come from this entity and the payload carries user_movie_collection_status.
        entity.setUser_movie_collection_status(Config.INSTANCE.COLLECT_NO_STATE)
        PumpkinGlobal.getInstance().isClickCollect = true
        ToastUtil.showToast(context.resources.getString(R.string.video_detail_collect_delete_tip), 2000)
        //从DB删除
        val favorite = DataUtils.getTopMovieFavorite(entity)
        PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteFavoriteInfoByinfo(favorite)
        //发送MQTT
        val data = MqttMessageFormat.collectionMovie(UserInfoGlobal.getInstance().userId.toString(),
                SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                UserInfoGlobal.getInstance().getmDeviceId(),
                entity.movie_id.toString(),
                entity.user_movie_collection_status.toString(),
                AppUtil.getVersion(context))
        // With no MQTT client the send is skipped without notice, and the status change, toast and
        // delete already done are not undone.
        val mMQTT = PumpkinGlobal.mMQTT
        if (mMQTT!=null){
            mMQTT.sendMqttMessage(data, MQTT.message_type.OPERATE,mReceiveListener)
        }
    }


    /**
     * Mirrors unCollectMovie, using the collected state and a save-or-update in place of the
     * delete.
     */
    override fun collectMovie(entity: TopMovieDetailResult.ContentEntity) {
        VCLogGlobal.getInstance().setActionLog("BD2", entity.movie_id.toString())
        PumpkinGlobal.getInstance().isClickCollect = true
        // As in unCollectMovie, the status is set first so the favorite record and the payload
        // carry the collected state.
        entity.setUser_movie_collection_status(Config.INSTANCE.COLLECT_ALREADY_STATE)
        val context = PumpkinApplication.getInstance().applicationContext
        ToastUtil.showToast(context.resources.getString(R.string.video_detail_collect_tip), 2000)
        //存入DB
        val favorite = DataUtils.getTopMovieFavorite(entity)
        PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveOrUpdateFavoriteInfo(favorite)
        //发送MQTT 收藏成功消息
        val data = MqttMessageFormat.collectionMovie(UserInfoGlobal.getInstance().userId.toString(),
                SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                UserInfoGlobal.getInstance().getmDeviceId(),
                entity.movie_id.toString(),
                entity.user_movie_collection_status.toString(),
                AppUtil.getVersion(context))
        //发送数据至服务器
        val mMQTT = PumpkinGlobal.mMQTT
        // Same check as in unCollectMovie: without a client the server is not told, but the local
        // save stands.
        if (mMQTT!=null){
            mMQTT.sendMqttMessage(data, MQTT.message_type.OPERATE,mReceiveListener)
        }
    }

    /**
     * Fetches one list's details; the id is passed to RequestManager as given, so it is not
     * checked here.
     */
    override fun loadMovieTopDesc(id: String) {
        RequestManager.get_broad_list_catg_info(id, object : ObserverCallback<MovieTopDescResult>() {
            override fun onSuccess(t: MovieTopDescResult) {
                getChildSearchView().loadMovieTopDescResult(NetworkReqCallback(t))
            }

            // Failures reach the view through NetworkReqCallback.failed, and the message may be
            // null here.
            override fun onFailed(message: String?) {
                getChildSearchView().loadMovieTopDescResult(NetworkReqCallback.failed(message))
            }

        })
    }

    override fun loadSearchChannels() {
        RequestManager.get_live_list_for_search(object : ObserverCallback<ChannelOnlineListEntity>() {
            override fun onSuccess(channelOnlineListEntity: ChannelOnlineListEntity) {
                getChildSearchView().loadChannelsResult(NetworkReqCallback(channelOnlineListEntity))
            }

            // This override takes a non-null message, while the other requests take a nullable
            // one.
            override fun onFailed(message: String) {
                getChildSearchView().loadChannelsResult(NetworkReqCallback.failed(message))
            }
        })
    }

    override fun loadSearchIcon() {
        RequestManager.get_search_icons(object : ObserverCallback<SearchIconResult>(){
            override fun onSuccess(t: SearchIconResult?) {
                // A null body is dropped, so the view then gets neither a success nor a failure
                // for this request.
                t?.let {
                    getChildSearchView().loadSearchIconResult(NetworkReqCallback(t))
                }
            }

            override fun onFailed(message: String?) {
                getChildSearchView().loadSearchIconResult(NetworkReqCallback.failed(message))
            }
        })
    }

    override fun loadMovieTopList() {
        RequestManager.get_broad_list(object : ObserverCallback<SearchBroadListResult>() {
            override fun onSuccess(t: SearchBroadListResult) {
                getChildSearchView().loadMovieTopListResult(NetworkReqCallback(t))
            }

            override fun onFailed(message: String) {
                getChildSearchView().loadMovieTopListResult(NetworkReqCallback.failed(message))
            }
        })
    }

    /**
     * Accessor the anonymous callbacks use to reach the cached view.
     */
    fun getChildSearchView(): IChildSearchView {
        return searchView
    }
}
