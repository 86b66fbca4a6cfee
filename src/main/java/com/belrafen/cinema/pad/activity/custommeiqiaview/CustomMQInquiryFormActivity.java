/*
 * Subclasses MQInquiryFormActivity; its onCreate only calls the superclass, so the form keeps its
 * inherited behaviour.
 */
package com.belrafen.cinema.pad.activity.custommeiqiaview;

import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQInquiryFormActivity;

public class CustomMQInquiryFormActivity extends MQInquiryFormActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
