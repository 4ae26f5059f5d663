/*
 * Packages the app's resources with aapt, dumps the resource table, and checks that each field of
 * each nested class of R appears there with the same id and name.
 */
package com.dalberen.sivanplus;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEveryResourceTheIdInR() throws Exception {
        // Packaging must exit with 0 before dumping, or the dump would read a missing or stale
        // file.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", "target/resources.ap_").inheritIO().start().waitFor());
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/resources.ap_").start();
        // The \A delimiter makes one token of the whole output.
        String dump = new Scanner(aapt.getInputStream()).useDelimiter("\\A").next();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The id is printed as eight zero-padded hex digits, matching aapt's dump lines.
                String entry = String.format("0x%08x %s:%s/%s:", field.getInt(null),
                        BuildConfig.APPLICATION_ID, type.getSimpleName(), field.getName());
                assertTrue(entry, dump.contains(entry));
            }
        }
    }
}
