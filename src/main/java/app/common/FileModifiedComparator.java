/*
 * Orders File objects newest first by last-modified time; the constructor ignores its argument.
 */
package app.common;

import java.io.File;
import java.util.Comparator;

public class FileModifiedComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Long t1 = ((File)o1).lastModified();
        Long t2 = ((File)o2).lastModified();
        // Comparing t2 to t1 gives descending order.
        return t2.compareTo(t1);
    }

    public FileModifiedComparator(FileCacheManager manager) {}
}
