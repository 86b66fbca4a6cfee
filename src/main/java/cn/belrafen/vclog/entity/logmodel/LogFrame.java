/*
 * Top-level log record passed to LogJSON: a list a of ActionLog entries and one CommonLog t, both
 * held by reference.
 */
package cn.belrafen.vclog.entity.logmodel;

import java.util.List;

/**
 * 日志实体类
 */

public class LogFrame {
    private List<ActionLog> a;
    private CommonLog t;

    public List<ActionLog> getA() {
        return a;
    }

    public CommonLog getT() {
        return t;
    }

    public void setA(List<ActionLog> a) {
        this.a = a;
    }

    public void setT(CommonLog t) {
        this.t = t;
    }
}
