/*
 * Declares no file operations itself, only a one-method callback interface.
 */
package cn.belrafen.base.util_lib.file;

/**
 * 文件操作工具
 */
public class FileUtils {

    /**
     * 目标文件已存在时询问是否覆盖
     */
    public interface OnReplaceListener {
        boolean onReplace();
    }
}
