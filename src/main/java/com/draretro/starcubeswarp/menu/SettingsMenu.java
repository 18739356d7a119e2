package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.GameManager;
import com.draretro.starcubeswarp.render.AnimatedWidget;

/**
 * Base of every menu: the stage (also the input processor), the default font and label style,
 * button and mask builders, the sound and music toggles, the click sound and the popup layer.
 */
public abstract class SettingsMenu {
	/**
	 * Both names hold the same GameManager, so code that reads app and code that reads gameManager
	 * reach one object.
	 */
	protected final GameManager gameManager, app;
	// The stage, also reached as root and as the input processor.
	public final AnimatedWidget stage, root, inputHandler;
	protected final int screenWidth, screenHeight;
	protected final com.badlogic.gdx.graphics.g2d.BitmapFont font;
	protected final com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle labelStyle;
	// Side of the square icon buttons.
	protected final float buttonSize;
	protected final TextureRegionDrawable altButtonTexture, altButtonDownTexture;
	private final TextureRegionDrawable toggleTexture, toggleDownTexture, maskTexture;
	private final com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	// Popups live on their own group, which the pages' clearGroups never detach.
	private final Group popupLayer = new Group();

	/**
	 * Only the first element of fonts is used, cast to BitmapFont; an empty array fails in get(0).
	 */
	protected SettingsMenu(GameManager gameManager, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, Array fonts, int screenWidth, int screenHeight, com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		this.gameManager = app = gameManager;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.batch = batch;
		// The world is screenWidth by screenHeight and is stretched to the window whatever its
		// aspect ratio, so every size below is in these units.
		stage = root = inputHandler = new AnimatedWidget(new com.badlogic.gdx.utils.viewport.StretchViewport(screenWidth, screenHeight), batch);
		font = (com.badlogic.gdx.graphics.g2d.BitmapFont) fonts.get(0);
		// A copy of WHITE, so a later change to the label colour leaves the shared constant alone.
		labelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(font, new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.WHITE));
		// Example: a 1920 high screen gives 160, so a toggle is 320 by 160.
		buttonSize = screenHeight / 12f;
		altButtonTexture = new TextureRegionDrawable(atlas.findRegion("buttonArcade"));
		altButtonDownTexture = new TextureRegionDrawable(atlas.findRegion("buttondownArcade"));
		toggleTexture = new TextureRegionDrawable(atlas.findRegion("buttonSquare"));
		toggleDownTexture = new TextureRegionDrawable(atlas.findRegion("buttondownSquare"));
		maskTexture = new TextureRegionDrawable(atlas.findRegion("mask_black"));
	}

	/** A full-screen black image at the given alpha; it also takes the touches meant for what lies under it. */
	protected com.badlogic.gdx.scenes.scene2d.Actor createMask(float alpha) {
		Image mask = new Image(maskTexture);
		mask.setSize(screenWidth, screenHeight);
		// The mask texture is black, so this alpha alone sets how much of what lies beneath shows
		// through.
		mask.getColor().a = alpha;
		return mask;
	}

	protected com.badlogic.gdx.scenes.scene2d.Actor createBackground(float alpha) {
		return createMask(alpha);
	}

	/** The mask of the overlays that leave the game or page visible beneath. */
	protected com.badlogic.gdx.scenes.scene2d.Actor createDefaultMask() {
		return createMask(0.7f);
	}

	/** A text button half the screen wide, centred horizontally with its bottom edge at y; the caller adds the listener. */
	protected TextButton createTextButton(String text, float y) {
		// The checked look is the same as the up look, so these buttons show no latched state.
		TextButton button = new TextButton(text, new TextButtonStyle(altButtonTexture, altButtonDownTexture, altButtonTexture, font));
		// Example: on 1080 by 1920 the button is 540 by 192 at x 270, so 270 is left on each side.
		button.setSize(screenWidth / 2f, screenHeight / 10f);
		button.setPosition(screenWidth / 4f, y);
		return button;
	}

	protected TextButton createLabel(String text, float y) {
		return createTextButton(text, y);
	}

	protected TextButton createButton(String text, float y) {
		return createTextButton(text, y);
	}

	/** The sound effects on/off button, centred on x, y. */
	protected void addAudioToggle(Group group, float x, float y) {
		// The label is built from the setting at creation, so a toggle made before a change
		// elsewhere shows the old value until clicked.
		final TextButton toggle = createToggle(group, x, y, "SOUND", gameManager.isSoundEnabled());
		toggle.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float px, float py) {
				gameManager.setSoundEnabled(!gameManager.isSoundEnabled());
				// The label is rebuilt from the value read back, not from the flipped local guess,
				// so it always shows what gameManager reports.
				toggle.setText(toggleText("SOUND", gameManager.isSoundEnabled()));
				// The click comes after the flip and plays only when sound is on, so switching
				// sound on clicks and switching it off is silent.
				playClickSound();
			}
		});
	}

	/** The music on/off button, centred on x, y; switching it on plays the given track. */
	protected void addMusicToggle(Group group, float x, float y, final int track) {
		final TextButton toggle = createToggle(group, x, y, "MUSIC", gameManager.isMusicEnabled());
		toggle.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float px, float py) {
				gameManager.setMusicEnabled(!gameManager.isMusicEnabled(), track);
				toggle.setText(toggleText("MUSIC", gameManager.isMusicEnabled()));
				playClickSound();
			}
		});
	}

	private TextButton createToggle(Group group, float x, float y, String name, boolean on) {
		TextButton toggle = new TextButton(toggleText(name, on), new TextButtonStyle(toggleTexture, toggleDownTexture, toggleTexture, font));
		toggle.setSize(buttonSize * 2f, buttonSize);
		// Example: with buttonSize 160 the toggle is 320 by 160 and sits at x - 160, y - 80.
		toggle.setPosition(x - toggle.getWidth() / 2f, y - toggle.getHeight() / 2f);
		// The toggle is already attached when returned; callers only add the listener.
		group.addActor(toggle);
		return toggle;
	}

	private static String toggleText(String name, boolean on) {
		// Gives labels such as "SOUND ON" or "MUSIC OFF".
		return name + (on ? " ON" : " OFF");
	}

	/** Shows a popup on top of everything. */
	protected void addToRoot(Group popup) {
		popupLayer.addActor(popup);
		// addActor detaches an actor from its old parent first, so re-adding the layer each time
		// moves it above anything added to the stage since.
		stage.addActor(popupLayer);
	}

	protected void showPopup(Group popup) {
		addToRoot(popup);
	}

	/** Removes the popup shown last. */
	public void dismissDialog() {
		if (isPopupShowing()) {
			// Only the last-added popup goes, so popups close in reverse order; the emptiness
			// check keeps the index from reaching -1.
			popupLayer.getChildren().get(popupLayer.getChildren().size() - 1).remove();
		}
	}

	public void closeDialog() {
		dismissDialog();
	}

	public void closePopup() {
		dismissDialog();
	}

	public boolean hasChildren() {
		return isPopupShowing();
	}

	public boolean isDialogOpen() {
		return isPopupShowing();
	}

	public boolean isPopupShowing() {
		// The layer stays on the stage when empty, so its children alone tell whether a popup is
		// up.
		return !popupLayer.getChildren().isEmpty();
	}

	public void playClickSound() {
		if (gameManager.isSoundEnabled()) {
			// The click sound must already be loaded in the asset manager; get throws otherwise.
			gameManager.getAssets().get("audio/" + gameManager.audioPrefix + "menu_click.wav", com.badlogic.gdx.audio.Sound.class).play(1f);
		}
	}

	public void playClick() {
		playClickSound();
	}

	public void onButtonClick() {
		playClickSound();
	}

	public void onButtonClicked() {
		playClickSound();
	}

	/** Acts and draws the stage inside a batch that the caller has begun. */
	public void update(float delta) {
		// In a game the boards' split views may have left their own viewport and camera set; the
		// menu covers the whole screen, so it puts back its own first.
		stage.getViewport().apply();
		stage.getBatch().setProjectionMatrix(stage.getCamera().combined);
		// Act comes before draw so the frame shows this frame's actions.
		stage.act(delta);
		stage.draw();
	}

	/** Acts and draws the stage with its own begin and end of the batch. */
	public void render(float delta) {
		// The batch must not already be begun when render is called.
		batch.begin();
		update(delta);
		batch.end();
	}

	public void dispose() {
		// Only the stage is released; the batch and atlas came from the caller and stay the
		// caller's to dispose.
		stage.dispose();
	}

	public void releaseMenu() {
		dispose();
	}

	public void disposeView() {
		dispose();
	}
}
