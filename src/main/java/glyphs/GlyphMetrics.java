package glyphs;

/**
 * The measures of one glyph.
 */
public interface GlyphMetrics {
}
