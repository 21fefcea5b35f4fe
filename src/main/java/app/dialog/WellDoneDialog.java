/*
 * Shows a reward popup whose score label counts up from +1 to targetScore after a one-second
 * pause, looping the coin music while it counts. The close and continue buttons, the score and an
 * animated rays-and-coins badge are added to the dialog group itself. Each is positioned by
 * offsetting from the content's x and y. Continue calls onContinue on WellDoneListener entries and
 * then notifyHidden, which also stops the music.
 */
package app.dialog;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import app.game.GameAssets;
import app.screens.BaseScreen;
import app.ui.DisposableButton;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class WellDoneDialog extends Dialog {

	public interface WellDoneListener extends DialogListener {
		void onContinue();
	}
	
	/**
	 * Starts at 1 to match the initial "+1" label text.
	 */
	private int score = 1;
	private Music winMusic;
	
	public WellDoneDialog(final int targetScore, final BaseScreen screen, final GameAssets assets) {
		super(screen, assets, assets.getTextureRegion("welldone-dialog"), null);

		winMusic = assets.getMusic("coins-endless");

		ButtonStyle closeStyle = new ButtonStyle();
		closeStyle.up = new TextureRegionDrawable(assets.getTextureRegion("dialog-close-button"));
		closeStyle.checked = closeStyle.up;
		DisposableButton close = new DisposableButton(closeStyle);
		// Added to the dialog rather than the content, so its position adds the content's x and y
		// to land over the frame.
		addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
		close.setPosition(getContent().getX()+0f, getContent().getY()+getContent().getHeight()-0.69f);
		
		
		ButtonStyle continueStyle = new ButtonStyle();
		continueStyle.up = new TextureRegionDrawable(assets.getTextureRegion("welldone-continue-button"));
		continueStyle.checked = continueStyle.up;
		DisposableButton cont = new DisposableButton(continueStyle);
		addActor(cont);
		cont.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				for (DialogListener listener : listeners) {
					if (listener instanceof WellDoneListener) {
						((WellDoneListener) listener).onContinue();
					}
				}
				// Skips close(), so there is no click sound or onClose. onHidden still reaches
				// every listener, and the override below stops the music.
				notifyHidden();
			}
		});
		cont.setPosition(getContent().getX()+5f, getContent().getY()+1.65f);
		// Fades to half opacity over one second and back, forever, as a pulse.
		cont.addAction(forever(sequence(alpha(0.5f, 1f), fadeIn(1f))));
		
		//coins backing
		Group coinScore = new Group();
		addActor(coinScore);
		coinScore.setPosition(getContent().getX()+0.5f, getContent().getY()+0.6f);
		Actor rays = new ScaledImage(assets.getTextureRegion("welldone-dialog-rays"));
		coinScore.addActor(rays);
		// The centre origin makes the rays spin in place, 50 degrees per three-second cycle, while
		// fading to 0.3 and back.
		rays.setOrigin(rays.getWidth()/2f, rays.getHeight()/2f);
		rays.addAction(forever(sequence(alpha(0.3f, 1f), Actions.rotateBy(50f, 1f), fadeIn(1f))));
		
		coinScore.setSize(rays.getWidth(), rays.getHeight());
		Actor coins = new ScaledImage(assets.getTextureRegion("welldone-dialog-coins"));
		coinScore.addActor(coins);
		coins.setPosition(Layout.centerOffset(coinScore.getWidth(), coins.getWidth()), Layout.centerOffset(coinScore.getHeight(), coins.getHeight()));
		final ScaledLabel scoreLabel = new ScaledLabel("+1", assets.getFont("welldone-dialog-score"), Color.WHITE);
		addActor(scoreLabel);
		scoreLabel.setPosition(getContent().getX()+3.5f, getContent().getY()+2.1f);
		
		// count the score up to the target while the coin music loops
		RepeatAction repeatScore = repeat(targetScore-1, delay(0.01f, run(new Runnable() {
			@Override
			public void run() {
				score++;
				scoreLabel.setText("+"+score);
				if (score == targetScore)
					winMusic.stop();
				else if (!winMusic.isPlaying()) {
					winMusic.setLooping(true);
					winMusic.play();
				}
			};
		})));
		// After one second, runs targetScore-1 steps 0.01 s apart. For a target of 4 the label
		// shows +2, +3, +4; the music starts at the first step and stops at +4. A target of 1 runs
		// no steps and never plays music.
		scoreLabel.addAction(delay(1f, repeatScore));
	}
	
	@Override
	public void notifyHidden() {
		super.notifyHidden();
		// Stops the music whether the popup is hidden by close() or by continue.
		winMusic.stop();
	}
}
