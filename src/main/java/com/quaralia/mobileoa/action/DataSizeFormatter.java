/*
 * Formats a byte count with two decimals in the largest unit from B to GB.
 */
package com.quaralia.mobileoa.action;

import java.text.DecimalFormat;

public class DataSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String formatSize(long bytes) {
        double size = bytes;
        int unit = 0;
        // For example, 1536 divides once to 1.5, giving 1.50KB; sizes past GB stay in GB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.00").format(size) + UNITS[unit];
    }
}
