/*
 * Checks unZipFolder on a small archive. Only entries under the given folder prefix are extracted,
 * keeping their relative paths, and the returned list names them. A second call that is given the
 * earlier list writes back only the files missing on disk and returns just those.
 */
package com.renberia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File apk() throws Exception {
        File zip = tmp.newFile("app.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : Arrays.asList("assets/data/a.json", "assets/data/sub/b.txt", "assets/other.txt", "classes.dex")) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name, so a file read back shows which entry it
                // came from.
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void extractsOnlyTheFolderAndRestoresMissingFiles() throws Exception {
        File zip = apk();
        File out = new File(tmp.getRoot(), "data");
        // The out folder does not exist beforehand, so the call has to create it along with sub.
        List<String> names = ZipUtils.unZipFolder(zip.getPath(), "assets/data/", out.getPath() + "/");
        assertEquals(Arrays.asList("a.json", "sub/b.txt"), names);
        assertEquals("assets/data/sub/b.txt", new String(Files.readAllBytes(new File(out, "sub/b.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(out, "other.txt").exists());

        // The later check writes back only what went missing.
        assertTrue(new File(out, "a.json").delete());
        // After a.json is deleted, the four-argument call extracts it again and leaves sub/b.txt,
        // which is still present, out of the result.
        assertEquals(Arrays.asList("a.json"), ZipUtils.unZipFolder(zip.getPath(), "assets/data/", out.getPath() + "/", names));
        assertTrue(new File(out, "a.json").isFile());
    }
}
