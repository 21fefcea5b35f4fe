/*
 * Holds one wood log's fixed figures and derives its menu texture name from its type.
 */
package app.model;

/**
 * A wood log. Width and height are those of its images in pixels; length and resistance set how
 * fast a tool gets through it.
 */
public class Dimensions {
    /**
     * type is the log's id as a string. LevelSet looks a log up by it, and the texture name is
     * built from it.
     */
    private String type;
    private String name;
    private float diameter;
    private int width;
    private int height;
    /**
     * Only stored and returned here; no figure is checked for range or sign.
     */
    private float length;
    private float resistance;

    public Dimensions(String type, String name, float diameter, int width, int height, float length, float resistance) {
        this.type = type;
        this.name = name;
        this.diameter = diameter;
        this.width = width;
        this.height = height;
        this.length = length;
        this.resistance = resistance;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public float getDiameter() {
        return diameter;
    }

    public String getTextureName() {
        // Example: type "2" gives "woodlog-l2-menu".
        return "woodlog-l" + type + "-menu";
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getLength() {
        return length;
    }

    public float getResistance() {
        return resistance;
    }
}
