/*
 * Names the columns of the downloadinfo table and holds the CREATE TABLE text that DataBaseHelper
 * runs to build it. Each constant names one column, and the buffer joins them with their SQLite
 * types and defaults into a single statement. A row holds a film's details, its series and episode
 * position, playback progress, file location and download progress.
 */
package com.belrafen.cinema.pad.database.column;

import android.provider.BaseColumns;

/**
 * fullDir:存放的完整路径
 * fileName: 文件名
 */
public class DownloadInfoColumns implements BaseColumns {


    /**
     * The version 3 upgrade in DataBaseHelper also uses this table name when it adds the score
     * column.
     */
    public static final String TABLE = "downloadinfo";
    /**
     * Stored as INTEGER defaulting to 0, so a row inserted without it reads back as 0.
     */
    public static final String VIDEO_ID = "video_id";  //后台视频唯一标识id

    public static final String NAME = "name";
    public static final String MOVIEIMAGEURL = "movieImageUrl";
    public static final String DIRECTOR = "director";
    public static final String ACTOR = "actor";
    public static final String LANGUAGE = "language";
    public static final String AREA = "area";
    public static final String YEAR = "year";
    public static final String CONTENT = "content";
    public static final String TERRORISMINDEX = "terrorismIndex";

    public static final String IS_TYPE = "is_type"; //是否是电视剧
    public static final String SEASON_ID = "season_id"; // 属于哪一季
    public static final String SEASON_NAME = "season_name"; // 哪一季的名字 例如：新声活力季



    public static final String TELEPLAYINDEX = "teleplayIndex";//集数
    public static final String TVSETSNUMBER = "tvsetsnumber";//总集数
    public static final String UPDATETVSETSNUMBER = "updateTvsetsnumber"; //更新到第几季
    /**
     * Defaults to 0, the not-collected state, when an insert leaves it out.
     */
    public static final String ISCOLLECT = "isCollect"; //是否收藏 0未收藏 1收藏

    /**
     * The two value columns are TEXT, while the two flag columns are INTEGER and default to 0.
     */
    public static final String EXTRAC = "extra_c";//拓展字段， 备用保存着目标机器码的优先级信息
    public static final String EXTRAC_FLAG = "extra_c_flag";//拓展字段标识备用 保存着目标机器码
    public static final String EXTRAK = "extra_k";//拓展字段k，备用，保存着目标机器码的优先级信息
    public static final String EXTRAK_FLAG = "extra_k_flag";//拓展字段k标识备用，保存着目标机器码

    /**
     * Declared LONG, a type name that SQLite gives numeric affinity; with no default, a row
     * inserted without it holds NULL.
     */
    public static final String PLAYLENGTH = "playlength";//当前播放位置
    public static final String MOVIELENGTH = "movielength"; //当前播放总时长
    /**
     * Both subtitle points default to 0 when they are not supplied.
     */
    public static final String MOVIE_START_SUBTITLES_END_POINT = "movie_start_subtitles_end_position";//片头片尾起点
    public static final String MOVIE_END_SUBTITLES_START_POINT = "movie_end_subtitles_start_position";//片头片尾终点

    public static final String FILE_NAME = "file_name";
    public static final String FULL_DIR = "full_dir";

    public static final String VERSION = "version";  //当前下载条目的版本信息

    /**
     * File, block and download sizes are LONG columns with no default, so a new row has NULL sizes
     * until they are written.
     */
    public static final String FILE_SIZE = "file_size";
    public static final String BLOCK_SIZE = "block_size";
    public static final String DOWNLOAD_SIZE = "download_size";
    public static final String DOWNLOAD_TYPE = "download_type";
    /**
     * State is INTEGER with no default, unlike most integer columns here, so it is NULL unless it
     * is set.
     */
    public static final String STATE = "state";
    public static final String CREATE_DATE = "create_date";
    public static final String DOWNLOAD_URL = "download_url";
    /**
     * New rows start at 0 unless a value is given.
     */
    public static final String HAS_SAW = "has_saw"; //已看标志为 （0：未看完 1：已看完）
    public static final String PHONE = "phone";
    /**
     * INTEGER with no default, so an omitted value is NULL, not 0.
     */
    public static final String VIPMOVIE = "vipMovie"; // 是否是vip影片

