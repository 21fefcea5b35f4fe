/*
 * Keeps one public static font id, set from R.string.font when the class loads.
 */
package app.resources;

public abstract class ResourceIds {
    public static int fontId = R.string.font;
}
