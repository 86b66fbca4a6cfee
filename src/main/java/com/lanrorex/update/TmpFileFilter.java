/*
 * Accepts any entry whose name ends in .tmp, case-sensitively, whatever its size or whether it is
 * a directory.
 */
package com.lanrorex.update;

import java.io.File;
import java.io.FileFilter;

class TmpFileFilter implements FileFilter {
    final UpdateDownloader downloader;

    TmpFileFilter(UpdateDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().endsWith(".tmp");
    }
}
