/*
 * Builds modal popups: a translucent black backdrop sized to the screen, with a content group that
 * takes the frame image's size and is centred over it. Subclasses add widgets to the content, may
 * call createCloseButton, and register DialogListener objects. close() plays a click sound, calls
 * onClose on every listener, then calls notifyHidden, which calls onHidden on every listener.
 * show() only hands the dialog to the screen's showPopup.
 */
package app.dialog;

import app.screens.BaseScreen;
import app.ui.BaseAssets;
import app.ui.ColorRect;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Vector;

/**
 * Full-screen dimmed backdrop with a content group centred over it. The content's size comes from
 * the frameTexture image, so subclasses lay out relative to that size.
 */
public abstract class Dialog extends Group {

	public interface DialogListener {
		void onClose();
		void onHidden();
	}
	
	protected BaseScreen screen;
	protected BaseAssets assets;
	protected ColorRect background;
	protected Group content;
	protected ScaledImage frame;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	protected boolean enabled = true;
	/**
	 * Holds DialogListener entries; subclasses iterate them as DialogListener.
	 */
	protected Vector<DialogListener> listeners = new Vector<DialogListener>();
	
	public Dialog(final BaseScreen screen, final BaseAssets assets, TextureRegion frameTexture, String title) {
		this(screen, assets, frameTexture, title, Color.WHITE);
	}
	
	public Dialog(final BaseScreen screen, final BaseAssets assets, TextureRegion frameTexture, String title, Color titleColor) {
		this.screen = screen;
		this.assets = assets;
		
		// Alpha 0.75 dims what lies beneath while leaving it visible; the size is read from the
		// screen once, at construction.
		background = new ColorRect(new Color(0.0f, 0.0f, 0.0f, 0.75f));
		addActor(background);
		background.setPosition(0.0f, 0.0f);
		background.setSize(screen.getWidth(), screen.getHeight());
		
		content = new Group();
		addActor(content);
		
		frame = new ScaledImage(frameTexture);
		getContent().addActor(frame);
		
		// Subclasses place children as fractions of the content's width and height, which equal
		// the frame's size. The frame was added first, so it stays drawn beneath later children.
		getContent().setSize(frame.getWidth(), frame.getHeight());
		float cx = Layout.centerOffset(screen.getWidth(), frame.getWidth());
		float cy = Layout.centerOffset(screen.getHeight(), frame.getHeight());
		getContent().setX(cx);
		getContent().setY(cy);
		
		// A null or empty title skips the title bar entirely, as WellDoneDialog does.
		if (title != null && !title.isEmpty()) {
			Group titleContainer = new Group();
			addToContent(titleContainer);
			
			Actor titleImage = new ScaledImage(assets.getTextureRegion("dialog-title"));
			titleContainer.addActor(titleImage);
			titleContainer.setSize(titleImage.getWidth(), titleImage.getHeight());
			titleContainer.setX(Layout.centerOffset(getContent().getWidth(), titleContainer.getWidth()));
			// Anchored 0.85 units below the content's top edge, so a title image taller than that
			// extends above the frame.
			titleContainer.setY(getContent().getHeight()-0.85f);
			
			ScaledLabel titleText = new ScaledLabel(title.toUpperCase(), assets.getFont("dialog-select-log-title"), titleColor);
			titleContainer.addActor(titleText);
			titleText.setX(Layout.centerOffset(titleContainer.getWidth(), titleText.getWidth()));
			titleText.setY(Layout.centerOffset(titleContainer.getHeight(), titleText.getHeight()));
		}
				
		// These four listeners mark clicks on the backdrop, frame, content and whole dialog as
		// handled, so a click anywhere on the popup counts as consumed by it.
		background.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}
		});
		
		frame.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}
		});
		
		getContent().addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}
		});
		
		addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				event.handle();
			}
		});
	}
	
	/**
	 * The button goes inside the content, so getCloseButtonPosition is in content coordinates.
	 * Subclasses change its image and place by overriding the two hooks below.
	 */
	protected Actor createCloseButton() {
		Actor closeButton = new ScaledImage(assets.getTextureRegion(getCloseButtonRegion()));
		addToContent(closeButton);
		Vector2 pos = getCloseButtonPosition();
		closeButton.setPosition(pos.x, pos.y);
		
		closeButton.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			};
		});
		return closeButton;
	}
	
	public void addToContent(Actor actor) {
		getContent().addActor(actor);
	}
	
	public void addDialogListener(DialogListener listener) {
		listeners.add(listener);
	}
	
	public void playClickSound() {
		assets.getSound("click").play();
	}
	
	public void notifyHidden() {
		for (DialogListener listener : listeners) {
			listener.onHidden();
		}
	}
	
	/**
	 * Every onClose runs before any onHidden. A subclass that overrides notifyHidden, as
	 * WellDoneDialog does to stop its music, gets that behaviour on close too.
	 */
	public void close() {
		playClickSound();
		for (DialogListener listener : listeners) {
			listener.onClose();
		}
		notifyHidden();
	}
	
	public void setEnabled(boolean value) {
		enabled = value;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void show() {
		screen.showPopup(this);
	}
	
	public Group getContent() {
		return content;
	}
	
	protected String getCloseButtonRegion() {
		return "dialog-x-button";
	}
	
	protected Vector2 getCloseButtonPosition() {
		// Slightly left of the content's left edge and near its top: content 10 wide and 8 tall
		// gives (-0.2, 7.28).
		return new Vector2(-getContent().getWidth()*0.02f, getContent().getHeight()*0.91f);
	}
}
