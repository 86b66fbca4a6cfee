/*
 * Reads an SRT-style file where each timing line is followed by one line of JSON for that
 * subtitle. Each pair becomes a SubtitlesEntity with start and end times in milliseconds. Other
 * lines, such as index numbers and blanks, are skipped. Entries keep file order.
 */
package com.belrafen.base.player.subtitles

import cn.belrafen.base.util_lib.LogUtil

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.belrafen.base.player.log.PLog

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

class SrtParser {

    /**
     * 用gson的Lenient解析不合规的json
     */
    val gson: Gson = GsonBuilder().setLenient().create()

    /**
     * 正则表达式匹配的时间段
     */
    val equalStringExpress = "\\d\\d:\\d\\d:\\d\\d,\\d\\d\\d --> \\d\\d:\\d\\d:\\d\\d,\\d\\d\\d"

    /**
     * 1秒
     */
    val oneSecond = 1000

    /**
     * 1分钟
     */
    val oneMinute = 60 * oneSecond

    /**
     * 1小时
     */
    val oneHour = 60 * oneMinute

    /**
     * 解析出时间点
     * @param line String
     * @return Int
     */
    fun getTime(line: String): Int {
        // Expects HH:MM:SS,mmm, so "01:02:03,456" gives 3600000 + 120000 + 3000 + 456 = 3723456
        // ms. Short or non-numeric input returns -1.
        try {
            val hour = line.substring(0, 2).toInt()
            val minute = line.substring(3, 5).toInt()
            val second = line.substring(6, 8).toInt()
            val ms = line.substring(9, line.length).toInt()
            return hour * oneHour + minute * oneMinute + second * oneSecond + ms
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }


    /**
     * 读取字幕文件
     * @param filePath String
     * @return List<SubtitlesEntity>
     */
    fun parserSrtFile(filePath: String): List<SubtitlesEntity>{
        LogUtil.d("SubtitlesSignView",
                "start parser srt")
        val subtitlesResult = ArrayList<SubtitlesEntity>()
        var isr: FileInputStream? = null
        var isReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null

        //file maybe empty
        try {
            isr = FileInputStream(filePath)
            isReader = InputStreamReader(isr)
            bufferedReader = BufferedReader(isReader)

            var lineStr: String? = null
            // Pattern.matches needs the whole line to match, so a timing line with extra text or
            // trailing spaces is skipped. In a matched line the start time sits at indices 0-11
            // and the end time at 17-28, on either side of " --> ".
            while (bufferedReader.readLine().also { lineStr = it } != null) {
                //是否为时间字符串
                if (Pattern.matches(equalStringExpress, lineStr)) {
                    //解析开始时间点
                    val startTime = getTime(lineStr!!.substring(0, 12))
                    //解析结束时间点
                    val endTime = getTime(lineStr!!.substring(17, 29))
                    //读取字幕json串
                    val content = bufferedReader.readLine()
                    //Gson解析json
                    val result: SubtitlesEntity = (try {
                        // A null or empty JSON line, as at end of file, makes Gson return null.
                        // That case and malformed JSON both skip the entry through continue.
                        gson.fromJson(content, SubtitlesEntity::class.java)
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                        null
                    }) ?: continue
                    // The parsed times and node overwrite any values the JSON carried.
                    result.startTime = startTime
                    result.endTime = endTime
                    // node is 1-based and counts only kept entries, so a skipped entry leaves no
                    // gap in the numbering.
                    result.node = subtitlesResult.size + 1
                    subtitlesResult.add(result)
                    PLog.d("SubtitlesSignView", result.toString())
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            LogUtil.e("SubtitlesSignView", "file not found")
        } catch (e: IOException) {
            LogUtil.e("SubtitlesSignView", "parser io exception")
            e.printStackTrace()
        }finally {
            isr?.close()
            isReader?.close()
            bufferedReader?.close()
        }
        // After a missing file or read error, the entries gathered so far are still returned,
        // possibly as an empty list.
        return subtitlesResult
    }
}
