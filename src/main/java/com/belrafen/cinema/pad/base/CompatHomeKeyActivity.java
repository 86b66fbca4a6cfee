/*
 * Activity base that owns a HomeKeyWatcher, which is created and started in onCreate, stopped in
 * onStop and started again in onRestart, with homeKeyPressed reset to false each time watching
 * starts.
 */
package com.belrafen.cinema.pad.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrafen.vcinemalibrary.base.HomeKeyWatcher;

public class CompatHomeKeyActivity extends AppCompatActivity {

    private HomeKeyWatcher homeKeyWatcher;

    boolean homeKeyPressed;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setOnHomePressedListener(new HomePressedListener(this));
        homeKeyPressed = false;
        homeKeyWatcher.startWatch();
    }

    @Override
    protected void onRestart() {
        // onRestart always follows onStop, which stopped the watcher, so watching resumes here.
        homeKeyWatcher.startWatch();
        homeKeyPressed = false;
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeKeyWatcher.stopWatch();
    }

}
