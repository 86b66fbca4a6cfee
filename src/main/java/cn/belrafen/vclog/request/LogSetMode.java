/*
 * Serializable holder for the push-log settings carried inside the config request's response.
 */
package cn.belrafen.vclog.request;

import java.io.Serializable;

public class LogSetMode implements Serializable{
    public boolean collect_app_package;

    public boolean debug_status;

    public int push_interval_time;

    public int push_interval_number;

    public long current_time;

    public String current_time_str;
}
