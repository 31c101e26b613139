/*
 * Seekable byte input whose read, length and seek may throw DataException.
 */
package app.common;

public interface SeekableInput {
    int read(byte[] buffer) throws DataException;

    long length() throws DataException;

    void seek(long position) throws DataException;

    void close();
}
