/*
 * Shows the expiry reminder screen: onCreate inflates activity_expire, then initViews looks up the
 * user photo, name, phone, detail text, tip, exit view and a RecyclerView into lateinit fields,
 * and registers the activity itself as the exit view's click listener.
 */
package com.belrafen.cinema.pad.activity.expire

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity

/**
 * 实现描述：过期提醒页
 */
class ExpireActivity : PumpkinNoSwipBaseActivity(), View.OnClickListener {

    // 过期页用户头像
    private lateinit var userPhotoView: ImageView
    // 用户名
    private lateinit var userNameView: TextView
    // 用户手机号
    private lateinit var userPhoneView: TextView
    // 过期说明
    private lateinit var detailView: TextView
    // 温馨提示
    private lateinit var tipView: TextView
    // 退出按钮
    private lateinit var exitView: TextView
    // 过期页列表
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expire)
        // initViews must run after setContentView because findViewById searches the inflated
        // layout; reading any lateinit field before this call throws.
        initViews()
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        userPhotoView = findViewById(R.id.image_expire_user_photo)
        userNameView = findViewById(R.id.tv_expire_user_name)
        userPhoneView = findViewById(R.id.tv_expire_user_phone)
        detailView = findViewById(R.id.tv_expire_detail)
        tipView = findViewById(R.id.image_expire_tip)
        exitView = findViewById(R.id.image_expire_exit)
        // Only the exit view is wired to this listener, so onClick dispatches on the view id.
        exitView.setOnClickListener(this@ExpireActivity)
        recyclerView = findViewById(R.id.recycler_expire)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_expire_exit -> {
            }
        }
    }


}
