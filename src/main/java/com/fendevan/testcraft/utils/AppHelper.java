package com.fendevan.testcraft.utils;

import java.io.File;
import java.io.IOException;

/**
 * Reads a picked file for a multipart upload.
 */
public final class AppHelper {

    private AppHelper() {
    }

    /** The file's bytes, or null when it cannot be read (the part then goes out empty). */
    public static byte[] readBytesFromFile(String filePath) {
        try {
            return IOUtil.readFile(new File(filePath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
