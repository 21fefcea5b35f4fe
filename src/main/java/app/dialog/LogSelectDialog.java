/*
 * Builds a dialog of log choices with one LogItem per Dimensions entry, three to a row, each
 * captioned with its whole-inch diameter and name. Clicking an item passes its type to each
 * LogSelectListener among the inherited listeners, then hides the dialog. The close button calls
 * close() instead.
 */
package app.dialog;

import app.game.GameAssets;
import app.screens.BaseScreen;
import app.ui.DisposableButton;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import app.model.Dimensions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Vector;

public class LogSelectDialog extends Dialog
{
	public interface LogSelectListener extends DialogListener
	{
		public void onLogSelected(String type);
	}
	
	/**
	 * A 2.3 by 1.8 group: the title label sits at its origin and the image is raised 0.3 above it.
	 */
	private class LogItem extends Group
	{
		public LogItem(TextureRegion region, BitmapFont titleFont, String title)
		{
			setWidth(2.3f);
			setHeight(1.8f);
			
			Actor image = new ScaledImage(region);
			addActor(image);
			image.setPosition(0, 0.3f);
			
			// fromHsv replaces the white copy's colour with hue 17, saturation 0.29 and full
			// value.
			Color headColor = new Color(Color.WHITE).fromHsv(17f, 0.29f, 1);
			
			addActor(new ScaledLabel(title, titleFont, headColor));
		}
	}
	
	public LogSelectDialog(BaseScreen screen, final GameAssets assets, Vector<Dimensions> items)
	{
		super(screen, assets, assets.getTextureRegion("log-select-dialog"), null);
		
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
		
		int itemsPerRow = 3;
		
		int i = 0;
		for (final Dimensions dimension : items)
		{
			// There are only two row heights: items 0 to 2 sit 2.3 higher than every later item.
			float y = getContent().getY() + 1.6f + (i < itemsPerRow ? 2.3f : 0);
			// For example i = 4 falls in column 1, at content X + 2 + 2.8 = content X + 4.8.
			float x = getContent().getX() + 2f + (i % itemsPerRow) * 2.8f;
			
			LogItem logItem = new LogItem(assets.getTextureRegion(dimension.getTextureName()), assets.getFont("dialog-select-log-title"),
					((int)dimension.getDiameter()) + " inch " + dimension.getName());
			
			logItem.setPosition(x, y);
			addActor(logItem);
			
			logItem.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					for (DialogListener listener : listeners)
						if (listener instanceof LogSelectListener)
							((LogSelectListener) listener).onLogSelected(dimension.getType());
					notifyHidden();
				}
			});
			
			i++;
		}
	}
}
