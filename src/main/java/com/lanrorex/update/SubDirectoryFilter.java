/*
 * Accepts only directories, skipping the one whose last path segment equals name exactly
 * (case-sensitive), so plain files are always rejected.
 */
package com.lanrorex.update;

import java.io.File;
import java.io.FileFilter;

class SubDirectoryFilter implements FileFilter {
    final DynamicLibManager manager;
    final String name;

    SubDirectoryFilter(DynamicLibManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() && !file.getName().equals(name);
    }
}
