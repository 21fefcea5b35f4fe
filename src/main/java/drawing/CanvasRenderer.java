/*
 * Interface for drawing onto an Android Canvas: one call paints the background within a rectangle,
 * and another draws one glyph at a position.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.RectF;

import glyphs.GlyphMetrics;

public interface CanvasRenderer {
  void drawBackground(Canvas canvas, RectF screenRect);
  void drawGlyph(Canvas canvas, float topLeftX, float topLeftY, GlyphMetrics glyphMetrics, int param, float glyphScale, int param2);
}