    public static final String MOVIE_CHIP_RATE = "chipRate"; //当前视频码率
    public static final String TELEPLAY_EPISODE_ID = "teleplay_episode_id"; //每集的ID
    public static final String SEASON_COUNTS = "season_counts";
    public static final String SEASON_NUMBER = "season_number";
    public static final String TELEPLAY_EPISODE_IMAGE_URL = "teleplay_episode_image_url"; // 每集图片的地址

    /**
     * Defaults to 1 rather than 0, the only such default in this table.
     */
    public static final String MOVIE_SEASON_IS_SHOW = "movie_season_is_show"; //影片类型, 连续剧是否是显示 季 还是 集
    /**
     * New installs get this column from the CREATE statement, and older databases get it from
     * ALTER TABLE when they reach version 3, so both paths end up with the column.
     */
    public static final String MOVIE_SCORE = "movie_score";
    public static final String MOVIEPATHTYPE = "moviePathType"; //影片的系列

    /**
     * Built once when the class loads. A fresh table takes the column order shown here, but ALTER
     * TABLE appends movie_score at the end on an upgraded one, so column positions can differ
     * between the two.
     */
    public static final StringBuffer dowloadinfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(")

            .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(VIDEO_ID).append(" INTEGER DEFAULT 0, ")
            .append(NAME).append(" TEXT, ")
            .append(MOVIEIMAGEURL).append(" TEXT, ")
            .append(DIRECTOR).append(" TEXT, ")
            .append(ACTOR).append(" TEXT, ")
            .append(LANGUAGE).append(" TEXT, ")
            .append(AREA).append(" TEXT, ")
            .append(YEAR).append(" TEXT, ")
            .append(CONTENT).append(" TEXT, ")
            .append(TERRORISMINDEX).append(" TEXT, ")
            .append(IS_TYPE).append(" INTEGER DEFAULT 0, ")
            .append(SEASON_ID).append(" INTEGER DEFAULT 0, ")
            .append(TELEPLAYINDEX).append(" INTEGER DEFAULT 0, ")
            .append(TVSETSNUMBER).append(" INTEGER DEFAULT 0, ")
            .append(UPDATETVSETSNUMBER).append(" INTEGER DEFAULT 0, ")
            .append(ISCOLLECT).append(" INTEGER DEFAULT 0, ")
            .append(EXTRAC).append(" TEXT, ")
            .append(EXTRAC_FLAG).append(" INTEGER DEFAULT 0, ")
            .append(EXTRAK).append(" TEXT, ")
            .append(EXTRAK_FLAG).append(" INTEGER DEFAULT 0, ")
            .append(PLAYLENGTH).append(" LONG, ")
            .append(MOVIELENGTH).append(" LONG, ")
            .append(FILE_NAME).append(" TEXT, ")
            .append(FULL_DIR).append(" TEXT, ")
            .append(FILE_SIZE).append(" LONG, ")
            .append(BLOCK_SIZE).append(" LONG, ")
            .append(DOWNLOAD_SIZE).append(" LONG,")
            .append(STATE).append(" INTEGER, ")
            .append(CREATE_DATE).append(" LONG, ")
            .append(DOWNLOAD_URL).append(" TEXT, ")
            .append(DOWNLOAD_TYPE).append(" TEXT, ")
            .append(VERSION).append(" INTEGER DEFAULT 0, ")
            .append(HAS_SAW).append(" INTEGER DEFAULT 0, ")
            .append(PHONE).append(" TEXT, ")
            .append(VIPMOVIE).append(" INTEGER, ")
            .append(MOVIE_CHIP_RATE).append(" TEXT, ")
            .append(TELEPLAY_EPISODE_ID).append(" INTEGER DEFAULT 0, ")
            .append(SEASON_COUNTS).append(" INTEGER DEFAULT 0, ")
            .append(SEASON_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(TELEPLAY_EPISODE_IMAGE_URL).append(" TEXT, ")
            .append(SEASON_NAME).append(" TEXT, ")
            .append(MOVIE_SCORE).append(" TEXT, ")
            .append(MOVIE_SEASON_IS_SHOW).append(" INTEGER DEFAULT 1, ")
            .append(MOVIE_START_SUBTITLES_END_POINT).append(" INTEGER DEFAULT 0, ")
            .append(MOVIE_END_SUBTITLES_START_POINT).append(" INTEGER DEFAULT 0, ")
            .append(MOVIEPATHTYPE).append(" INTEGER DEFAULT 0 ")
            .append(")");

}
