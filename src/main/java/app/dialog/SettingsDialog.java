/*
 * Builds the settings popup: a close button, up to two check boxes that write straight into
 * GameState fields, and three centred text links. The LegalLinks flags decide which boxes appear,
 * and the links are stacked around a height that depends on whether any box was added. Link clicks
 * go only to registered listeners that implement SettingsListener; plain DialogListener entries
 * are skipped.
 */
package app.dialog;

import app.game.GameAssets;
import app.game.GameState;
import app.screens.BaseScreen;
import app.ui.Layout;
import app.ui.LegalLinks;
import app.ui.ScaledLabel;

import app.widgets.CheckBox;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class SettingsDialog extends Dialog {

	public interface SettingsListener extends DialogListener {
		void onEula();
		void onPrivacyPolicy();
		void onRemoveData();
	}
	
	public SettingsDialog(final BaseScreen screen, final GameAssets assets, final GameState gameState, LegalLinks links) {
		super(screen, assets, assets.getTextureRegion("dialog-general"), "SETTINGS");
		
		createCloseButton();
		
		final Group checkContainer = new Group();
		// 80% of the frame width, centred horizontally; the height of 2 set here is replaced once
		// the boxes are counted.
		checkContainer.setWidth(getContent().getWidth()*0.80f);
		checkContainer.setHeight(2f);
		checkContainer.setX((getContent().getWidth()-checkContainer.getWidth())/2f);
		addToContent(checkContainer);
		
		List<CheckBox> checks = new ArrayList<CheckBox>();
		// The vibration box depends on isConsentRequired and the advertising box on isEnabled, so
		// zero, one or two boxes may appear.
		if (links.isConsentRequired()) {
			final CheckBox check = new CheckBox("Vibration effect", CheckBox.TextAlignment.LeftToRight, assets.getFont("dialog-small"), Color.WHITE, assets);
			check.setChecked(gameState.vibrationEnabled);
			checkContainer.addActor(check);
			check.addListener(new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Copies the box's current state into the game state on every click.
					gameState.vibrationEnabled = check.isChecked();
				}
			});
			checks.add(check);
		}
		if (links.isEnabled()) {
			final CheckBox check = new CheckBox("Personalization for advertising", CheckBox.TextAlignment.LeftToRight, assets.getFont("dialog-small"), Color.WHITE, assets);
			check.setChecked(gameState.personalizedAds);
			checkContainer.addActor(check);
			check.addListener(new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					gameState.personalizedAds = check.isChecked();
				}
			});
			checks.add(check);
		}
		
		// stack the check boxes from the bottom of the container
		float height = 0f;
		for (int i = 0; i < checks.size(); i++) {
			Actor check = checks.get(i);
			height = check.getHeight();
			// Each box sits 0.2 above the previous one, with a 0.1 bottom margin: with boxes 0.5
			// tall, y is 0.1 and 0.8.
			check.setY(0.1f+i*(check.getHeight()+0.2f));
		}
		
		// Uses the last box's height for all of them: two boxes 0.5 tall give 0.2 + 0.2 + 1.0 =
		// 1.4, and with none the height is zero.
		checkContainer.setHeight(0.2f+(checks.size()-1)*0.2f+(checks.size())*height);
		if (checks.size() == 0)
			checkContainer.setHeight(0f);
		checkContainer.setY(getContent().getHeight()*0.52f);
		
		// With boxes, the links centre on half the container's y; with none, on half the content
		// height. For content 10 tall, the middle link sits at 2.6 with boxes and at 5.0 without.
		float centerY = checkContainer.getHeight() == 0f ? getContent().getHeight() : checkContainer.getY();
		
		// The three links are one spacing apart: the middle one at centerY*0.5, EULA above it and
		// Remove My Data below.
		float spacing = checkContainer.getHeight() == 0f ? 0.45f : 0.4f;
		Color color = Color.CYAN;
		
		ScaledLabel eulaLabel = new ScaledLabel("EULA", assets.getFont("dialog-small"), color);
		addToContent(eulaLabel);
		eulaLabel.setX(Layout.centerOffset(getContent().getWidth(), eulaLabel.getWidth()));
		eulaLabel.setY(centerY*0.5f+spacing);
		eulaLabel.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				for (DialogListener listener : listeners) {
					if (listener instanceof SettingsListener) {
						((SettingsListener) listener).onEula();
					}
				}
			}
		});
		
		ScaledLabel privacyPolicyLabel = new ScaledLabel("Privacy Policy", assets.getFont("dialog-small"), color);
		addToContent(privacyPolicyLabel);
		privacyPolicyLabel.setX(Layout.centerOffset(getContent().getWidth(), privacyPolicyLabel.getWidth()));
		privacyPolicyLabel.setY(centerY*0.5f);
		privacyPolicyLabel.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				for (DialogListener listener : listeners) {
					if (listener instanceof SettingsListener) {
						((SettingsListener) listener).onPrivacyPolicy();
					}
				}
			}
		});
		
		ScaledLabel removeDataLabel = new ScaledLabel("Remove My Data", assets.getFont("dialog-small"), color);
		addToContent(removeDataLabel);
		removeDataLabel.setX(Layout.centerOffset(getContent().getWidth(), removeDataLabel.getWidth()));
		removeDataLabel.setY(centerY*0.5f-spacing);
		removeDataLabel.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				for (DialogListener listener : listeners) {
					if (listener instanceof SettingsListener) {
						((SettingsListener) listener).onRemoveData();
					}
				}
			};
		});
	}
}
