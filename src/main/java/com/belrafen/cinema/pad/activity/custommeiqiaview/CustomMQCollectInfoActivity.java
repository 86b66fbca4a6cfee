/*
 * Subclasses MQCollectInfoActivity; its onCreate only forwards to the superclass, so the screen
 * keeps its inherited behaviour.
 */
package com.belrafen.cinema.pad.activity.custommeiqiaview;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQCollectInfoActivity;

public class CustomMQCollectInfoActivity extends MQCollectInfoActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
