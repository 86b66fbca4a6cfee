package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

/**
 * 本类主要是对输出的结果来出来的接口
 */
public interface Output {
    /**
     * 当有结果输出执行本函数，好进行拼接
     * @param string
     */
    void write(String string);
}
