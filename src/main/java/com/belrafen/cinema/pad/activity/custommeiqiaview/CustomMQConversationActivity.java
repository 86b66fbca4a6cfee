/*
 * Chat screen that subclasses MQConversationActivity; its onCreate only calls the superclass, so
 * inherited behaviour stays unchanged.
 */
package com.belrafen.cinema.pad.activity.custommeiqiaview;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * 功能说明: 美洽聊天界面自定义
 */
public class CustomMQConversationActivity extends MQConversationActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
