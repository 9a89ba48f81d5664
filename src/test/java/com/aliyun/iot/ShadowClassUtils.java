/*
 * Lists the fully qualified names of the classes directly inside one package by reading the test
 * class path, since Robolectric offers no dex for ClassUtils to scan. Each class-path root that
 * holds the package's directory is visited, whether it is a folder or a jar. The names are
 * gathered into a set, so a class found in two roots is listed once.
 */
package com.aliyun.iot;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter: on a phone ClassUtils lists the route tables by scanning the dex;
 * Robolectric has none, so this shadow lists them from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        // Every class-path entry that has this directory yields its own URL, so classes split
        // across folders and jars are all found.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                // listFiles gives null when the path is not a readable directory, and the empty
                // array then skips the loop.
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        names.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement().getName();
                    // Keeps only classes that sit directly in the package. For path com/x,
                    // com/x/A.class passes, while com/x/sub/B.class fails because another slash
                    // follows the package prefix.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        names.add(name.replace('/', '.').replace(".class", ""));
                    }
                }
            }
        }
        return names;
    }
}
