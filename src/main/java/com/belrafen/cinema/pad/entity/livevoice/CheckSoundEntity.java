/*
 * Holds a list of sound parameter entries, each with a message id, task id, task start time and
 * voice length. The list getter and every String getter return an empty value instead of null, so
 * callers can read fields without null checks.
 */
package com.belrafen.cinema.pad.entity.livevoice;

import java.util.ArrayList;
import java.util.List;

/**
 * 质检检验音频的实体类
 * */
public class CheckSoundEntity {
    private List<SoundParamsBean> soundParams;

    /**
     * When the list was never set or was set to null, each call returns a new empty list, so items
     * added to it are not stored; pass a list to setSoundParams to keep it.
     */
    public List<SoundParamsBean> getSoundParams() {
        if (soundParams == null){
            return new ArrayList<>();
        }
        return soundParams;
    }

    public void setSoundParams(List<SoundParamsBean> soundParams) {
        this.soundParams = soundParams;
    }

    public static class SoundParamsBean {
        private String message_id;
        private String task_id;
        /**
         * A long that reads 0 when never set, while voice_length stays a String.
         */
        private long task_start_time;
        private String voice_length;

        public String getMessage_id() {
            return message_id == null? "" : message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getTask_id() {
            return task_id == null ? "" : task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public long getTask_start_time() {
            return task_start_time;
        }

        public void setTask_start_time(long task_start_time) {
            this.task_start_time = task_start_time;
        }

        public String getVoice_length() {
            return voice_length == null ? "" : voice_length;
        }

        public void setVoice_length(String voice_length) {
            this.voice_length = voice_length;
        }
    }
}
