/*
 * Turns JSON push messages into request objects, copies movie data between detail, favorite and
 * download records, looks up finished downloads, and fills the download, playback and
 * player-action log records. Download logging works in pairs through state held in the
 * LoginUserManager and PumpkinGlobal singletons. getStartDownloadLogData stores the url, clock
 * time, byte count and a fresh DownloadLogCollect, and getEndDownloadLogData later reads them back
 * to compute amount and speed before saving. The isStartDownload flag makes these two calls
 * alternate. DNS lookups and log reporting are handed to new threads so the caller does not wait
 * on them.
 */
package com.belrafen.cinema.pad.utils;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.logCollect.DownloadLogCollect;
import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;
import cn.belrafen.vclog.logCollect.PlayerActionLogCollect;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.home.HomeDailyRecommendEntity;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;
import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.entity.projectionscreen.ProjectionScreenRequest;
import com.belrafen.cinema.pad.entity.scan.ScanLoginEntity;
import com.belrafen.cinema.pad.entity.scan.ScanLoginRequest;
import com.belrafen.cinema.pad.entity.search.TopMovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers apart from getLocalPlayUrl, which needs an instance; the one mutable
 * static field is the shared date formatter.
 */
public class DataUtils {

    private static final String TAG = "DataUtils";

    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP = 2;

    public static final String URL_H5LOCATION = "file:///android_asset/location.html";
    public static final String KEY_URL = "URL";

