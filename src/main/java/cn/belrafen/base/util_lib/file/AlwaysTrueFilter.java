/*
 * File filter that returns true for any pathname, even null, without touching the file system.
 */
package cn.belrafen.base.util_lib.file;

import java.io.File;
import java.io.FileFilter;

/**
 * 永远返回true的Filter,接受所有的文件(夹)
 */
final class AlwaysTrueFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return true;
    }
}
