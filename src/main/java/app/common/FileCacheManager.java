package app.common;

/** Owner of a file cache; FileModifiedComparator is made for one. */
public class FileCacheManager {
}
