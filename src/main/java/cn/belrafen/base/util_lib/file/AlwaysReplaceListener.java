/*
 * Answers true from every onReplace call, with no state and no conditions checked.
 */
package cn.belrafen.base.util_lib.file;

/**
 * 这是一个替换监听器.每当在有已经存在的文件的目标拷贝或移动文件时一直覆盖已存在的文件.
 */
final class AlwaysReplaceListener implements FileUtils.OnReplaceListener {

    @Override
    public boolean onReplace() {
        return true;
    }
}
