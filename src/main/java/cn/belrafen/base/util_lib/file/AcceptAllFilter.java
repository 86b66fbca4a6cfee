/*
 * File filter whose accept answers true for every file or directory it is given.
 */
package cn.belrafen.base.util_lib.file;

import java.io.File;
import java.io.FileFilter;

/**
 * 接受所有的文件(夹)Filter
 */
final class AcceptAllFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return true;
    }
}
