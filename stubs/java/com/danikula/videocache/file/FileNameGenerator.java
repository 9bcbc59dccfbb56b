/*
 * Working replacement for videocache's FileNameGenerator (com.danikula:videocache is not served by
 * the registry), written from this project's caller: names the cache file of a URL.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
