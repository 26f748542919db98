package com.solsatra.android.ANMP.GloftIAAC.BD.GLUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Util {

    /**
     * Returns length bytes of the file at path, starting at offset, or null when that part can't be read.
     */
    public static byte[] readFromFile(String path, int offset, int length) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] data = new byte[length];
            file.seek(offset);
            file.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
