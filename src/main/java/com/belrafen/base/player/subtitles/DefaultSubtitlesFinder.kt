/*
 * Finds the subtitle entry active at a playback time by binary search over a list that must be
 * sorted by start time, with ranges that do not overlap. An entry matches when start <= time <=
 * end, both ends inclusive. The public method only delegates to the private search.
 */
package com.belrafen.base.player.subtitles

/**
 * 系统默认查找字幕办法
 */
class DefaultSubtitlesFinder : ISubtitlesFinder {
    val TAG = "DefaultSubtitlesFinder"

    /**
     * 二分，O(logn)找到当前时间点显示的字幕
     * @param playCurrentPosition Int
     * @return SubtitlesEntity?
     */
    private fun searchSub(playCurrentPosition: Int, subtitlesEntityList: List<SubtitlesEntity>?): SubtitlesEntity? {
        //如果集合为空或者 集合里面没有数据
        if (subtitlesEntityList == null || subtitlesEntityList.isEmpty()) return null

        // Times before the first start or after the last end return null without searching.
        if (playCurrentPosition < subtitlesEntityList[0].startTime) return null
        if (playCurrentPosition > subtitlesEntityList[subtitlesEntityList.size - 1].endTime) return null

        var start = 0
        var end = subtitlesEntityList.size - 1
        // A gap between entries ends the loop with no match. With [0,1000] and [2000,3000], time
        // 1500 first moves start to 1, then moves end to 0, so the result is null.
        while (start <= end) {
            //取中间点的字幕字符串
            val mid = (start + end) / 2
            if (playCurrentPosition < subtitlesEntityList[mid].startTime) {
                // 在区间左半段
                end = mid - 1
            } else if (playCurrentPosition > subtitlesEntityList[mid].endTime) {
                // 在区间右半段
                start = mid + 1
            } else {
                return subtitlesEntityList[mid]
            }
        }
        //无字幕显示
        return null
    }

    /**
     * 返回当前时间点的字幕
     * @return SubtitlesEntity?
     */
    override fun searchSubContent(playCurrentPosition: Int, subtitlesEntityList: List<SubtitlesEntity>): SubtitlesEntity? {
        val subtitlesEntity = searchSub(playCurrentPosition, subtitlesEntityList)
        return if (subtitlesEntity != null) {
            subtitlesEntity
        } else {
            null
        }
    }
}
