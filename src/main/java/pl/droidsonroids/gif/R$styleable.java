package pl.droidsonroids.gif;

/**
 * Each array lists attribute ids in the order its offset constants index them.
 * GifTextureView_isOpaque is 1 because 0x7f040155 sits second. Reordering an array without
 * updating its offsets would return attribute values under the wrong name. The ids must also match
 * those in R$attr.
 */
public final class R$styleable {

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private R$styleable() {}

    /** Attributes that can be used with a GifTextureView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #GifTextureView_gifSource pl.droidsonroids.gif:gifSource}</code></td><td></td></tr>
       <tr><td><code>{@link #GifTextureView_isOpaque pl.droidsonroids.gif:isOpaque}</code></td><td></td></tr>
       </table>
       @see #GifTextureView_gifSource
       @see #GifTextureView_isOpaque
     */
    public static final int[] GifTextureView = {
        0x7f04012f, 0x7f040155
    };
    /**
      <p>This symbol is the offset where the pl.droidsonroids.gif:gifSource
      attribute's value can be found in the {@link #GifTextureView} array.
     */
    public static final int GifTextureView_gifSource = 0;
    /**
      <p>This symbol is the offset where the pl.droidsonroids.gif:isOpaque
      attribute's value can be found in the {@link #GifTextureView} array.
     */
    public static final int GifTextureView_isOpaque = 1;
    /** Attributes that can be used with a GifView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #GifView_freezesAnimation pl.droidsonroids.gif:freezesAnimation}</code></td><td></td></tr>
       </table>
       @see #GifView_freezesAnimation
     */
    public static final int[] GifView = {
        0x7f04012c
    };
    /**
      <p>This symbol is the offset where the pl.droidsonroids.gif:freezesAnimation
      attribute's value can be found in the {@link #GifView} array.
     */
    public static final int GifView_freezesAnimation = 0;
}
