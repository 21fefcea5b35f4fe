/*
 * Shows a dialog with centred black lines giving a contact address for data erasure requests, and
 * a Close button. Clicking the button plays the click sound and hides the dialog; this dialog
 * calls no listener method of its own.
 */
package app.dialog;

import app.game.GameAssets;
import app.screens.BaseScreen;
import app.ui.CenteredImageLabel;
import app.ui.Layout;
import app.ui.LabelList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PrivacyDeleteDialog extends Dialog
{
	public PrivacyDeleteDialog(BaseScreen screen, final GameAssets assets)
	{
		super(screen, assets, assets.getTextureRegion("dialog-privacy-policy"), "Personal Data Erasure Request", Color.BLACK);
		
		final Color contentFontColor = Color.BLACK;
		
		Actor text = new LabelList(new String[] { "Please use this email to request", "personal data erasure:", "support@developer.example" }, LabelList.Alignment.Center,
				0.1f, assets.getFont("dialog-small"), contentFontColor);
		addToContent(text);
		// The text is centred on both axes of the content area, while the button is centred
		// horizontally and pinned 0.5 above the bottom.
		text.setY(Layout.centerOffset(getContent().getHeight(), text.getHeight()));
		text.setX(Layout.centerOffset(getContent().getWidth(), text.getWidth()));
		
		Actor closeButton = new CenteredImageLabel(assets.getTextureRegion("dialog-privacy-policy-accept-button"), 1f, "Close", assets.getFont("dialog-button"), Color.WHITE);
		addToContent(closeButton);
		closeButton.setX(Layout.centerOffset(getContent().getWidth(), closeButton.getWidth()));
		closeButton.setY(0.5f);
		closeButton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				playClickSound();
				notifyHidden();
			}
		});
	}
}
