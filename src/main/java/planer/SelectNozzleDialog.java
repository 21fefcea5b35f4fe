/*
 * Shows three clickable fixtures, one each for Left, Right and Both, laid out in a row with a
 * selected or unselected marker under each. Clicking a fixture passes its nozzle to every
 * registered NozzleListener and then calls notifyHidden(); listeners of other DialogListener types
 * are skipped. PlanerScreen opens this dialog from its blade select button and applies the chosen
 * nozzle to its model and sawdust effects.
 */
package planer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import app.dialog.Dialog;

import java.util.HashMap;

import app.model.LevelModel.Nozzle;

import app.screens.BaseScreen;

import app.ui.BaseAssets;
import app.ui.Layout;
import app.ui.ScaledImage;

public class SelectNozzleDialog extends Dialog {

  public interface NozzleListener extends DialogListener {
    void onNozzleSelected(Nozzle nozzle);
  }

  public SelectNozzleDialog(BaseScreen host, BaseAssets resources, Nozzle modelNozzle,
      Nozzle selectedNozzle) {
    super(host, resources, resources.getTextureRegion("dialog-nozzle"),
        "SELECT A NOZZLE DIRECTION");

    createCloseButton();

    // Each nozzle maps to its icon region, and the Array below fixes the left-to-right order as
    // Left, Right, Both.
    final HashMap<Nozzle, String> regions = new HashMap<Nozzle, String>();

    regions.put(Nozzle.Left, "dialog-planer-nozzle-left");
    regions.put(Nozzle.Right, "dialog-planer-nozzle-right");
    regions.put(Nozzle.Both, "dialog-planer-nozzle-both");

    Array<Nozzle> nozzles = new Array<Nozzle>();
    nozzles.add(Nozzle.Left);
    nozzles.add(Nozzle.Right);
    nozzles.add(Nozzle.Both);

    int index = 0;
    for (final Nozzle nozzle : nozzles) {
      String region = regions.get(nozzle);

      Group fixture = new Group();
      fixture.setY(0.7f);

      content.addActor(fixture);

      Actor fixtureTile = new ScaledImage(resources.getTextureRegion("dialog-nozzle-selection"));
      fixtureTile.setSize(fixtureTile.getWidth(), fixtureTile.getHeight());
      fixture.addActor(fixtureTile);
      fixture.setSize(fixtureTile.getWidth(), fixtureTile.getHeight());

      Actor fixtureIcon = new ScaledImage(resources.getTextureRegion(region));
      fixture.addActor(fixtureIcon);
      fixtureIcon.setPosition(0.2f, 0.5f);

      // Leaves a 0.6 margin on each side (1.2 in total) and splits the rest into two equal gaps
      // between three fixtures. For example, content width 9 and fixture width 2 give spacing 0.9
      // and x positions 0.6, 3.5 and 6.4, so the last fixture ends at 8.4.
      final float spacing = (content.getWidth() - 1.2f - fixture.getWidth() * 3) / 2;
      fixture.setX(0.6f + index * (fixture.getWidth() + spacing));

      // Only the selected nozzle shows the selected marker; the others show unselected.
      final boolean selected = nozzle == selectedNozzle;
      Actor status = new ScaledImage(
          resources.getTextureRegion(selected ? "dialog-nozzle-selected" : "dialog-nozzle-unselected"));
      content.addActor(status);
      status.setX(fixture.getX() + Layout.centerOffset(fixture.getWidth(), status.getWidth()));
      // The marker sits 0.2 below the fixture's bottom edge. It is added to content rather than to
      // the fixture, so it is positioned in content coordinates.
      status.setY(fixture.getY() - 0.2f);

      fixture.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          // listeners is inherited from Dialog and filled by addNozzleListener(); a click made
          // before any listener is added only calls notifyHidden().
          for (DialogListener listener : listeners) {
            if (listener instanceof NozzleListener) {
              ((NozzleListener) listener).onNozzleSelected(nozzle);
            }
          }
          notifyHidden();
        }
      });

      ++index;
    }
  }

  public void addNozzleListener(NozzleListener listener) {
    listeners.add(listener);
  }

  @Override
  protected String getCloseButtonRegion() {
    return "dialog-nozzle-x-button";
  }

  @Override
  protected Vector2 getCloseButtonPosition() {
    // Places the close button at 1.7% of the content width and 86% of its height.
    return new Vector2(
      getContent().getWidth() * 0.017f,
      getContent().getHeight() * 0.860f);
  }
}
