/*
 * Turns events from the floating player cover into actions on its owning FloatPlayerService: the
 * close and picture-in-picture buttons tear down the overlay, and touch gestures move the overlay
 * window. It reads and writes the service's layoutParams, windowManager and floatLayout fields
 * directly, so the service must have finished onCreate before any gesture arrives. A drag expects
 * onDown first, which records where the finger and the window started. Each onScroll then places
 * the window relative to that snapshot, and onEndGesture snaps it to a screen corner.
 */
package com.belrafen.cinema.pad.service;

import android.view.MotionEvent;

import com.belrafen.cinema.pad.player.cover.PlayerFloatCover;

class FloatPlayerListener implements PlayerFloatCover.PlayFloatListener{
    final FloatPlayerService service;
    private int windowStartY;
    private int windowStartX;
    private int touchDownX;
    private int touchDownY;

    FloatPlayerListener(FloatPlayerService floatPlayerService) {
        this.service = floatPlayerService;
    }

    @Override
    public void clickClose() {
        // Nulling floatLayout after removing it stops onDestroy, which runs once stopSelf takes
        // effect, from removing the same view a second time.
        if (null != this.service.windowManager) {
            this.service.windowManager.removeView(service.floatLayout);
            this.service.floatLayout = null;
        }
        service.stopSelf();
    }

    @Override
    public void clickPlayOrPause(boolean isPlaying) {

    }

    @Override
    public void clickPicInPic() {
        service.startIntent();
    }

    @Override
    public void onDown(MotionEvent e) {
        // Raw coordinates are screen-relative, so they stay stable while the window under the
        // finger moves.
        touchDownX = (int) e.getRawX();
        touchDownY = (int) e.getRawY();
        windowStartX = service.layoutParams.x;
        windowStartY = service.layoutParams.y;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //获取触摸点
        int x = (int) e2.getRawX();
        int y = (int) e2.getRawY();
        //获取偏移量
        int dx = x - touchDownX;
        int dy = y - touchDownY;
        //移动窗口
        service.layoutParams.x = windowStartX + dx;
        service.layoutParams.y = windowStartY + dy;
        service.windowManager.updateViewLayout(service.floatLayout, service.layoutParams);
    }

    @Override
    public void onEndGesture() {
        int x = service.layoutParams.x;
        int y = service.layoutParams.y;
        int w = service.layoutParams.width;
        int h = service.layoutParams.height;
        // The corner is chosen from the window's top-left point against half the screen, and a
        // point exactly on a half line goes to the earlier branch. For example, on a 1920x1080
        // screen with x 1000 and y 100, x is past 960 and y is under 540, so the window snaps to
        // the top right at x = 1920 - w.
        if(x <= service.screenWidth / 2 && y <= service.screenHeight / 2) {
            // 左上角
            service.layoutParams.x = 0;
            service.layoutParams.y = 0;
        }else if(x >= service.screenWidth / 2 && y <= service.screenHeight / 2) {
            // 右上角
            service.layoutParams.x = service.screenWidth - w;
            service.layoutParams.y = 0;
        }else if(x <= service.screenWidth / 2 && y >= service.screenHeight / 2)  {
            // 左下角
            service.layoutParams.x = 0;
            service.layoutParams.y = service.screenHeight - h;
        }else {
            // 右下角
            service.layoutParams.x = service.screenWidth - w;
            service.layoutParams.y = service.screenHeight - h;
        }
        service.windowManager.updateViewLayout(service.floatLayout, service.layoutParams);
    }
}
