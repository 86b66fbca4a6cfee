/*
 * Callback contract for viewer-list operations: the implementer receives each outcome through its
 * own method, with a SearchCallback typed to that result's entity, namely ViewerEntity,
 * SendMovieMessageEntity, SimpleUserEntity or AttentionResult.
 */
package cn.belrafen.cinema.activity.privtecinema.view

import com.belrafen.cinema.pad.activity.search.mode.SearchCallback
import com.belrafen.cinema.pad.entity.attention.AttentionResult
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity

/**
 * 观众列表操作回调
 */
interface IViewerListView {

    fun getOnlineUserListSuccess(result: SearchCallback<ViewerEntity>)

    fun removeUserSuccess(result: SearchCallback<SendMovieMessageEntity>)

    fun getOtherUserSuccess(result: SearchCallback<SimpleUserEntity>)

    fun getAttentionSuccess(result: SearchCallback<AttentionResult>)

}
