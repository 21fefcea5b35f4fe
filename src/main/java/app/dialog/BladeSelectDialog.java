/*
 * Builds a dialog showing the first eight blades of the list in two rows of four, each with a
 * shadow and, when purchasable, a price box. Clicking a blade that is purchasable and costs more
 * than state.coins plays a locked sound and fades its price box out and back in. Clicking any
 * other blade reports the index and name to every BladeSelectListener among the inherited
 * listeners, then hides the dialog. The close button calls close() instead. The vector must hold
 * at least eight entries, or elementAt throws.
 */
package app.dialog;

import app.game.GameAssets;
import app.game.GameState;
import app.screens.BaseScreen;
import app.ui.DisposableButton;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import app.model.BladeItem;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.Vector;

public class BladeSelectDialog extends Dialog
{
	public interface BladeSelectListener extends DialogListener
	{
		public void onBladeSelected(int itemIndex, String itemName);
	}
	
	public BladeSelectDialog(BaseScreen screen, final GameAssets assets, Vector<BladeItem> items, final GameState state)
	{
		super(screen, assets, assets.getTextureRegion("blade-select-dialog"), "");
		
		Button.ButtonStyle closeBtnStyle = new Button.ButtonStyle();
		closeBtnStyle.up = new TextureRegionDrawable(assets.getTextureRegion("dialog-close-button"));
		closeBtnStyle.checked = closeBtnStyle.up;
		Button closeBtn = new DisposableButton(closeBtnStyle);
		addActor(closeBtn);
		closeBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				close();
			}
		});
		closeBtn.setPosition(getContent().getX() + 0.85f, getContent().getY() + getContent().getHeight() - 1.25f);
		
		final float itemXOffset = getContent().getX() + 1.7f;
		// Row 0 sits 4.2 above the content bottom and row 1 sits 1.75 above it, so row 0 is the
		// upper row.
		final float[] itemYOffset = new float[] {getContent().getY() + 4.2f, getContent().getY() + 1.75f };
		final float itemsMargin = 2.15f;
		final float itemScale = 0.55f;
		
		for (int row = 0; row < 2; row++)
			for (int column = 0; column < 4; column++)
			{
				// Indexes run 0 to 7 row by row; for example row 1, column 2 gives 6 and the
				// texture "blade-m7".
				final int index = row * 4 + column;
				final BladeItem blade = items.elementAt(index);
				
				ScaledImage image = new ScaledImage(assets.getTextureRegion("blade-m" + (index + 1)));
				image.setScale(itemScale);
				// For example column 3 lands at content X + 1.7 + 3 × 2.15 = content X + 8.15.
				image.setPosition(itemXOffset + column * itemsMargin, itemYOffset[row]);
				
				ScaledImage shadow = new ScaledImage(assets.getTextureRegion("blade-shadow"));
				shadow.setScale(itemScale);
				// The shadow is added before the image so it is drawn beneath it, shifted 0.03
				// right and down.
				shadow.setPosition(image.getX() + 0.03f, image.getY() - 0.03f);
				addActor(shadow);
				addActor(image);
				
				// This is final so the click listener can capture it; it stays null for blades
				// with no price.
				final ScaledImage priceBox;
				
				if (blade.isPurchasable())
				{
					priceBox = new ScaledImage(assets.getTextureRegion("blade-price-box"));
					priceBox.setPosition(image.getX() + 0.5f, image.getY() - 0.4f);
					addActor(priceBox);
					
					ScaledLabel priceLabel = new ScaledLabel(blade.getPrice() + "", assets.getFont("blade-price"), Color.YELLOW, Align.center);
					addActor(priceLabel);
					// The label is right-aligned inside the box, 0.55 from its right edge, so
					// prices of different lengths end at the same x.
					priceLabel.setPosition(priceBox.getX() + priceBox.getWidth() - 0.55f - priceLabel.getWidth(), priceBox.getY() + 0.1f);
				}
				else
					priceBox = null;
				
				image.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Coins are read at click time, so a price equal to the coins passes, and
						// blades that are not purchasable are always selectable.
						if (blade.isPurchasable() && blade.getPrice() > state.coins)
						{
							assets.getSound("blade-locked").play();
							
							if (priceBox != null)
								priceBox.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.fadeIn(1f)));
						}
						else
						{
							for (DialogListener listener : listeners)
								if (listener instanceof BladeSelectListener)
									((BladeSelectListener) listener).onBladeSelected(index, blade.getName());
							// Listeners are told before the dialog hides.
							notifyHidden();
						}
					}
				});
			}
	}
}
