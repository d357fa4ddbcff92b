/*
 * Sums file sizes in kilobytes through a folder tree, recursing into subfolders.
 */
package com.quaralia.frame.core.file;

import java.io.File;

public class FileSizeUtil {

    /** 文件夹下所有文件的大小，单位KB */
    public static double getFolderSize(File folder) {
        double size = 0;
        File[] files = folder.listFiles();
        // listFiles gives null for a non-folder or unreadable path, which counts as 0; for
        // example, a 1536-byte file adds 1.5.
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length() / 1024.0;
            }
        }
        return size;
    }
}
