package com.evredex.fxy.tools;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size of a file or of a directory tree.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of the file or directory at filePath in the given unit (1 B, 2 KB, 3 MB, 4 GB), rounded
     * to two decimals. A missing path has size 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = filePath == null ? 0 : size(new File(filePath));
        double value;
        switch (sizeType) {
            case SIZETYPE_B:
                value = bytes;
                break;
            case SIZETYPE_KB:
                value = bytes / 1024d;
                break;
            case SIZETYPE_MB:
                value = bytes / 1048576d;
                break;
            case SIZETYPE_GB:
                value = bytes / 1073741824d;
                break;
            default:
                value = bytes;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long size(File f) {
        if (!f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += size(c);
            }
        }
        return total;
    }
}
