/*
 * Mutable tree for the home page sls log: one daily-recommend record plus a list of template
 * records, each nesting its own movie list.
 */
package com.belrafen.cinema.pad.entity.sls

/**
 * 首页上报sls实体
 */
class HomeSlsLogEntity {
    var home_daily_recommend: HomeDailySlsLogEntity = HomeDailySlsLogEntity()
    /**
     * Starts as an empty mutable list, never null.
     */
    var tem_list = mutableListOf<HomeDataListSlsLogEntity>()

    class HomeDailySlsLogEntity {
        // The type is nullable, but a new instance holds an empty string rather than null.
        var movie_id: String? = ""
        var movie_image_url: String? = ""
        var video_url: String? = ""
    }

    class HomeDataListSlsLogEntity {
        var tem_id: String? = ""
        var tem_name: String? = ""
        var tem_index: String? = ""
        var assembly_type: String? = ""
        var assembly_recommend_status: String? = ""
        var assembly_show_type: String? = ""
        /**
         * Each template instance gets its own list, which starts empty.
         */
        var movie_list: MutableList<HomeMovieItemEntity> = ArrayList()

        class HomeMovieItemEntity {
            var movie_id: String? = ""
            var movie_index: String? = ""
            var movie_name: String? = ""
            var movie_image_url: String? = ""
        }
    }
}
