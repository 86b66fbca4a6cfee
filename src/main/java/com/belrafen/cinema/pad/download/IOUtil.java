/*
 * Closes any number of Closeable objects in the given order. It skips nulls and prints an
 * IOException instead of rethrowing it, so one failed close does not stop the rest; a null array
 * returns at once.
 */
package com.belrafen.cinema.pad.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流的关闭工具
 */
public class IOUtil {

    /**
     * 依次关闭，跳过 null，关闭时的异常只打印
     */
    public static void closeAll(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
