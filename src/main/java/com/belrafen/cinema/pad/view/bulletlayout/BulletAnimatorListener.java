/*
 * Tracks each bullet's lifetime on its line. When its animator starts, the bullet's info is
 * appended to the layout's list for that line. When the animator ends, the view is detached,
 * queued for reuse and dropped from that list. The end step is skipped if the layout has been
 * cleared with removeAll.
 */
package com.belrafen.cinema.pad.view.bulletlayout;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class BulletAnimatorListener implements Animator.AnimatorListener {
    final BulletScreenLayout layout;
    final int line;
    final BulletScreenLayout.BulletInfo bulletInfo;
     final View view;

    BulletAnimatorListener(BulletScreenLayout bulletScreenLayout, int line,
                                             BulletScreenLayout.BulletInfo bulletInfo, View view ) {
         this.layout = bulletScreenLayout;
         this.line = line;
         this.bulletInfo = bulletInfo;
         this.view = view ;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        // The line's list is created on first use and put back into the map, so the newest started
        // bullet sits last; addBulletView reads that last entry as the line's tail.
        List<BulletScreenLayout.BulletInfo> bulletInfoList = layout.bulletsByLine.get(line);
        if (bulletInfoList == null) {
            bulletInfoList = new ArrayList<>();
        }
        bulletInfo.startTime = System.currentTimeMillis();
        bulletInfoList.add(bulletInfo);
        layout.bulletsByLine.put(line, bulletInfoList);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout.removed) {
            //如果已经被标记为已删除,则退出，不缓存
            return;
        }
        //弹幕结束，移除父容器，同时缓存进列表
        layout.removeView(view);
        layout.cacheViews.add(view);
        List<BulletScreenLayout.BulletInfo> list = layout.bulletsByLine.get(line);
        if (list != null) {
            list.remove(bulletInfo);
        }
        // Detaches this listener and any other AnimatorListener from the finished animator, so it
        // makes no further lifecycle calls into the layout.
        animation.removeAllListeners();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
