/*
 * Holds constant integer IDs for three view attributes, and cannot be instantiated.
 */
package pl.droidsonroids.gif;

public final class R$attr {

    private R$attr() {}

    public static final int freezesAnimation=0x7f04012c;
    public static final int gifSource=0x7f04012f;
    public static final int isOpaque=0x7f040155;
}
