/*
 * Lifecycle contract for a screen presenter: start and stop, reset, pause and resume, plus a
 * screen-events listener.
 */
package presenter;

import mvp.BasePresenter;

public interface ScreenPresenter extends BasePresenter {

  void start();
  void stop();

  void reset();

  void pause();
  void resume();

  void setListener(ScreenEvents.Listener listener);
}
