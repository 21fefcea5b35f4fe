package presenter;

/**
 * Events of a screen.
 */
public interface ScreenEvents {
  /** Listens to a screen's events. */
  interface Listener {
  }
}
