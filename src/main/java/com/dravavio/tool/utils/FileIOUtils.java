/*
 * Writes bytes to files and reads files as text by delegating to utilcodex's FileIOUtils; neither
 * method calls Utils.app() first.
 */
package com.dravavio.tool.utils;

import java.io.File;

/** File reads and writes, through utilcodex. */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        return com.blankj.utilcode.util.FileIOUtils.writeFileFromBytesByStream(filePath, bytes);
    }

    public static String readFile2String(File file) {
        return com.blankj.utilcode.util.FileIOUtils.readFile2String(file);
    }
}
