/*
 * Lists storage volumes for choosing where movies are cached. setupViews binds the views, reads
 * the volumes from StorageUtils and collects those that qualify. When exactly one qualifies, the
 * cache path type is pinned to 0 in both preferences and LoginUserManager, and the reminder is
 * hidden. The adapter is then built with the current path type and given the full volume list.
 */
package com.belrafen.cinema.pad.activity.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.setting.adapter.StoragePathRecyclerAdapter;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影缓存路径
 */

public class MovieCachePathActivity extends PumpkinBaseActivity implements View.OnClickListener {

    /**
     * 标题
     */
    TextView titleView;
    /**
     * 返回按钮
     */
    ImageView backButton;
    /**
     * 列表
     */
    RecyclerView storageRecyclerView;
    /**
     * 提示
     */
    TextView pathReminderView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_path);
        setupViews();
    }

    private void setupViews() {
        backButton = findViewById(R.id.tv_left_button);
        titleView = findViewById(R.id.titlebar_tv);

        pathReminderView = findViewById(R.id.path_reminder);
        storageRecyclerView= findViewById(R.id.storage_recyclerView);

        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);

        titleView.setText(R.string.movie_cache_path);

        //读取存储设备
        ArrayList<StorageBean> list = StorageUtils.getStorageData(this);
        List<StorageBean> volist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (StorageBean storageBean : list) {
                // A volume qualifies if its path has no "usb" in any letter case, its state string
                // is "mounted" and its total size is above zero. For example, "/storage/USB1" is
                // skipped.
                if (!storageBean.getPath().toLowerCase().contains("usb".toLowerCase())
                        && storageBean.getMounted().equals("mounted")
                        && StorageUtils.getTotalSize(storageBean.getPath()) > 0) {
                    volist.add(storageBean);
                }
            }
        }
        // This must run before the adapter is created, because the adapter reads moviePathType
        // when it is constructed.
        if(volist.size()==1){
            SPUtils.getInstance().saveInt("MOVIE_CACHE_PATH",0);
            LoginUserManager.getInstance().moviePathType=0;
            pathReminderView.setVisibility(View.GONE);
        }
        StoragePathRecyclerAdapter adapter = new StoragePathRecyclerAdapter(this,LoginUserManager.getInstance().moviePathType);

        // The unfiltered list is shown; volist is used only for the single-volume check above.
        adapter.refreshData(list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        storageRecyclerView.setLayoutManager(manager);
        storageRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title-bar back button simply finishes the activity.
            case R.id.tv_left_button:
                finish();
                break;
            default:
                break;
        }
    }

}
