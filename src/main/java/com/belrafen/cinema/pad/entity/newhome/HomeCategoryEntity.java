/*
 * Describes one home page section: its type strings, a template id, order and name, a refresh flag
 * and a nullable list of CatgItemListEntity movies. Alongside the data it keeps two client-side
 * values, a loading flag starting false and an adapter position starting at -1, which only their
 * setters change. Most getters return fields untouched; getAssembly_recommend_status instead folds
 * its raw string into "1" or "0".
 */
package com.belrafen.cinema.pad.entity.newhome;

import android.text.TextUtils;

import io.sentry.util.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 首页的列表数据
 */
public class HomeCategoryEntity implements Serializable {

    /**
     * The type constants are exact, case-sensitive strings; nothing in this class reads them or
     * checks any field against them.
     */
    public static final String RECOMMEND = "RECOMMEND";                    // 今日推荐 --- > 电影

    public static final String OPERATE_RECOMMEND = "OPERATE_RECOMMEND"; // 今日开播 --- > 电影

    public static final String COLLECTION_RECOMMEND = "COLLECTION_RECOMMEND";   // 收藏 --- > 电影

    public static final String PLAY_HISTORY_RECOMMEND = "PLAY_HISTORY_RECOMMEND"; // 观看记录 --- > 电影

    public static final String COLLECTION = "COLLECTION";   // 收藏 --- > 电影

    public static final String PLAY_HISTORY = "PLAY_HISTORY";   // 观看记录 --- > 电影

    public static final String MOVIE_RECOMMEND = "MOVIE_RECOMMEND";                     // 专题的推荐  --- > 电影


    public static final String STANDARD = "STANDARD";   // 标准的，比如 top 20 等

    // 默认的类型
    public static final String DEFAULT_CATEGORY_FOR_TOP = "TOP";

    // 预告片的
    public static final String DEFAULT_CATEGORY_FOR_TRAILER = "TRAILER";

    public static final String DEFAULT_CATEGORY_FOR_COMMON = "COMMON";

    public static final String DEFAULT_CATEGORY_FOR_BIG_IMAGE = "BIG_IMAGE";

    /**
     * Stored and returned as given, so any string, including one absent from the constants above,
     * passes through.
     */
    private String assembly_type;

    /**
     * Raw value as set; it is read back only through getAssembly_recommend_status, which
     * normalizes it.
     */
    private String assembly_recommend_status;   // 是否需要播放

    private String assembly_show_type;// 展示的类型

    private String tem_id; // 模本的id

    private String tem_index; // 模本的排序

    private String tem_name;  // 模本的名称

    /**
     * Independent of the same-named flag in HomeCategoryItemEntity; nothing here copies between
     * them.
     */
    private boolean must_refresh_status;

    /**
     * May be null, so callers of getDataList must check before iterating.
     */
    @Nullable
    private List<HomeCategoryItemEntity.CatgItemListEntity> dataList;

    private boolean loading = false;

    /**
     * -1 stands for no position recorded yet.
     */
    private int adapterPosition = -1;

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * Only "TRUE", "true" and "1" give "1"; null, "", "True", "yes" or "0" all give "0", so the
     * result is never null and is one of two values.
     */
    public String getAssembly_recommend_status() {
        if (TextUtils.isEmpty(assembly_recommend_status)){
            return "0";
        }
        return assembly_recommend_status.equals("TRUE") || assembly_recommend_status.equals("true") || assembly_recommend_status.equals("1") ? "1" : "0";
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isMust_refresh_status() {
        return must_refresh_status;
    }

    public void setMust_refresh_status(boolean must_refresh_status) {
        this.must_refresh_status = must_refresh_status;
    }

    public void setAssembly_recommend_status(String assembly_recommend_status) {
        this.assembly_recommend_status = assembly_recommend_status;
    }

    public String getTem_index() {
        return tem_index;
    }

    public void setTem_index(String tem_index) {
        this.tem_index = tem_index;
    }
    public String getTem_name() {
        return tem_name;
    }

    public void setTem_name(String tem_name) {
        this.tem_name = tem_name;
    }

    public String getTem_id() {
        return tem_id;
    }

    public void setTem_id(String tem_id) {
        this.tem_id = tem_id;
    }

    public String getAssembly_show_type() {
        return assembly_show_type;
    }



    public void setAssembly_show_type(String assembly_show_type) {
        this.assembly_show_type = assembly_show_type;
    }


    public String getAssembly_type() {
        return assembly_type;
    }

    public void setAssembly_type(String assembly_type) {
        this.assembly_type = assembly_type;
    }

    @Nullable
    public List<HomeCategoryItemEntity.CatgItemListEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeCategoryItemEntity.CatgItemListEntity> dataList) {
        this.dataList = dataList;
    }


}
