/*
 * The private constructor leaves INSTANCE as the only object of this type, so it can be compared
 * by identity.
 */
package core;

/** The one value of a step that gives nothing back. */
public final class UnitValue {
  public static final UnitValue INSTANCE = new UnitValue();

  private UnitValue() {
  }

  @Override
  public String toString() {
    return "Unit";
  }
}
