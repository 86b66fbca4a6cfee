/*
 * Accepts a path only when File.isFile is true, so directories and paths that do not exist are
 * rejected.
 */
package cn.belrafen.base.util_lib.file;

import java.io.File;
import java.io.FileFilter;

/**
 * 只接受文件的Filter
 */
final class FileOnlyFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return pathname.isFile();
    }
}