    /**
     * Returns the "msg_type" value of a JSON message, or an empty string when the text is not
     * valid JSON or has no such key, since both cases throw and are caught.
     */
    public static String getMQTTMessageType(String json) {
        String msg_type = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            msg_type = jsonObject.getString("msg_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg_type;
    }

    /**
     * Fills a ProjectionScreenRequest from a message with top-level msg_type and device_id and a
     * nested "content" object. Every getX call throws JSONException on a missing or mistyped key,
     * which ends parsing at once. The request is still returned, keeping the fields set before the
     * failure; the rest keep whatever the new objects start with. For example, a message whose
     * content lacks "movie_season_id" still carries movie_id and movie_season_index but none of
     * the later fields.
     */
    public static ProjectionScreenRequest getProjectionScreenRequest(String json) {
        ProjectionScreenRequest request = new ProjectionScreenRequest();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.i(TAG, "jsonObj:" + jsonObject);

            request.msg_type = jsonObject.getString("msg_type");
            request.device_id = jsonObject.getString("device_id");

            JSONObject screenObj = jsonObject.getJSONObject("content");
            Log.i(TAG, "screenObj:" + (screenObj == null ? 0 : screenObj));
            // content is replaced only once the nested object was found; if "content" is missing,
            // the exception is thrown before this line and request.content stays as a new
            // ProjectionScreenRequest holds it.
            request.content = new DeviceEntity();

            request.content.device_id = screenObj.getString("device_id");
            request.content.device_name = screenObj.getString("device_name");
            request.content.user_id = screenObj.getInt("user_id");
            request.content.phone_device_id = screenObj.getString("phone_device_id");
            // play_length is read as a long; org.json's getInt and getLong also accept numeric
            // strings such as "120".
            request.content.play_length = screenObj.getLong("play_length");
            if (Integer.valueOf(screenObj.getInt("movie_id")) != null) {
                request.content.movie_id = screenObj.getInt("movie_id");
            }
            if (Integer.valueOf(screenObj.getInt("movie_season_index")) != null) {
                request.content.movie_season_index = screenObj.getInt("movie_season_index");
            }
            if (Integer.valueOf(screenObj.getInt("movie_season_id")) != null) {
                request.content.movie_season_id = screenObj.getInt("movie_season_id");
            }
            if (Integer.valueOf(screenObj.getInt("movie_season_series_id")) != null) {
                request.content.movie_season_series_id = screenObj.getInt("movie_season_series_id");
            }
            if (Integer.valueOf(screenObj.getInt("movie_season_series_index")) != null) {
                request.content.movie_season_series_index = screenObj.getInt("movie_season_series_index");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return request;
    }

    /**
     * Parses the shorter login message the same way, taking device_id, user_id and phone_device_id
     * from "content". It catches any Exception, not only JSONException, and returns the partly
     * filled request on failure.
     */
    public static ScanLoginRequest getScanLoginRequest(String json) {
        ScanLoginRequest request = new ScanLoginRequest();
        try {
            JSONObject jsonObject = new JSONObject(json);
            request.msg_type = jsonObject.getString("msg_type");
            request.device_id = jsonObject.getString("device_id");

            JSONObject screenObj = jsonObject.getJSONObject("content");
            request.content = new ScanLoginEntity();

            request.content.device_id = screenObj.getString("device_id");
            request.content.user_id = screenObj.getInt("user_id");
            request.content.phone_device_id = screenObj.getString("phone_device_id");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Copies the thirteen descriptive fields of a movie detail into a new Favorite; a null detail
     * throws NullPointerException on the first read.
     */
    public static Favorite getFavorite(MovieDetailEntity movieDetailEntity) {
        Favorite favorite = new Favorite();
        favorite.movie_id = movieDetailEntity.movie_id;
        favorite.movie_name = movieDetailEntity.movie_name;
        favorite.movie_image_url = movieDetailEntity.movie_image_url;
        favorite.movie_name_english = movieDetailEntity.movie_name_english;
        favorite.movie_title = movieDetailEntity.movie_title;
        favorite.movie_director = movieDetailEntity.movie_director;
        favorite.movie_actor = movieDetailEntity.movie_actor;
        favorite.movie_dark = movieDetailEntity.movie_dark;
        favorite.movie_country = movieDetailEntity.movie_country;
        favorite.movie_year = movieDetailEntity.movie_year;
        favorite.movie_desc = movieDetailEntity.movie_desc;
        favorite.movie_duration = movieDetailEntity.movie_duration;
        favorite.movie_type = movieDetailEntity.movie_type;
        return favorite;
    }

    /**
     * Builds a minimal Favorite from a daily recommendation: only id, image url and type are set,
     * and the rest keep Favorite's defaults.
     */
    public static Favorite getHomeDailyRecommendFavorite(HomeDailyRecommendEntity homeDailyRecommendEntity) {
        Favorite favorite = new Favorite();
        favorite.movie_id = homeDailyRecommendEntity.movie_id;
        favorite.movie_image_url = homeDailyRecommendEntity.movie_image_url;
        favorite.movie_type = homeDailyRecommendEntity.movie_type;
        return favorite;
    }

    public static Favorite getSplendidPreviewFavorite(PreviewPlayListItemEntity previewPlayListItemEntity) {
        Favorite favorite = new Favorite();
        // The preview item holds its id as a string; Integer.parseInt throws NumberFormatException
        // for a non-numeric or null id and nothing here catches it.
        favorite.movie_id = Integer.parseInt(previewPlayListItemEntity.getMovie_id());
        favorite.movie_image_url = previewPlayListItemEntity.getMovie_name_img();
        favorite.movie_type = previewPlayListItemEntity.getMovie_type();
        return favorite;
    }


    /**
     * Builds a minimal Favorite with only id, image url and type taken from a top-movie entry.
     */
    @NotNull
    public static Favorite getTopMovieFavorite(@NotNull TopMovieDetailResult.ContentEntity contentEntity) {
        Favorite favorite = new Favorite();
        favorite.movie_id = contentEntity.getMovie_id();
        favorite.movie_image_url = contentEntity.getMovie_image_url();
        favorite.movie_type = contentEntity.getMovie_type();
        return favorite;
    }

    /**
     * Builds the download record for a movie, or for one episode of a season when the movie is a series.
     */
    public static VideoDownloadInfo getVideoDownloadInfo(MovieDetailEntity movieDetailEntity, MovieSeasonEntity movieSeasonEntity, MovieSeriesEntity seriesEntity, MovieDownloadEntity md, List<MovieUrlResult.MovieDotEntity> movieDotEntities) {
        VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo();
        videoDownloadInfo.video_id = movieDetailEntity.movie_id;

        // For movie_type 1 only movie-level fields are used and the season and series arguments
        // are never read, so they may be null. For any other type both must be non-null and
        // movie_season_list must be set, since season_counts is its size.
        if (movieDetailEntity.movie_type == 1) {
            videoDownloadInfo.teleplayIndex = 0;
            videoDownloadInfo.tvsetsnumber = 0;
            videoDownloadInfo.updateTvsetsnumber = 0;
            videoDownloadInfo.movielength = movieDetailEntity.movie_duration;
            Log.i(TAG, "movieDetailEntity.movie_duration is  " + movieDetailEntity.movie_duration);
        } else {
            videoDownloadInfo.season_id = movieSeasonEntity.movie_id;
            videoDownloadInfo.teleplay_episode_id = seriesEntity.movie_id;
            videoDownloadInfo.teleplayIndex = seriesEntity.movie_number;
            Log.i(TAG, "seriesEntity.movie_number is  " + seriesEntity.movie_number);
            videoDownloadInfo.tvsetsnumber = movieSeasonEntity.movie_total_number;
            videoDownloadInfo.updateTvsetsnumber = movieSeasonEntity.movie_update_number;
            videoDownloadInfo.season_counts = movieDetailEntity.movie_season_list.size();
            videoDownloadInfo.season_number = movieSeasonEntity.movie_season_now_number;
            videoDownloadInfo.teleplay_episode_image_url = seriesEntity.movie_image_url;
            videoDownloadInfo.season_name = movieSeasonEntity.movie_name;
            videoDownloadInfo.movielength = seriesEntity.movie_duration;
            videoDownloadInfo.movie_season_is_show = movieDetailEntity.movie_season_is_show;
            Log.i(TAG, "seriesEntity.movie_duration is  " + seriesEntity.movie_duration);
        }
        // The fields below are set for both branches; vipMovie is always 1 and hasSaw 0, and
        // isCollect is true for any non-zero is_user_favorite.
        videoDownloadInfo.name = movieDetailEntity.movie_name;
        videoDownloadInfo.vipMovie = 1;
        videoDownloadInfo.is_type = movieDetailEntity.movie_type;
        videoDownloadInfo.movieImageUrl = movieDetailEntity.movie_download_image_url;
        videoDownloadInfo.language = movieDetailEntity.movie_title;
        videoDownloadInfo.year = movieDetailEntity.movie_year;
        videoDownloadInfo.director = movieDetailEntity.movie_director;
        videoDownloadInfo.actor = movieDetailEntity.movie_actor;
        videoDownloadInfo.area = movieDetailEntity.movie_country;
        videoDownloadInfo.content = movieDetailEntity.movie_desc;
        videoDownloadInfo.terrorismIndex = movieDetailEntity.movie_dark;
        videoDownloadInfo.isCollect = movieDetailEntity.is_user_favorite != 0;
        // The url, cid, ckey and resolution all come from the chosen MovieDownloadEntity, so md
        // must not be null.
        videoDownloadInfo.downloadUrl = md.media_url;
        videoDownloadInfo.extrac = md.media_cid;
        videoDownloadInfo.extrak = md.media_ckey;
        videoDownloadInfo.chipRate = md.media_resolution;
        BelrafenLogUtil.i(TAG, "downloadInfo.downloadUrl:" + videoDownloadInfo.downloadUrl);
        BelrafenLogUtil.i(TAG, "productMovieList.downloadCid:" + videoDownloadInfo.extrac + "   productMovieList.downloadCKey:" + videoDownloadInfo.extrak);
        videoDownloadInfo.hasSaw = 0;

        // Start immediately on wifi, otherwise wait
        if (cn.tortetec.exoplayer.utils.NetworkUtils.isNetworkConnectedByWifi(PumpkinGlobal.getInstance().mContext)) {
            videoDownloadInfo.state = 0;
        } else {
            videoDownloadInfo.state = 8;
        }
        BelrafenLogUtil.i(TAG, "LoginUserManager.getInstance().moviePathType:" + LoginUserManager.getInstance().moviePathType);
        // moviePathType is copied from the login singleton when the record is built; reassigning
        // the singleton's field later does not change records already built.
        videoDownloadInfo.moviePathType = LoginUserManager.getInstance().moviePathType;

        // Scans the cue points for the two subtitle markers by exact name. Other names are
        // ignored, and when a name occurs twice the later entry wins. A null or empty list leaves
        // both positions at their defaults.
        if (movieDotEntities != null && movieDotEntities.size() > 0) {
            for (MovieUrlResult.MovieDotEntity movieDotEntity : movieDotEntities) {
                if (movieDotEntity.movie_url_dot_name.equals("start_subtitles_end_position")) {
                    videoDownloadInfo.movie_start_subtitles_end_position = movieDotEntity.movie_url_dot_time;
                } else if (movieDotEntity.movie_url_dot_name.equals("end_subtitles_start_position")) {
                    videoDownloadInfo.movie_end_subtitles_start_position = movieDotEntity.movie_url_dot_time;
                }
            }
        }
        videoDownloadInfo.movie_score = movieDetailEntity.movie_score;
        return videoDownloadInfo;
    }

    /**
     * Rebuilds a MovieDetailEntity from a download record, used for local playback.
     */
    public static MovieDetailEntity getMovieDetailEntity(VideoDownloadInfo videoDownloadInfo) {
        MovieDetailEntity movieDetailEntity = new MovieDetailEntity();
        movieDetailEntity.movie_id = videoDownloadInfo.video_id;
        // is_type 1 restores a single movie with only name, duration and download state; any other
        // value rebuilds a series holding one season.
        if (videoDownloadInfo.is_type == 1) {
            movieDetailEntity.movie_name = videoDownloadInfo.name;
            movieDetailEntity.movie_duration = videoDownloadInfo.movielength;
            // Record state 4 becomes download state 3 and every other state becomes 2; the series
            // branch below uses the same mapping.
            if (videoDownloadInfo.getState() == 4) {
                movieDetailEntity.movie_download_state = 3;
            } else {
                movieDetailEntity.movie_download_state = 2;
            }
        } else {
            // The rebuilt series holds exactly one season, and that season's episode list is sized
            // by updateTvsetsnumber, not tvsetsnumber.
            movieDetailEntity.movie_name = videoDownloadInfo.name;
            movieDetailEntity.movie_season_is_show = videoDownloadInfo.movie_season_is_show;
            MovieSeasonEntity movieSeasonEntity = movieDetailEntity.getMovieSeasonEntity();
            movieSeasonEntity.movie_id = videoDownloadInfo.season_id;
            movieSeasonEntity.movie_name = videoDownloadInfo.season_name;
            movieSeasonEntity.movie_total_number = videoDownloadInfo.tvsetsnumber;
            movieSeasonEntity.movie_update_number = videoDownloadInfo.updateTvsetsnumber;
            movieSeasonEntity.movie_season_now_number = videoDownloadInfo.season_number;

            MovieSeriesEntity seriesEntity = movieSeasonEntity.getMovieSeriesEntity();
            seriesEntity.movie_id = videoDownloadInfo.teleplay_episode_id;
            // The episode name joins the movie name, the season name and the
            // cache_teleplay_episode_number string formatted with the episode number as text. This
            // needs PumpkinGlobal's context to be set.
            seriesEntity.movie_name = videoDownloadInfo.name + videoDownloadInfo.season_name + PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.cache_teleplay_episode_number, videoDownloadInfo.teleplayIndex + "");
            seriesEntity.movie_number = videoDownloadInfo.teleplayIndex;
            seriesEntity.movie_image_url = videoDownloadInfo.teleplay_episode_image_url;
            seriesEntity.movie_duration = videoDownloadInfo.movielength;
            if (videoDownloadInfo.getState() == 4) {
                seriesEntity.movie_download_state = 3;
            } else {
                seriesEntity.movie_download_state = 2;
            }

            movieSeasonEntity.movie_series_list = new ArrayList<>();
            // The downloaded episode keeps its data, the others get placeholders
            for (int i = 0; i < videoDownloadInfo.updateTvsetsnumber; i++) {
                if (i == videoDownloadInfo.teleplayIndex - 1) {
                    movieSeasonEntity.movie_series_list.add(seriesEntity);
                } else {
                    MovieSeriesEntity cacheSeriesEntity = movieSeasonEntity.getMovieSeriesEntity();
                    cacheSeriesEntity.movie_id = 0;// 0 marks an episode without a cached download
                    cacheSeriesEntity.movie_name = videoDownloadInfo.name + videoDownloadInfo.season_name + PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.cache_teleplay_episode_number, (i + 1) + "");
                    cacheSeriesEntity.movie_number = i + 1;
                    movieSeasonEntity.movie_series_list.add(cacheSeriesEntity);
                }
            }
            movieDetailEntity.movie_season_list = new ArrayList<>();
            movieDetailEntity.movie_season_list.add(movieSeasonEntity);
        }
        BelrafenLogUtil.i(TAG, "videoDownloadInfo.vipMovie:" + videoDownloadInfo.vipMovie);

        // These fields are filled for both types. Each + "" turns the value into a String, so a
        // null field becomes the text "null".
        movieDetailEntity.movie_type = videoDownloadInfo.is_type;
        movieDetailEntity.movie_download_image_url = videoDownloadInfo.movieImageUrl;
        movieDetailEntity.movie_name_english = videoDownloadInfo.language + "";
        movieDetailEntity.movie_year = videoDownloadInfo.year + "";
        movieDetailEntity.movie_director = videoDownloadInfo.director + "";
        movieDetailEntity.movie_actor = videoDownloadInfo.actor + "";
        movieDetailEntity.movie_country = videoDownloadInfo.area + "";
        movieDetailEntity.movie_desc = videoDownloadInfo.content + "";


        BelrafenLogUtil.i(TAG, "is_type is  " + videoDownloadInfo.is_type);
        movieDetailEntity.movie_dark = videoDownloadInfo.terrorismIndex;
        return movieDetailEntity;
    }

    /**
     * Shared by every formatUTC call and only touched inside that static synchronized method, so
     * the class lock guards it; it is created on the first call with that call's pattern.
     */
    private static SimpleDateFormat dateFormat;

    /**
     * Formats a UTC time; synchronized so the shared formatter can be used from several threads.
     *
     * @param format defaults to "yyyy-MM-dd HH:mm:ss" when empty
     */
    public static synchronized String formatUTC(long utc, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // The formatter is built once, and later calls swap its pattern with applyPattern instead
        // of allocating a new one. If construction throws, the field stays null, this call returns
        // "NULL", and the next call tries again. Example: formatUTC(t, "") formats with
        // "yyyy-MM-dd HH:mm:ss".
        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {

            }
        } else {
            dateFormat.applyPattern(format);
        }
        return dateFormat == null ? "NULL" : dateFormat.format(utc);
    }

    /**
     * Resolves the CDN ip of a download url for the download log.
     */
    public static void resolveDownloadCdnIp(String downloadUrl) {
        // A null url leaves downloadCdnIp untouched and logs nothing. A local "file:" url is given
        // "localhost" without any lookup.
        if (downloadUrl != null) {
            if (downloadUrl.startsWith("file:")) {
                LoginUserManager.getInstance().downloadCdnIp = "localhost";
            } else {
                // InetAddress.getByName does a blocking DNS lookup, and Android throws
                // NetworkOnMainThreadException when that runs on the main thread. That case and
                // any other failure, such as a malformed url or an unknown host, leave the ip as
                // an empty string.
                try {
                    URL url = new URL(downloadUrl);
                    InetAddress address = InetAddress.getByName(url.getHost());
                    BelrafenLogUtil.d(TAG, "address is " + address.toString());
                    LoginUserManager.getInstance().downloadCdnIp = address.getHostAddress();
                } catch (NetworkOnMainThreadException e) {
                    e.printStackTrace();
                    LoginUserManager.getInstance().downloadCdnIp = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginUserManager.getInstance().downloadCdnIp = "";
                    BelrafenLogUtil.d(TAG, "exception is happened");
                }
            }
            BelrafenLogUtil.d(TAG, "downloadUrl is " + downloadUrl + " cdn ip  is " + LoginUserManager.getInstance().downloadCdnIp);
        }


    }


    /**
     * Opens a download log only while isStartDownload is true and then clears the flag, so further
     * calls are ignored until getEndDownloadLogData runs. It stores the url, the elapsedRealtime
     * clock and the bytes already downloaded in LoginUserManager for the end call. It also
     * replaces PumpkinGlobal's downloadLogCollect with a new record.
     */
    public static void getStartDownloadLogData(String movieID, int downloadLength, String downloadUrl, File saveFile) {
        if (LoginUserManager.getInstance().isStartDownload) {
            LoginUserManager.getInstance().isStartDownload = false;
            PumpkinGlobal.getInstance().downloadLogCollect = new DownloadLogCollect();
            LoginUserManager.getInstance().downloadUrl = downloadUrl;
            LoginUserManager.getInstance().startDownloadTime = SystemClock.elapsedRealtime();
            LoginUserManager.getInstance().startDownloadSize = downloadLength;
            BelrafenLogUtil.d(TAG, "LoginUserManager.getInstance().startDownloadSize:" + LoginUserManager.getInstance().startDownloadSize);
            // A ChannelCategoryID other than 100 is used once as this download's category and
            // reset to 100, and with 100 the category becomes -4. So two downloads after one
            // category selection log that category and then -4.
            if (LoginUserManager.getInstance().ChannelCategoryID != 100) {
                LoginUserManager.getInstance().downloadCategoryID = LoginUserManager.getInstance().ChannelCategoryID;
                LoginUserManager.getInstance().ChannelCategoryID = 100;
            } else {
                LoginUserManager.getInstance().downloadCategoryID = -4;
            }

            BelrafenLogUtil.d(TAG, "LoginUserManager.getInstance().startDownloadSize:" + LoginUserManager.getInstance().startDownloadSize);

            // The CDN lookup runs on its own thread and may not have finished when
            // getEndDownloadLogData reads downloadCdnIp.
            new Thread(new DownloadCdnResolveTask(downloadUrl)).start();
            // endDownloadSize starts equal to the start size; the end call overwrites it with the
            // download operator's figure.
            LoginUserManager.getInstance().endDownloadSize = downloadLength;
            // "1" mobile, "0" wifi, "2" other
            if (NetworkUtil.isOnlyMobileType(PumpkinGlobal.getInstance().mContext)) {
                PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "1";
            } else {
                if (cn.tortetec.exoplayer.utils.NetworkUtils.isNetworkConnectedByWifi(PumpkinGlobal.getInstance().mContext)) {
                    PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "0";
                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "2";
                }
            }
            PumpkinGlobal.getInstance().downloadLogCollect.movieId_a_7 = movieID;
            PumpkinGlobal.getInstance().downloadLogCollect.movieUrl_a_8 = downloadUrl;
            PumpkinGlobal.getInstance().downloadLogCollect.downloadStartTime_a_9 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
            // saveFile must be non-null here; getEndDownloadLogData may later append extra text to
            // this path.
            PumpkinGlobal.getInstance().downloadLogCollect.storagaPath_a_14 = saveFile.getAbsolutePath();
            PumpkinGlobal.getInstance().downloadLogCollect.downloadSource_a_6 = "0";

        }
    }


    /**
     * Closes the log opened by getStartDownloadLogData: it runs only while isStartDownload is
     * false and sets it back to true. The bytes downloaded are the operator's current size for the
     * stored url minus the start size, taken as an absolute value.
     */
    public static void getEndDownloadLogData(File saveFile, String exa) {

        if (!LoginUserManager.getInstance().isStartDownload) {
            LoginUserManager.getInstance().isStartDownload = true;
            LoginUserManager.getInstance().endDownloadTime = SystemClock.elapsedRealtime();
            BelrafenLogUtil.d(TAG, "LoginUserManager.getInstance().endDownloadSize:" + LoginUserManager.getInstance().endDownloadSize);
            LoginUserManager.getInstance().endDownloadSize = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfo(LoginUserManager.getInstance().downloadUrl);
            BelrafenLogUtil.d(TAG, "LoginUserManager.getInstance().endDownloadSize1:" + LoginUserManager.getInstance().endDownloadSize);
            long downloadLength = LoginUserManager.getInstance().endDownloadSize - LoginUserManager.getInstance().startDownloadSize;
            downloadLength = Math.abs(downloadLength);
            // Elapsed time uses elapsedRealtime from both calls and is raised to at least one
            // second, which avoids dividing by zero. Example: 5,242,880 bytes over 2,500 ms gives
            // 1000 × 5242880 / 2500 / 1024 = 2048 KB/s. The same bytes in 300 ms count as 1,000 ms
            // and give 5120 KB/s.
            int duration = (int) (LoginUserManager.getInstance().endDownloadTime - LoginUserManager.getInstance().startDownloadTime);
            duration = Math.abs(duration);
            if (duration < 1000) {
                duration = 1000;
            }
            int downloadOneSpend = (int) (1000 * ((double) downloadLength) / ((double) duration) / 1024);

            downloadOneSpend = Math.abs(downloadOneSpend);
            // Without a record from the start call, only the flag and the timing and size fields
            // change, and nothing is saved.
            if (PumpkinGlobal.getInstance().downloadLogCollect != null) {
                if (LoginUserManager.getInstance().downloadCdnIp == null) {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = "";

                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = LoginUserManager.getInstance().downloadCdnIp;
                }
                PumpkinGlobal.getInstance().downloadLogCollect.downloadEndTime_a_10 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
                // Status is "1" when any bytes were counted, otherwise "0". The data amount is in
                // whole KB, so 5,242,880 bytes gives "5120".
                if (downloadLength > 0) {
                    PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "1";
                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "0";
                }
                PumpkinGlobal.getInstance().downloadLogCollect.downloadAverageSpeed_a_13 = String.valueOf(downloadOneSpend);
                PumpkinGlobal.getInstance().downloadLogCollect.downloadDataAmount_a_12 = String.valueOf(downloadLength / 1024);


                // With both a file and non-empty extra text, the stored path becomes the absolute
                // path, a "|" and the text; otherwise the path from the start call stays.
                if (saveFile != null && !TextUtils.isEmpty(exa)) {
                    PumpkinGlobal.getInstance().downloadLogCollect.storagaPath_a_14 = saveFile.getAbsolutePath() + "|" + exa;

                }
                PumpkinGlobal.getInstance().downloadLogCollect.save();

                // After saving, the copy that getIsKillEndDownloadLogData wrote under the same key
                // is removed.
                SPUtils.getInstance().deleteData("DOWNLOAD_LOG_DATA");


            }
        }
    }


    /**
     * Writes a failure record directly, without the start and end pair. It replaces the shared
     * downloadLogCollect, stamps start and end from the server clock, sets zero amount and speed,
     * and leaves isStartDownload alone.
     */
    public static void getErrorDownloadLogData(int movieID, String movieUrl) {
        PumpkinGlobal.getInstance().downloadLogCollect = new DownloadLogCollect();
        // "1" mobile, "0" wifi, "2" other
        if (NetworkUtil.isOnlyMobileType(PumpkinGlobal.getInstance().mContext)) {
            PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "1";
        } else {
            if (cn.tortetec.exoplayer.utils.NetworkUtils.isNetworkConnectedByWifi(PumpkinGlobal.getInstance().mContext)) {
                PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "0";
            } else {
                PumpkinGlobal.getInstance().downloadLogCollect.networkType_a_4 = "2";
            }
        }
        PumpkinGlobal.getInstance().downloadLogCollect.downloadSource_a_6 = "0";
        PumpkinGlobal.getInstance().downloadLogCollect.movieId_a_7 = movieID + "";
        PumpkinGlobal.getInstance().downloadLogCollect.movieUrl_a_8 = movieUrl;
        PumpkinGlobal.getInstance().downloadLogCollect.downloadStartTime_a_9 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        PumpkinGlobal.getInstance().downloadLogCollect.downloadEndTime_a_10 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "0";
        PumpkinGlobal.getInstance().downloadLogCollect.downloadDataAmount_a_12 = String.valueOf(0);
        PumpkinGlobal.getInstance().downloadLogCollect.downloadAverageSpeed_a_13 = String.valueOf(0);
        PumpkinGlobal.getInstance().downloadLogCollect.storagaPath_a_14 = "";
        // The report thread is started only for a non-null url; the record itself is filled either
        // way.
        if (movieUrl != null)
            new Thread(new ErrorDownloadReportTask(movieUrl)).start();

    }


    /**
     * movieUrl must be non-null, since contains is called on it before anything else.
     */
    public static void setMoviePlayerLog(Context context, String movieUrl, String movieId, String mCategoryId, int aliPcdn, long playBackTime, String pType) {

        // Local playback is not logged
        if (movieUrl.contains("video_local_pro")) {
            return;
        }
        // The record gets the operator name, local IPv4 address and network type from the caller's
        // thread. Then PlayerLogTask runs on a new thread with the url, the record, the aliPcdn
        // flag and the playback time.
        MoviePlayerLogCollect playerLogCollect = new MoviePlayerLogCollect(pType);
        playerLogCollect.ispName_a_2 = DeviceUtils.getOperatorName(context);
        playerLogCollect.ip_a_3 = NetworkUtil.getLocalIPV4Address();
        // "1" mobile, "0" other network, "2" no network
        if (NetworkUtil.isNetworkValidate(context)) {
            if (NetworkUtil.isOnlyMobileType(context)) {
                playerLogCollect.networkType_a_4 = "1";
            } else {
                playerLogCollect.networkType_a_4 = "0";
            }
        } else {
            playerLogCollect.networkType_a_4 = "2";
        }
        playerLogCollect.viewMode_a_5 = "0";
        playerLogCollect.viewSource_a_6 = mCategoryId + "";
        Log.i(TAG, "mCategoryId:" + mCategoryId);
        playerLogCollect.movieId_a_7 = movieId;
        playerLogCollect.movieUrl_a_8 = movieUrl;
        // An aliPcdn of 0 logs PumpkinGlobal's aliP2P value as text; any other value logs "0".
        if (aliPcdn == 0) {
            Log.i("OOOO", "playerLogCollect.aliPcdn_a_9");
            playerLogCollect.aliPcdn_a_9 = PumpkinGlobal.getInstance().aliP2P + "";
        } else {
            playerLogCollect.aliPcdn_a_9 = "0";
        }
        Log.i("OOOO", "playerLogCollect.aliPcdn_a_9:  " + playerLogCollect.aliPcdn_a_9);
        Log.i("HHHH", "playerLogCollect.ispName_a_2:" + playerLogCollect.ispName_a_2);
        new Thread(new PlayerLogTask(movieUrl, playerLogCollect, aliPcdn, playBackTime)).start();
    }


    /**
     * Reports a failed payment to the server.
     *
     * @param orderId     order id
     * @param orderNumber order number
     * @param payState    payment state
     */
    public static void sendPayFailed(String orderId, String orderNumber, int payState) {
        // Hands the order id, number and state to RequestManager.save_client_pay_state; the answer
        // goes to a new PaymentResultCallback and nothing is returned here.
        RequestManager.save_client_pay_state(
                orderId, orderNumber, payState,
                new PaymentResultCallback());
    }

    /**
     * Builds the local play url of a finished episode download.
     *
     * @param video_id
     * @param episode_id
     * @return
     */
    private String getLocalPlayUrl(int video_id, int episode_id) {
        List<VideoDownloadInfo> videoDownloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getFinishedTeleplayList(video_id);
        if (videoDownloadInfoList == null || videoDownloadInfoList.size() == 0) {
            return "";
        }
        Log.i(TAG, "finishDownloadList.size() is " + videoDownloadInfoList.size());
        for (VideoDownloadInfo videoDownloadInfo : videoDownloadInfoList) {
            if (videoDownloadInfo.season_id == video_id && videoDownloadInfo.teleplayIndex == episode_id) {
                if (videoDownloadInfo.state == 4) {
                    if (videoDownloadInfo.saveFile != null && videoDownloadInfo.saveFile.exists()) {
                        return "file://" + videoDownloadInfo.getFullDir();
                    } else {
                        continue;
                    }
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 当前是否有网络连接
     */
    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /**
     * Returns the finished download of a movie whose file still exists, or null.
     *
     * @param movieId
     * @return
     */
    public static VideoDownloadInfo isCacheMovie(int movieId) {
        List<VideoDownloadInfo> videoDownloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (videoDownloadInfoList == null || videoDownloadInfoList.size() == 0) {
            return null;
        }
        // Matches on video_id alone, and the file is checked on disk each call, so a finished
        // record whose file was removed gives null. A null or empty list also gives null.
        for (VideoDownloadInfo videoDownloadInfo : videoDownloadInfoList) {
            if (videoDownloadInfo.video_id == movieId) {
                // Only the first matching record is checked
                if (videoDownloadInfo.state == 4) {
                    if (videoDownloadInfo.saveFile != null && videoDownloadInfo.saveFile.exists()) {
                        return videoDownloadInfo;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the finished download of an episode whose file still exists, or null.
     *
     * @param seasonId
     * @param picoteleplayIndex
     * @return
     */
    public static VideoDownloadInfo isCacheTelePlay(int seasonId, int picoteleplayIndex) {
        List<VideoDownloadInfo> videoDownloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
        if (videoDownloadInfoList == null || videoDownloadInfoList.size() == 0) {
            return null;
        }
        // Unlike isCacheMovie, a finished match whose file is missing does not end the search, so
        // a later record with the same ids can still be returned. A match in any state other than
        // 4 returns null at once. The second argument is compared with teleplay_episode_id.
        for (VideoDownloadInfo videoDownloadInfo : videoDownloadInfoList) {
            if (videoDownloadInfo.season_id == seasonId && videoDownloadInfo.teleplay_episode_id == picoteleplayIndex) {
                if (videoDownloadInfo.state == 4) {
                    if (videoDownloadInfo.saveFile != null && videoDownloadInfo.saveFile.exists()) {
                        return videoDownloadInfo;
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only the home categories of the supported types, as copies.
     *
     * @param categoryEntityList
     * @return
     */
    public static List<HomeEntity> onlyShowMovieAndSerialAndSpecial(List<HomeEntity> categoryEntityList) {
        // A null or empty input gives null rather than an empty list, so callers must check for
        // null. Types 1 to 8 and 11 to 13 pass in input order, and any other type, such as 9 or
        // 10, is dropped. Example: types [1, 9, 12] give two entries with types 1 and 12.
        if (categoryEntityList != null && categoryEntityList.size() > 0) {
            List<HomeEntity> fliterList = new ArrayList<>();
            for (int i = 0; i < categoryEntityList.size(); i++) {
                if (categoryEntityList.get(i).category_type == 1
                        || categoryEntityList.get(i).category_type == 2
                        || categoryEntityList.get(i).category_type == 3
                        || categoryEntityList.get(i).category_type == 4
                        || categoryEntityList.get(i).category_type == 6
                        || categoryEntityList.get(i).category_type == 7
                        || categoryEntityList.get(i).category_type == 8
                        || categoryEntityList.get(i).category_type == 5
                        || categoryEntityList.get(i).category_type == 11
                        || categoryEntityList.get(i).category_type == 12
                        || categoryEntityList.get(i).category_type == 13) {
                    // Each kept entry is a new HomeEntity with seven fields copied. contents is
                    // assigned, not copied, so a mutable contents object is shared with the source
                    // entry.
                    HomeEntity homeEntity = new HomeEntity();
                    homeEntity.category_id = categoryEntityList.get(i).category_id;
                    homeEntity.category_type = categoryEntityList.get(i).category_type;
                    homeEntity.category_name = categoryEntityList.get(i).category_name;
                    homeEntity.category_page_code = categoryEntityList.get(i).category_page_code;
                    homeEntity.category_index = categoryEntityList.get(i).category_index;
                    homeEntity.contents = categoryEntityList.get(i).contents;
                    homeEntity.classification_type = categoryEntityList.get(i).classification_type;
                    fliterList.add(homeEntity);
                }
            }
            return fliterList;
        }
        return null;
    }

    /**
     * Saves a player action log.
     *
     * @param action          player action
     * @param error_code      error code
     * @param startTime       buffer start time
     * @param endTime         buffer end time
     * @param start_pos       start position
     * @param end_pos         end position
     * @param use_time_length play time
     */
    public static void savePlayerActionLog(String action, int error_code, long startTime, long endTime, long start_pos, long end_pos, long use_time_length) {
        BelrafenLogUtil.d(TAG, "---createLog--->>>>>action\uff1a" + action);
        PlayerActionLogCollect log = new PlayerActionLogCollect();
        // decodeType is always "0". action must not be null, since equals is called on it below.
        log.decodeType_p_1 = "0";
        log.operateType_p_2 = action;
        // action 6 means paused
        if (action.equals(String.valueOf(6))) {
            log.isPlayStatus_p_3 = "0";
        } else {
            log.isPlayStatus_p_3 = "1";
        }
        log.bufferStartTime_p_4 = startTime + "";
        log.bufferEndTime_p_5 = endTime + "";
        log.startPosition_p_6 = start_pos + "";
        log.endPosition_p_7 = end_pos + "";
        // A negative play time is logged as "0"; all other values are stored as text unchanged.
        log.playTotalTime_p_8 = use_time_length >= 0 ? use_time_length + "" : "0";
        log.errorCode_p_9 = error_code + "";
        log.save();

    }

    /**
     * Records the progress of a download that is still open, while isStartDownload is false,
     * without closing it. The flag stays false and save() is not called. The end time, status,
     * speed and amount are still written, and the whole record is stored under
     * "DOWNLOAD_LOG_DATA".
     */
    public static void getIsKillEndDownloadLogData(int downloadLength) {
        if (!LoginUserManager.getInstance().isStartDownload) {

            LoginUserManager.getInstance().endDownloadTime = SystemClock.elapsedRealtime();
            LoginUserManager.getInstance().endDownloadSize = downloadLength;
            BelrafenLogUtil.d(TAG, "LoginUserManager.getInstance().endDownloadSize2:" + LoginUserManager.getInstance().endDownloadSize);
            // The size used is the operator's figure for the url stored by the start call; it
            // replaces the downloadLength argument set on the line above.
            LoginUserManager.getInstance().endDownloadSize = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfo(LoginUserManager.getInstance().downloadUrl);
            BelrafenLogUtil.d(TAG, "LoginUserManager.getInstance().endDownloadSize:" + LoginUserManager.getInstance().endDownloadSize);
            // The difference is not made absolute here, so a smaller current size gives a negative
            // amount and status "0"; only the speed goes through Math.abs. Example: 1,048,576
            // bytes over 4,000 ms give 1000 × 1048576 / 4000 / 1024 = 256 KB/s.
            long downloadedLength = LoginUserManager.getInstance().endDownloadSize - LoginUserManager.getInstance().startDownloadSize;
            int duration = (int) (LoginUserManager.getInstance().endDownloadTime - LoginUserManager.getInstance().startDownloadTime);
            if (duration < 1000) {
                duration = 1000;
            }
            int downloadOneSpend = (int) Math.abs(1000 * ((double) downloadedLength) / ((double) duration) / 1024);
            if (PumpkinGlobal.getInstance().downloadLogCollect != null) {
                if (LoginUserManager.getInstance().downloadCdnIp == null) {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = "";
                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.cdnIp_a_1 = LoginUserManager.getInstance().downloadCdnIp;
                }
                PumpkinGlobal.getInstance().downloadLogCollect.downloadEndTime_a_10 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
                if (downloadedLength > 0) {
                    PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "1";
                } else {
                    PumpkinGlobal.getInstance().downloadLogCollect.isDownloadStatus_a_11 = "0";
                }
                PumpkinGlobal.getInstance().downloadLogCollect.downloadAverageSpeed_a_13 = String.valueOf(downloadOneSpend);
                PumpkinGlobal.getInstance().downloadLogCollect.downloadDataAmount_a_12 = String.valueOf(downloadedLength / 1024);

                // Kept until the download ends, then saved and deleted by getEndDownloadLogData
                SPUtils.getInstance().saveObject("DOWNLOAD_LOG_DATA", PumpkinGlobal.getInstance().downloadLogCollect);

            }
        }
    }


}
