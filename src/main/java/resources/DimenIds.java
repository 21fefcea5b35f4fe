/*
 * Holds one int identifier in a public static field that is not final, so any code can reassign
 * it.
 */
package resources;

public abstract class DimenIds {
  public static int dimenId = 2131165282;
}
