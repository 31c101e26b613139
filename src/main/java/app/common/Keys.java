/*
 * Two decoded string constants, plus three more decodes at class load whose results are dropped.
 */
package app.common;

public class Keys {
    public static final String FIRST_KEY = Strings.decode("");

    public static final String SECOND_KEY = Strings.decode("");

    static {
        Strings.decode("");
        Strings.decode("");
        Strings.decode("");
    }
}
