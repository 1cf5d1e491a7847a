package com.example.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stands in for the device's dex listing: under Robolectric there is no dex file, so ARouter's
 * scan of the app's classes (new DexFile(path).entries()) would find no route tables. This shadow
 * opens nothing and lists the classes of com.alibaba.android.arouter.routes on the class path.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "dalvik.system.DexFile", isInAndroidSdk = false)
public class ShadowDexFile {
    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        String dir = ROUTES.replace('.', '/');
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    for (File f : files == null ? new File[0] : files) add(names, dir + "/" + f.getName(), dir);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry e : Collections.list(jar.entries())) add(names, e.getName(), dir);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list " + ROUTES, e);
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String entry, String dir) {
        String rest = entry.startsWith(dir + "/") ? entry.substring(dir.length() + 1) : "";
        if (rest.endsWith(".class") && !rest.contains("/")) {
            names.add(ROUTES + "." + rest.substring(0, rest.length() - 6));
        }
    }
}
