/*
 * Describes a live item's playback: ids, name, start position, artwork, seasons and media URLs.
 */
package com.belrafen.cinema.pad.entity.privatelive

import com.belrafen.cinema.pad.entity.live.LivePlayUrlEntity

data class OnlinePlayDetail(
    val live_id: String,
    val live_name: String,
    val start_position: String,
    val season_id: String,
    val movie_horizontal_img: String,
    val movie_type: Int,
    val movie_season_is_show: Int,
    val movie_season_list: List<SeasonList>,
    val media_url_list: List<LivePlayUrlEntity.ContentBean.MediaUrlListBean>?
) {
}
