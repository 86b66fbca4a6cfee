/*
 * Broadcasts trailer reservation changes through a single java.util.Observable instance.
 * notificationMessage marks the state as changed and hands the PrevueMessageInfo to every
 * registered observer.
 */
package com.belrafen.cinema.pad.utils;

import java.util.Observable;

/**
 * 预告片预约状态变化的通知（预约、取消预约）
 */
public class PrevueObservable extends Observable {

    private static PrevueObservable instance;

    private PrevueObservable() {
    }

    public static synchronized PrevueObservable getInstance() {
        if (instance == null) {
            instance = new PrevueObservable();
        }
        return instance;
    }

    public void notificationMessage(PrevueMessageInfo messageInfo) {
        // notifyObservers does nothing unless setChanged was called first, so every message needs
        // this order.
        setChanged();
        notifyObservers(messageInfo);
    }

    /**
     * 预约消息：预告片ID与状态（0 已预约，666 已取消）
     */
    public static class PrevueMessageInfo {
        private String movieID = "";
        private int status;

        public String getMovieID() {
            return movieID;
        }

        public void setMovieID(String movieID) {
            // Null is stored as an empty string, so getMovieID never returns null.
            this.movieID = movieID == null ? "" : movieID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
