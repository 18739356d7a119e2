package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.e.a.b.g;
import com.badlogic.gdx.e.a.b.y;
import com.badlogic.gdx.e.a.b.z;
import com.badlogic.gdx.e.a.c.j;
import com.badlogic.gdx.e.a.e;
import com.badlogic.gdx.utils.a_2;
import com.draretro.starcubeswarp.GameManager;
import com.draretro.starcubeswarp.render.AnimatedWidget;

/**
 * Base of every menu: the stage (also the input processor), the default font and label style,
 * button and mask builders, the sound and music toggles, the click sound and the popup layer.
 */
public abstract class SettingsMenu {
	protected final GameManager gameManager, app;
	// The stage, also reached as root and as the input processor.
	public final AnimatedWidget stage, root, inputHandler;
	protected final int screenWidth, screenHeight;
	protected final com.badlogic.gdx.graphics.g2d.b font;
	protected final com.badlogic.gdx.e.a.b.i labelStyle;
	// Side of the square icon buttons.
	protected final float buttonSize;
	protected final j altButtonTexture, altButtonDownTexture;
	private final j toggleTexture, toggleDownTexture, maskTexture;
	private final com.badlogic.gdx.graphics.g2d.w batch;
	// Popups live on their own group, which the pages' clearGroups never detach.
	private final e popupLayer = new e();

	protected SettingsMenu(GameManager gameManager, com.badlogic.gdx.graphics.g2d.x atlas, a_2 fonts, int screenWidth, int screenHeight, com.badlogic.gdx.graphics.g2d.w batch) {
		this.gameManager = app = gameManager;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.batch = batch;
		stage = root = inputHandler = new AnimatedWidget(new com.badlogic.gdx.utils.c.c(screenWidth, screenHeight), batch);
		font = (com.badlogic.gdx.graphics.g2d.b) fonts.a(0);
		labelStyle = new com.badlogic.gdx.e.a.b.i(font, new com.badlogic.gdx.graphics.b_2(com.badlogic.gdx.graphics.b_2.c));
		buttonSize = screenHeight / 12f;
		altButtonTexture = new j(atlas.a("buttonArcade"));
		altButtonDownTexture = new j(atlas.a("buttondownArcade"));
		toggleTexture = new j(atlas.a("buttonSquare"));
		toggleDownTexture = new j(atlas.a("buttondownSquare"));
		maskTexture = new j(atlas.a("mask_black"));
	}

	/** A full-screen black image at the given alpha; it also takes the touches meant for what lies under it. */
	protected com.badlogic.gdx.e.a.b_2 createMask(float alpha) {
		g mask = new g(maskTexture);
		mask.c(screenWidth, screenHeight);
		mask.t().L = alpha;
		return mask;
	}

	protected com.badlogic.gdx.e.a.b_2 createBackground(float alpha) {
		return createMask(alpha);
	}

	/** The mask of the overlays that leave the game or page visible beneath. */
	protected com.badlogic.gdx.e.a.b_2 createDefaultMask() {
		return createMask(0.7f);
	}

	/** A text button half the screen wide, centred horizontally with its bottom edge at y; the caller adds the listener. */
	protected y createTextButton(String text, float y) {
		y button = new y(text, new z(altButtonTexture, altButtonDownTexture, altButtonTexture, font));
		button.c(screenWidth / 2f, screenHeight / 10f);
		button.a(screenWidth / 4f, y);
		return button;
	}

	protected y createLabel(String text, float y) {
		return createTextButton(text, y);
	}

	protected y createButton(String text, float y) {
		return createTextButton(text, y);
	}

	/** The sound effects on/off button, centred on x, y. */
	protected void addAudioToggle(e group, float x, float y) {
		final y toggle = createToggle(group, x, y, "SOUND", gameManager.isSoundEnabled());
		toggle.a(new com.badlogic.gdx.e.a.c.d() {
			@Override
			public void b(com.badlogic.gdx.e.a.f event, float px, float py) {
				gameManager.setSoundEnabled(!gameManager.isSoundEnabled());
				toggle.a(toggleText("SOUND", gameManager.isSoundEnabled()));
				playClickSound();
			}
		});
	}

	/** The music on/off button, centred on x, y; switching it on plays the given track. */
	protected void addMusicToggle(e group, float x, float y, final int track) {
		final y toggle = createToggle(group, x, y, "MUSIC", gameManager.isMusicEnabled());
		toggle.a(new com.badlogic.gdx.e.a.c.d() {
			@Override
			public void b(com.badlogic.gdx.e.a.f event, float px, float py) {
				gameManager.setMusicEnabled(!gameManager.isMusicEnabled(), track);
				toggle.a(toggleText("MUSIC", gameManager.isMusicEnabled()));
				playClickSound();
			}
		});
	}

	private y createToggle(e group, float x, float y, String name, boolean on) {
		y toggle = new y(toggleText(name, on), new z(toggleTexture, toggleDownTexture, toggleTexture, font));
		toggle.c(buttonSize * 2f, buttonSize);
		toggle.a(x - toggle.k() / 2f, y - toggle.l() / 2f);
		group.b(toggle);
		return toggle;
	}

	private static String toggleText(String name, boolean on) {
		return name + (on ? " ON" : " OFF");
	}

	/** Shows a popup on top of everything. */
	protected void addToRoot(e popup) {
		popupLayer.b(popup);
		stage.b(popupLayer);
	}

	protected void showPopup(e popup) {
		addToRoot(popup);
	}

	/** Removes the popup shown last. */
	public void dismissDialog() {
		if (isPopupShowing()) {
			popupLayer.getChildren().get(popupLayer.getChildren().size() - 1).a();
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
		return !popupLayer.getChildren().isEmpty();
	}

	public void playClickSound() {
		if (gameManager.isSoundEnabled()) {
			((com.badlogic.gdx.b.c) gameManager.getAssets().a("audio/" + gameManager.audioPrefix + "menu_click.wav", com.badlogic.gdx.b.c.class)).a(1f);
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
		stage.getViewport().a();
		stage.f().a(stage.j().f);
		stage.a(delta);
		stage.a();
	}

	/** Acts and draws the stage with its own begin and end of the batch. */
	public void render(float delta) {
		batch.a();
		update(delta);
		batch.b();
	}

	public void dispose() {
		stage.c();
	}

	public void releaseMenu() {
		dispose();
	}

	public void disposeView() {
		dispose();
	}
}
