/*
 * Carries one message's URL, message id, task id, task start time and voice length as private
 * fields with plain getters and setters, and no checks between them.
 */
package com.belrafen.cinema.pad.entity.livevoice;

/**
 * pub  质检完成struct
 * */
public class CheckSoundStatusEntity {
    private String message_url;
    private String message_id;
    private String task_id;
    /**
     * Reads 0 when never set.
     */
    private long task_start_time;
    private String voice_length;

    public String getMessage_id() {
        return message_id == null ? "" : message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    /**
     * Unlike the other String getters here, this one does not replace null with an empty string,
     * so it returns null when message_url was never set.
     */
    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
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
