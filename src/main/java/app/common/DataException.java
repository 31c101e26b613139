package app.common;

/** Failure to read or seek a SeekableInput. */
public class DataException extends Exception {
}
