/*
 * Accepts a file only when its name starts with prefix, its name ends in .so, and its length is
 * above zero, so empty files are skipped.
 */
package com.lanrorex.update;

import java.io.File;
import java.io.FileFilter;

class SoFileFilter implements FileFilter {
    final DynamicLibManager manager;
    final String prefix;

    SoFileFilter(DynamicLibManager manager, String prefix) {
        this.manager = manager;
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(prefix) && file.getName().endsWith(".so") && file.length() > 0;
    }
}
