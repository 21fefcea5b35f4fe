/*
 * Creates a font, sprite batch and shape renderer sized to the screen at construction. Each resize
 * rebuilds both cameras and pushes their projections to the batch and renderer. Until the first
 * resize, shapeCamera stays null and the shape renderer keeps its default projection. The font
 * scale is set from the shorter side of the screen.
 */
package graphics.overlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Holds the font, batch and shape renderer for a screen-space overlay; dispose() frees all three.
 */
public class DebugOverlay implements Disposable {
    public enum Anchor {  topLeft, topRight, bottomLeft, bottomRight };

    private Anchor anchor;
    private ShapeRenderer shapeRenderer;
    private OrthographicCamera shapeCamera;

    private boolean wide;
    private BitmapFont font;
    private OrthographicCamera spriteCamera;
    private SpriteBatch batch;

    long startTime;
    private float elapsed;
    private float fps;

    public DebugOverlay(Anchor anchor) {
        shapeRenderer = new ShapeRenderer();
        wide = false;
        this.anchor = anchor;
        startTime = TimeUtils.millis();
        elapsed = 0;
        // Sampled once here; startTime and elapsed are likewise set only in the constructor.
        fps = Gdx.graphics.getFramesPerSecond();

        font = new BitmapFont();

        font.setColor(Color.WHITE);
        batch = new SpriteBatch();
        spriteCamera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public void resize(int width, int height) {
        wide = width > height;
        // font scale follows the shorter screen side
        float shorterSide = wide ? height : width;
        // The divisor keeps text at scale 1.0 on a side of 450 pixels. A 900x1600 portrait screen
        // gives 900/450, a scale of 2.0. shorterSide is a float, so the division is not truncated.
        font.getData().setScale(shorterSide/450);

        spriteCamera = new OrthographicCamera(width, height);
        // Moving the camera by half its size puts pixel (0,0) at the bottom-left, e.g. 800x480
        // centres it at (400,240). An odd width of 801 uses 400 because of integer division.
        spriteCamera.translate(width / 2, height / 2);
        spriteCamera.update();
        // The batch and renderer only draw through the new cameras once their projection matrices
        // are set from them.
        batch.setProjectionMatrix(spriteCamera.combined);

        shapeCamera = new OrthographicCamera(width, height);
        shapeCamera.translate(width / 2, height / 2);
        shapeCamera.update();
        shapeRenderer.setProjectionMatrix(shapeCamera.combined);
    }

    @Override
    public void dispose() {
        font.dispose();
        batch.dispose();
        shapeRenderer.dispose();
    }
}
