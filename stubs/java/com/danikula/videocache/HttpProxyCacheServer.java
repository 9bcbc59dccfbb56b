/*
 * Working replacement for videocache's HttpProxyCacheServer (com.danikula:videocache is not served
 * by the registry), written from this project's callers. Instead of a local proxy it hands back a
 * playable address: the cached file when a URL was fetched before, else the URL itself while a
 * background copy fills the cache. The cache keeps at most maxCacheFilesCount files and
 * maxCacheSize bytes, dropping the least recently used first.
 */
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private static final String PARTIAL = ".download";

    private final File cacheDirectory;
    private final FileNameGenerator fileNameGenerator;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> fetching = Collections.synchronizedSet(new HashSet<String>());

    private HttpProxyCacheServer(Builder builder) {
        cacheDirectory = builder.cacheDirectory;
        fileNameGenerator = builder.fileNameGenerator;
        maxCacheSize = builder.maxCacheSize;
        maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    /** The cached file's path for a URL fetched before, else the URL, which is then cached. */
    public String getProxyUrl(final String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return url;
        final File cached = new File(cacheDirectory, fileNameGenerator.generate(url));
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            // A cached copy comes back as a bare absolute path, where the library gives a file
            // URI.
            return cached.getAbsolutePath();
        }
        if (fetching.add(url)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch(url, cached);
                        trim();
                    } finally {
                        fetching.remove(url);
                    }
                }
            });
        }
        // Until the copy is done, the network URL itself comes back, where the library returns an
        // address on its local proxy, which streams and caches at once.
        return url;
    }

    private void fetch(String url, File target) {
        File partial = new File(target.getPath() + PARTIAL);
        try {
            target.getParentFile().mkdirs();
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } finally {
                in.close();
                out.close();
            }
            if (!partial.renameTo(target)) partial.delete();
        } catch (Exception e) {
            // Not cached this time: the URL keeps playing from the network.
            partial.delete();
        }
    }

    private void trim() {
        File[] files = cacheDirectory.listFiles();
        if (files == null) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long size = 0;
        int count = 0;
        for (File file : files) {
            if (!file.isFile() || file.getName().endsWith(PARTIAL)) continue;
            size += file.length();
            count++;
            // Both limits hold together here, while in the library the last of the two setters
            // called decides the rule.
            if (count > maxCacheFilesCount || size > maxCacheSize) file.delete();
        }
    }

    public static final class Builder {
        private File cacheDirectory;
        private FileNameGenerator fileNameGenerator = new FileNameGenerator() {
            @Override
            public String generate(String url) {
                // Default names are the hex of the URL's hashCode, where the library names files
                // by an MD5 of the URL.
                return Integer.toHexString(url.hashCode());
            }
        };
        private long maxCacheSize = 512 * 1024 * 1024;
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File directory) {
            cacheDirectory = directory;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
