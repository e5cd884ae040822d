package com.renberia.app.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Extracts the files under prefix (e.g. "assets/data/") of the zip into outDir, keeping their
     * paths below the prefix; returns those relative names.
     */
    public static List<String> unZipFolder(String zipPath, String prefix, String outDir) throws IOException {
        return unZipFolder(zipPath, prefix, outDir, null);
    }

    /**
     * As above, limited to onlyNames (relative names from an earlier call), and only where the
     * file is missing or its size differs from the entry.
     */
    public static List<String> unZipFolder(String zipPath, String prefix, String outDir, List<String> onlyNames) throws IOException {
        List<String> names = new ArrayList<>();
        File root = new File(outDir);
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || !name.startsWith(prefix) || name.length() == prefix.length()) continue;
                String relative = name.substring(prefix.length());
                if (onlyNames != null && !onlyNames.contains(relative)) continue;
                File target = new File(root, relative);
                if (!target.getCanonicalPath().startsWith(rootPath)) continue;
                if (onlyNames != null && target.isFile() && target.length() == entry.getSize()) continue;
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                }
                names.add(relative);
            }
        }
        return names;
    }
}
