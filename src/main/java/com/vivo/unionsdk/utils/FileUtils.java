package com.vivo.unionsdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * Copies the stream into the file. The stream is closed when close is true.
     */
    public static void copyToFile(InputStream in, File file, boolean close) throws IOException {
        // An existing file is overwritten. The input is closed after the output, and only when
        // close is true.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            if (close) {
                try {
                    // A failure while closing the input is dropped, so it cannot replace an
                    // earlier copy error.
                    in.close();
                } catch (Exception ignored) {
                    // nothing left to do
                }
            }
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void delete(File file) {
        // This is null for a plain file or an unreadable folder, which then goes straight to
        // delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Upper-case hex digest of the file, or null on failure.
     */
    public static String digest(File file, String algorithm) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            // For example, a 32-byte SHA-256 digest gives 64 hex characters.
            return Helpers.toHex(md.digest());
        } catch (Exception e) {
            LOG.e("FileUtils", "digest " + file + " failed: " + e);
            return null;
        }
    }
}
