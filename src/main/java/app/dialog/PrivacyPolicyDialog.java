/*
 * Builds the consent dialog: three centred lines, EULA and Privacy Policy links stacked beneath
 * them, a Delete Data Request link when isEligibleForGDPR is true, an advertising check box with a
 * disclaimer when legalLinks is enabled, and an ACCEPT button. Each link and the button call the
 * matching PrivacyPolicyListener method on every listener of that type. The EULA and privacy links
 * leave the dialog open, while the delete link and ACCEPT also hide it. Callers read
 * isPersonalizationChecked for the box's state.
 */
package app.dialog;

import app.game.GameAssets;
import app.screens.BaseScreen;
import app.ui.CenteredImageLabel;
import app.ui.LabelList;
import app.ui.Layout;
import app.ui.LegalLinks;
import app.ui.ScaledLabel;

import app.widgets.CheckBox;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Dialog asking the user to accept the EULA and read the privacy policy. The
 * advertising personalization choice is only shown when legal links are enabled.
 * */
public class PrivacyPolicyDialog extends Dialog
{
	public interface PrivacyPolicyListener extends DialogListener
	{
		public void onAccept();
		
		public void onPrivacyPolicy();
		
		public void onEula();
		
		public void onDeleteData();
	}
	
	private ScaledLabel eulaLabel, privacyLabel;
	private LegalLinks legalLinks;
	/**
	 * This stays null unless legal links are enabled.
	 */
	private CheckBox personalizationBox;
	
	public PrivacyPolicyDialog(BaseScreen screen, boolean isEligibleForGDPR, final GameAssets assets, final LegalLinks legalLinks)
	{
		super(screen, assets, assets.getTextureRegion("dialog-privacy-policy"), "Privacy Policy", Color.BLACK);
		
		final Color contentFontColor = Color.BLACK;
		this.legalLinks = legalLinks;
		
		String[] contentLabel = new String[] { "To start using the app please accept our EULA and read", "our Privacy Policy in which we describe what personal data",
			"is collected and processed in the app." };
		
		Actor contentLabelActor = new LabelList(contentLabel, LabelList.Alignment.Center, 0.1f, assets.getFont("dialog-small"), contentFontColor);
		addToContent(contentLabelActor);
		// The text is raised to 3.5 when the check box is shown, leaving room for the box at y 2
		// beneath the links.
		contentLabelActor.setY(legalLinks.isEnabled() ? 3.5f : 3f);
		contentLabelActor.setX(Layout.centerOffset(getContent().getWidth(), contentLabelActor.getWidth()));
		
		eulaLabel = new ScaledLabel("EULA", assets.getFont("dialog-small"), Color.TEAL);
		addToContent(eulaLabel);
		eulaLabel.setX(Layout.centerOffset(getContent().getWidth(), eulaLabel.getWidth()));
		// Links stack under the text with 0.5, then 0.42 spacing; with the text at 3.5 the EULA
		// link is at 3.0, privacy at 2.58 and delete at 2.16.
		eulaLabel.setY(contentLabelActor.getY() - 0.5f);
		
		privacyLabel = new ScaledLabel("Privacy Policy", assets.getFont("dialog-small"), Color.TEAL);
		addToContent(privacyLabel);
		privacyLabel.setX(Layout.centerOffset(getContent().getWidth(), privacyLabel.getWidth()));
		privacyLabel.setY(eulaLabel.getY() - 0.42f);
		
		if (isEligibleForGDPR)
		{
			Actor deleteDataLabel = new ScaledLabel("Delete Data Request", assets.getFont("dialog-small"), Color.TEAL);
			addToContent(deleteDataLabel);
			deleteDataLabel.setX(Layout.centerOffset(getContent().getWidth(), deleteDataLabel.getWidth()));
			deleteDataLabel.setY(privacyLabel.getY() - 0.42f);
			
			deleteDataLabel.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					playClickSound();
					// Here the dialog is hidden before listeners get onDeleteData, the reverse of
					// the ACCEPT handler's order.
					notifyHidden();
					
					for (DialogListener listener : listeners)
						if (listener instanceof PrivacyPolicyListener)
							((PrivacyPolicyListener) listener).onDeleteData();
				}
			});
		}
		
		if (legalLinks.isEnabled())
		{
			personalizationBox = new CheckBox("Personalization for advertising", CheckBox.TextAlignment.LeftToRight, assets.getFont("dialog-small"), contentFontColor, assets);
			// The box starts checked, so accepting without touching it reports true.
			personalizationBox.setChecked(true);
			addToContent(personalizationBox);
			personalizationBox.setX(contentLabelActor.getX() + 0.5f);
			personalizationBox.setY(2f);
			
			Actor disclaimerTextLabel = new LabelList(new String[] { "You can change your choice later from the app's settings." }, LabelList.Alignment.Left, 0.1f,
					assets.getFont("dialog-very-small"), contentFontColor);
			addToContent(disclaimerTextLabel);
			disclaimerTextLabel.setY(personalizationBox.getY() - disclaimerTextLabel.getHeight());
			// The disclaimer hangs directly below the box, and getTextOffset lines it up with the
			// box's caption rather than its tick.
			disclaimerTextLabel.setX(personalizationBox.getX() + personalizationBox.getTextOffset());
		}
		
		Actor acceptBtn = new CenteredImageLabel(assets.getTextureRegion("dialog-privacy-policy-accept-button"), 1f, "ACCEPT", assets.getFont("dialog-button"),
				Color.WHITE);
		addToContent(acceptBtn);
		acceptBtn.setX(Layout.centerOffset(getContent().getWidth(), acceptBtn.getWidth()));
		acceptBtn.setY(0.5f);
		acceptBtn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Listeners get onAccept before the click sound and hiding, so a listener can
				// still read isPersonalizationChecked on the live box.
				for (DialogListener listener : listeners)
					if (listener instanceof PrivacyPolicyListener)
						((PrivacyPolicyListener) listener).onAccept();
				
				playClickSound();
				notifyHidden();
			}
		});
		
		privacyLabel.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				for (DialogListener listener : listeners)
					if (listener instanceof PrivacyPolicyListener)
						((PrivacyPolicyListener) listener).onPrivacyPolicy();
			}
		});
		
		eulaLabel.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				for (DialogListener listener : listeners)
					if (listener instanceof PrivacyPolicyListener)
						((PrivacyPolicyListener) listener).onEula();
			}
		});
	}
	
	public boolean isPersonalizationChecked()
	{
		// This returns false when the box was never created, that is, when legal links are
		// disabled.
		return personalizationBox != null ? personalizationBox.isChecked() : false;
	}
}
