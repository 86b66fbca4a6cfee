package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.activity.search.adapter.ScreeningConditionAdapter;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateEntity;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Search filter block: one horizontal row of choices per filter category (area, genre, year...).
 * The first choice of each row means "all". Every pick is reported with the type of every
 * category, and the names picked by row.
 */
public class ScreeningConditionView extends LinearLayout {

    OnScreeningConditionViewListener onScreeningConditionListener;
    private OnViewVisibleChanged visibleChangedListener;
    List<FiltrateEntity> filtrateEntityList = new ArrayList<>();
    /** Category type to the filtrate_type picked in that category. */
    HashMap<String, String> filtrateTypeMap = new HashMap<>();
    /** Row to the name picked in it, "all" picks included. */
    Map<Integer, String> selectedNameMap = new TreeMap<>();
    /** Row to the name picked in it, without "all" picks. */
    Map<Integer, String> displayNameMap = new TreeMap<>();

    public ScreeningConditionView(Context context) {
        this(context, null);
    }

    public ScreeningConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Builds one row per category and resets every pick to the first choice.
     */
    public void setData(List<FiltrateEntity> list) {
        removeAllViews();
        filtrateEntityList = list == null ? new ArrayList<FiltrateEntity>() : list;
        filtrateTypeMap.clear();
        selectedNameMap.clear();
        displayNameMap.clear();
        filtrateTypeMap.putAll(getOriginConditionMap());
        for (int i = 0; i < filtrateEntityList.size(); i++) {
            FiltrateEntity entity = filtrateEntityList.get(i);
            RecyclerView row = new RecyclerView(getContext());
            row.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            row.setNestedScrollingEnabled(false);
            ScreeningConditionAdapter adapter = new ScreeningConditionAdapter(getContext(), i, entity.filtrate_catg_obj);
            adapter.setOnScreeningConditionItemClickListener(new ScreeningConditionItemListener(this));
            row.setAdapter(adapter);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Each category with its first ("all") choice, i.e. the search without any filter.
     */
    public HashMap<String, String> getOriginConditionMap() {
        HashMap<String, String> map = new HashMap<>();
        for (FiltrateEntity entity : filtrateEntityList) {
            List<FiltrateInfo> infos = entity.filtrate_catg_obj;
            if (infos != null && infos.size() > 0) {
                map.put(entity.filtrate_catg_type, infos.get(0).filtrate_type);
            }
        }
        return map;
    }

    public HashMap<String, String> getNoScreeningConditionMap() {
        return getOriginConditionMap();
    }

    public void setOnScreeningConditionViewListener(OnScreeningConditionViewListener listener) {
        this.onScreeningConditionListener = listener;
    }

    public void setOnOnViewVisibleChanged(OnViewVisibleChanged listener) {
        this.visibleChangedListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && visibleChangedListener != null) {
            visibleChangedListener.onNewVisibilityState(visibility);
        }
    }

    public interface OnScreeningConditionViewListener {
        void onClick(HashMap<String, String> screeningMap, Map<Integer, String> indexNameMap, Map<Integer, String> indexTitleMap);
    }

    public interface OnViewVisibleChanged {
        void onNewVisibilityState(int visibilityState);
    }
}
