/*
 * Orders cached series episodes by season_number and then by teleplayIndex, both ascending, for
 * sorting the series cache list.
 */
package com.belrafen.cinema.pad.activity.cache;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

import java.util.Comparator;

/**
 * 用以给电视剧缓存列表排序的比较器
 */
class EpisodeComparator implements Comparator<VideoDownloadInfo> {
    final TeleplayCacheSwipActivity activity;

    EpisodeComparator(TeleplayCacheSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(VideoDownloadInfo lhs, VideoDownloadInfo rhs) {
        // Equal season and index leave result at 0. For example, season 1 episode 5 against season
        // 2 episode 1 gives -1 from the season test alone, and season 2 episode 3 against season 2
        // episode 1 gives 1. Comparing with > and < instead of subtracting cannot overflow.
        int result = 0;
        int current_season = lhs.season_number;
        int next_season = rhs.season_number;
        if (current_season > next_season) {
            result = 1;
        }
        if (current_season < next_season) {
            result = -1;
        }
        if (current_season == next_season) {
            int current_episode = lhs.teleplayIndex;
            int next_episode = rhs.teleplayIndex;
            if (current_episode > next_episode) {
                result = 1;
            }else if (current_episode < next_episode) {
                result = -1;
            }
        }
        return result;
    }
    }
