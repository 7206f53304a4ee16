package com.game.PhoneInfo;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * An id made once for the installation and kept in the app's own files, so it stays the same
 * across calls and process restarts.
 */
public class Installation {
    private static final String INSTALLATION = "INSTALLATION";

    /**
     * Synchronized so two first calls cannot both find no file and each store a different id.
     */
    public static synchronized String id(Context context) {
        File installation = new File(context.getFilesDir(), INSTALLATION);
        try {
            if (!installation.exists()) {
                FileOutputStream out = new FileOutputStream(installation);
                out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            RandomAccessFile in = new RandomAccessFile(installation, "r");
            // The whole file is read back, even just after writing, so every call returns the
            // stored bytes.
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            in.close();
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failed read or write becomes an unchecked exception, never a missing id.
            throw new RuntimeException(e);
        }
    }
}
