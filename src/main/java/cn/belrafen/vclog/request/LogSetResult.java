/*
 * Wraps the config response; the settings object sits under its result field.
 */
package cn.belrafen.vclog.request;

import java.io.Serializable;

public class LogSetResult implements Serializable{

    public LogSetMode result;
}
