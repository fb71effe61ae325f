package com.lanvazo.platform.helpers;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Identifies this installation of the app: a random id written once to a private file, so it
 * stays the same across starts and changes only when the app is reinstalled or its data cleared.
 */
public abstract class InstallationHelper {

    private static final String INSTALLATION = "INSTALLATION";

    private static String sID = null;

    /**
     * Synchronized so concurrent first calls create the file only once. The id is cached in memory
     * after the first read, and I/O failures surface as RuntimeException.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        try {
            // The file holds a 36-character UUID string, so its length fits an int and the whole
            // content is the id.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } finally {
            f.close();
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }
}
