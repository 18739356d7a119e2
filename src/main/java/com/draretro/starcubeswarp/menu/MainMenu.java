/*
 * Builds the pages of a scene2d main menu and switches between them: a root button list, a
 * four-level picker, a six-cell detail page for one level, a custom-game page, and stats, about,
 * settings and social pages. The constructor builds every page group once. Each show method then
 * calls clearGroups to detach them all and attaches one page, usually with the shared back-button
 * group. updateLevelButtons, updateCells and updateStatLabels copy GameManager progress into
 * buttons, marks and labels, and refreshAll runs all three. selectedLevel is set from the menu
 * screen's mode in showLevels and ties the detail page and launches to one level. launchLevel
 * stores a placement on the scoreboard and switches to an ArcadeScreen.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.GameManager;
import com.draretro.starcubeswarp.MainMenuScreen;
import com.draretro.starcubeswarp.util.ScreenId;

/**
 * Extends GooglePlayMenu, whose inherited members are used throughout: stage, font, labelStyle,
 * screenWidth, screenHeight, buttonSize, contentWidth, labelPadding, several button drawables and
 * builders such as createTextButton, createMask and addToRoot. It overrides showSignInPrompt,
 * buildWaitingGroup and refreshAll.
 */
public class MainMenu extends GooglePlayMenu {

	/**
	 * Holds only the back button. buildWaitingGroup, showLevels, showSyncError, showStats,
	 * showAbout, showOptions and showShare each attach it next to their page; showGooglePlayInfo
	 * does not.
	 */
	private com.badlogic.gdx.scenes.scene2d.Group	backGroup;
	/**
	 * Level picker page: a title, the four levelButtons and, added after them so they draw on top,
	 * each button's check and lock marks.
	 */
	private com.badlogic.gdx.scenes.scene2d.Group	levelsGroup;
	/**
	 * Detail page for the level in selectedLevel. It is built once and updated in place by
	 * updateCells for whichever level is selected, rather than rebuilt per level.
	 */
	private com.badlogic.gdx.scenes.scene2d.Group	levelDetailGroup;

	private com.badlogic.gdx.scenes.scene2d.Group		statsGroup;
	private com.badlogic.gdx.scenes.scene2d.ui.Button	playGamesSignInButton;
	private com.badlogic.gdx.scenes.scene2d.ui.Button	playGamesSignOutButton;
		
	/**
	 * The three stat value labels start empty and get their text only from updateStatLabels, which
	 * showStats and refreshAll call.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Label		experiencePointsLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Label		onlineRecordLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Label		onlineScoreLabel;

	private com.badlogic.gdx.scenes.scene2d.Group		aboutGroup;	
	private com.badlogic.gdx.scenes.scene2d.Group		settingsGroup;
	private com.badlogic.gdx.scenes.scene2d.Group		socialGroup;
	
	/**
	 * Starts empty; showLevels sets it to the scoreboard's full label for selectedLevel.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Label		levelTitleLabel;
	/**
	 * Large square on the custom-game page whose multi-line text is rebuilt by updateSpecialText.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.TextButton		specialButton;
	/**
	 * Created by buildScoreDisplay with the total at construction time; showLevels later replaces
	 * only its text.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.TextButton		scoreButton;
	/**
	 * These four Containers wrap small captions under icon buttons and are kept as fields so the
	 * show methods can restart their fade-out actions.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Container		shareLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Container		settingsLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Container		socialLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.Container		xpLabel;

	/**
	 * Both styles are created in the constructor before buildLevelDetail, which needs
	 * doneLabelStyle for the cell labels and highlightLabelStyle for the SHARE and YOUR XP
	 * captions.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle	doneLabelStyle;
	private com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle	highlightLabelStyle;
	private com.badlogic.gdx.scenes.scene2d.ui.Button	shareIconButton;
	/**
	 * One label per cell button at the same index. Each label sits inside the Container stored at
	 * that index of cellLabels.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.Label[]	cellValueLabels;
	private com.badlogic.gdx.scenes.scene2d.Group	specialGroup;
	/**
	 * The level arrays have four slots and the cell arrays six, all indexed by zero-based button
	 * position; GameManager queries use that index plus one.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.TextButton[]	levelButtons;
	private com.badlogic.gdx.scenes.scene2d.ui.TextButton[]	cellButtons;
	private com.badlogic.gdx.scenes.scene2d.ui.Image[]	levelCheckMarks;
	private com.badlogic.gdx.scenes.scene2d.ui.Image[]	cellCheckMarks;
	private com.badlogic.gdx.scenes.scene2d.ui.Image[]	levelLockMarks;
	private com.badlogic.gdx.scenes.scene2d.ui.Image[]	cellLockMarks;

	/**
	 * Raw Array of the Containers wrapping cellValueLabels. Entries are appended, so get(id)
	 * returns the container for cell id only because createCellLabels is called for ids 0 to 5 in
	 * ascending order.
	 */
	private Array				cellLabels;

	/**
	 * Root page: the five main text buttons plus the social and options icons with their captions.
	 */
	private com.badlogic.gdx.scenes.scene2d.Group	mainGroup;

	/**
	 * Drawables wrapping atlas regions, created once in the constructor and shared by every button
	 * built with them.
	 */
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		achieveButtonTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		achieveButtonDownTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		levelButtonTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		levelButtonDownTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		squareButtonTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		squareButtonDownTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		checkedTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		lockedTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		optionsIcon;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		shareIcon;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		tutorialIcon;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		privacyIcon;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		libgdxIcon;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		ccLicenseIcon;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		wwwIcon;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		levelIconButtonTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		levelIconButtonDownTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		shareIconButtonTexture;
	private com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable		shareIconButtonDownTexture;

	/**
	 * Taken from index 1 of the fonts list and scaled in the constructor; used by the cell buttons
	 * and the custom-game button.
	 */
	private com.badlogic.gdx.graphics.g2d.BitmapFont	smallFont;
	
	/**
	 * One-based level id from 1 to 4. showLevels sets it, and updateCells and showSignInPrompt
	 * read it. It keeps its last value when showLevels sees a mode it does not map.
	 */
	private int	selectedLevel;

	private int signInState = 0; //-1 = sign-out button shown, 0 = none shown yet, 1 = sign-in button shown
	
	/**
	 * Owning screen. showLevels reads its screenState mode, and updateSpecialText,
	 * buildSpecialPage and updateCells read its scoreboard.
	 */
	final MainMenuScreen menuScreen;
	
	/**
	 * Within this class it is only assigned ScreenId.MENU, in the constructor and in
	 * showGooglePlayInfo; the other show methods leave it unchanged.
	 */
	public ScreenId state;
	

	/**
	 * Builds every page up front so the show methods only attach and detach groups. fonts must
	 * have an entry at index 1, which becomes smallFont, and every region name requested below is
	 * looked up in the atlas passed in.
	 */
	public MainMenu(MainMenuScreen menuScreen, GameManager game, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, Array fonts, int screenWidth, int screenHeight, com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		super(game, atlas, fonts, screenWidth, screenHeight, batch);
		
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "#MainMenu init");
		this.menuScreen = menuScreen;
		
		/* Gfx resources */
		achieveButtonTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttonAchieve"));
		achieveButtonDownTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttondownAchieve"));
		levelButtonTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttonLevel"));
		levelButtonDownTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttondownLevel"));
		squareButtonTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttonSquare"));
		squareButtonDownTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttondownSquare"));
		checkedTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("checked1"));
		lockedTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("locked"));
		optionsIcon = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("optionsIcon"));
		shareIcon = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("shareIcon"));
		tutorialIcon = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("tutorial-icon"));
		privacyIcon = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("privacy"));
		libgdxIcon = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("libGDX"));
		ccLicenseIcon = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("cc-by-license"));
		wwwIcon = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("www-icon"));
		levelIconButtonTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttonIconLevel"));
		levelIconButtonDownTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttondownIconLevel"));
		shareIconButtonTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttonShareIconLevel"));
		shareIconButtonDownTexture = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("buttondownShareIconLevel"));
		
		// The cast is needed because fonts is a raw Array of Object.
		smallFont = (com.badlogic.gdx.graphics.g2d.BitmapFont) fonts.get(1);
		// getData() returns the font's own data, so this scales the shared font object: anything
		// else drawing with it sees the same scale. At screenHeight 800 the scale is 0.8; at 1600
		// it is 1.6.
		smallFont.getData().setScale(0.8f * (screenHeight / 800f));
		
		/* Variables */
		selectedLevel = 1;
		// new Color(...) copies the constant, so the style's colour is separate from Color.GREEN
		// and Color.MAGENTA.
		doneLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(font, new Color(Color.GREEN));
		highlightLabelStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(font, new Color(Color.MAGENTA));

		// The main and back groups use none of the arrays below, so they can be built before the
		// arrays are allocated.
		buildMainButtons();
		buildBackButton();

		// buildLevelButtons and buildLevelDetail write into these slots and createLevelMarks and
		// createCellLabels index them, so the allocation must come before those calls.
		levelButtons = new com.badlogic.gdx.scenes.scene2d.ui.TextButton[4];
		cellButtons = new com.badlogic.gdx.scenes.scene2d.ui.TextButton[6];
		levelCheckMarks = new com.badlogic.gdx.scenes.scene2d.ui.Image[4];
		cellCheckMarks = new com.badlogic.gdx.scenes.scene2d.ui.Image[6];
		levelLockMarks = new com.badlogic.gdx.scenes.scene2d.ui.Image[4];
		cellLockMarks = new com.badlogic.gdx.scenes.scene2d.ui.Image[6];
		cellLabels = new Array();
		cellValueLabels = new com.badlogic.gdx.scenes.scene2d.ui.Label[6];

		// Order matters here. buildOptionsPage creates playGamesSignInButton and
		// playGamesSignOutButton for showSignInButton. buildLevelDetail creates scoreButton,
		// shareLabel and xpLabel for showLevels. clearGroups needs every group built first.
		buildLevelButtons();
		buildOptionsPage();
		buildSocialPage();
		buildLevelDetail();
		buildSpecialPage();
		buildStatsPage();
		
		// buildAboutPage reads no field set by the other page builders, so it can come last.
		buildAboutPage();
		
		/* Entry state */
		signInState = 0;
		// Starts on the root menu. Together with signInState being reset to 0 just above, the
		// first showSignInButton call attaches a button whichever value it is passed.
		state = ScreenId.MENU;
		
	}

	/**
	 * Writes each number as plain decimal text, for example a total of 1234 becomes "1234". It
	 * reads GameManager afresh on every call.
	 */
	private void updateStatLabels() {
		experiencePointsLabel.setText(String.valueOf(game.getTotal()));
		onlineRecordLabel.setText(String.valueOf(game.getRecord()));
		onlineScoreLabel.setText(String.valueOf(game.getScore()));
	}
	
	/* Level Builder */
	private void buildLevelButtons() {
		
		// Lays out the four level buttons as a two-by-two grid around the horizontal centre. w is
		// the square side and m is half the gap between columns. At screenHeight 800 and
		// screenWidth 480, w is 160 and m is about 24.6, so the columns start at x≈55.4 and
		// x≈264.6, with rows at y=448 and y=216 leaving 128 between them.
		levelsGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("LEVELS", labelStyle);
			// Alignment 1 is libGDX Align.center; the value 8 used elsewhere is Align.left.
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			titleActor.center();
			titleActor.setTransform(true);
			// setTransform(true) is what lets setScale affect how a Container is drawn; without it
			// the 1.5 scale would not show.
			titleActor.setPosition(screenWidth / 2f, 9f * (screenHeight / 10f));
			titleActor.setScale(1.5f);
			levelsGroup.addActor(titleActor);
		}

		// Button side and gap both scale with screen height, so the grid keeps its proportions on
		// taller screens but not with screen width.
		float w = screenHeight / 5f;
		float m = w / 6.5f;

		{
			// The array order 0 to 3 matches the one-based level ids 1 to 4 that
			// updateLevelButtons queries with x + 1.
			levelButtons[0] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("5x5\n\u012d\u012e\u012f",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[0].setHeight(w);
			levelButtons[0].setWidth(w);
			// Left column: the button's right edge sits m to the left of the centre line. The
			// right-column buttons start m to the right of it.
			levelButtons[0].setPosition(screenWidth / 2f - levelButtons[0].getWidth() - m, 5.6f * (screenHeight / 10f));
			levelButtons[0].addListener(new Arcade5Level1Listener(this));

			levelsGroup.addActor(levelButtons[0]);
		}
		{
			levelButtons[1] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("6x6\n\u012d\u012e\u012f\u0130",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[1].setHeight(w);
			levelButtons[1].setWidth(w);
			levelButtons[1].setPosition(screenWidth / 2f + m, 5.6f * (screenHeight / 10f));
			levelButtons[1].addListener(new Arcade6Level1Listener(this));

			levelsGroup.addActor(levelButtons[1]);
		}
		{
			levelButtons[2] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("5x5\n\u012d\u012e\u012f\u0130",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[2].setHeight(w);
			levelButtons[2].setWidth(w);
			levelButtons[2].setPosition(screenWidth / 2f - levelButtons[2].getWidth() - m, 2.7f * (screenHeight / 10f));
			levelButtons[2].addListener(new Arcade5Level2Listener(this));
			levelsGroup.addActor(levelButtons[2]);
		}
		{
			levelButtons[3] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("6x6\n\u012d\u012e\u012f\u0130\u0131",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[3].setHeight(w);
			levelButtons[3].setWidth(w);
			levelButtons[3].setPosition(screenWidth / 2f + m, 2.7f * (screenHeight / 10f));
			levelButtons[3].addListener(new Arcade6Level2Listener(this));
			levelsGroup.addActor(levelButtons[3]);
		}

		// Must run after all four buttons exist, because createLevelMarks reads each button's size
		// and position. The marks are added to levelsGroup later than the buttons, so they are
		// drawn over them.
		createLevelMarks(0);
		createLevelMarks(1);
		createLevelMarks(2);
		createLevelMarks(3);
	}

	/**
	 * Uses the same two-column layout as the level picker, but with three rows of smaller cells.
	 * At screenHeight 800, w≈133.3 and m≈22.2, and the rows start at y=504, 344 and 184, leaving
	 * about 26.7 between rows.
	 */
	private void buildLevelDetail() {

		levelDetailGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		{
			levelTitleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("", labelStyle);
			levelTitleLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(levelTitleLabel);
			titleActor.center();
			titleActor.setTransform(true);
			titleActor.setPosition(screenWidth / 2f, 9f * (screenHeight / 10f));
			levelDetailGroup.addActor(titleActor);
		}

		// The share and score icons go in first. buildScoreDisplay receives the total as it stands
		// at construction.
		buildShareButton(levelDetailGroup);
		buildScoreDisplay(levelDetailGroup, game.getTotal());

		float w = screenHeight / 6f;
		float m = w / 6f;
		{
			// The cell buttons start with empty text in smallFont; updateCells writes their text
			// whenever the page is refreshed.
			cellButtons[0] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, smallFont));
			cellButtons[0].setHeight(w);
			cellButtons[0].setWidth(w);
			cellButtons[0].setPosition(screenWidth / 2f - cellButtons[0].getWidth() - m, 6.3f * (screenHeight / 10f));
			cellButtons[0].addListener(new Cell1Listener(this));
			levelDetailGroup.addActor(cellButtons[0]);
		}
		{
			cellButtons[1] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, smallFont));
			cellButtons[1].setHeight(w);
			cellButtons[1].setWidth(w);
			cellButtons[1].setPosition(screenWidth / 2f + m, 6.3f * (screenHeight / 10f));
			cellButtons[1].addListener(new Cell2Listener(this));
			levelDetailGroup.addActor(cellButtons[1]);
		}
		{
			cellButtons[2] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, smallFont));
			cellButtons[2].setHeight(w);
			cellButtons[2].setWidth(w);
			cellButtons[2].setPosition(screenWidth / 2f - cellButtons[2].getWidth() - m, 4.3f * (screenHeight / 10f));
			cellButtons[2].addListener(new Cell3Listener(this));
			levelDetailGroup.addActor(cellButtons[2]);
		}
		{
			cellButtons[3] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, smallFont));
			cellButtons[3].setHeight(w);
			cellButtons[3].setWidth(w);
			cellButtons[3].setPosition(screenWidth / 2f + m, 4.3f * (screenHeight / 10f));
			cellButtons[3].addListener(new Cell4Listener(this));
			levelDetailGroup.addActor(cellButtons[3]);
		}
		{
			cellButtons[4] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, smallFont));
			cellButtons[4].setHeight(w);
			cellButtons[4].setWidth(w);
			cellButtons[4].setPosition(screenWidth / 2f - cellButtons[4].getWidth() - m, 2.3f * (screenHeight / 10f));
			cellButtons[4].addListener(new Cell5Listener(this));
			levelDetailGroup.addActor(cellButtons[4]);
		}
		{
			cellButtons[5] = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("",
					new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, smallFont));
			cellButtons[5].setHeight(w);
			cellButtons[5].setWidth(w);
			cellButtons[5].setPosition(screenWidth / 2f + m, 2.3f * (screenHeight / 10f));
			cellButtons[5].addListener(new Cell6Listener(this));
			levelDetailGroup.addActor(cellButtons[5]);
		}

		// Must follow all six cell buttons, because createCellLabels reads their geometry. Calling
		// it for ids 0 to 5 in order keeps cellLabels indices equal to cell ids.
		createCellLabels(0);
		createCellLabels(1);
		createCellLabels(2);
		createCellLabels(3);
		createCellLabels(4);
		createCellLabels(5);

	}
	
	/**
	 * Builds a one-shot overlay and adds it straight to the stage rather than to a page group.
	 * clearGroups therefore never removes it; its own action sequence does.
	 */
	private void buildShareDialog() {

		com.badlogic.gdx.scenes.scene2d.Group	group = new com.badlogic.gdx.scenes.scene2d.Group();

		{
			group.addActor(createDefaultMask());
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Please\nshare\nif you\nlike\nthis game", labelStyle);
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			titleActor.center();
			titleActor.setTransform(true);
			titleActor.setPosition(screenWidth / 2f, screenHeight * 0.5f);
			titleActor.setScale(1.1f);
			group.addActor(titleActor);
		}

		// Full alpha at once, hold 2.5 s, fade over 0.3 s, then detach itself, so the overlay
		// lasts about 2.8 s in all.
		group.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(2.5f),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f, 0.3f), com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor()));

		// Adding to the stage last puts the overlay above every page group already attached.
		stage.addActor(group);
	}

	/* All the updates */
	final void updateSpecialText() {
		// Joins four scoreboard values. The first three are followed by runs of six, four and
		// three newlines that space them down the button. It writes to specialButton, so it can
		// only run after buildSpecialPage has created it.
		specialButton.setText((new StringBuilder())
				.append(menuScreen.scoreboard.getDimensionLabel()).append("\n\n\n\n\n\n")
				.append(menuScreen.scoreboard.getGlyphRun()).append("\n\n\n\n")
				.append(menuScreen.scoreboard.getDifficultyPips()).append("\n\n\n")
				.append(menuScreen.scoreboard.getProgressText()).toString());
	}
	
	private void buildSpecialPage() {

		specialGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		// At screenHeight 800 and width 480 the square is about 177.8 wide, centred at x=240 with
		// its bottom at y=584.
		float si = screenHeight / 4.5f;

		specialButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("", new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, smallFont));
		specialButton.setHeight(si);
		specialButton.setWidth(si);
		specialButton.setPosition(screenWidth / 2f - specialButton.getWidth() / 2f, 7.3f * (screenHeight / 10f));
		specialButton.addListener(new SpecialListener(this));
		specialGroup.addActor(specialButton);
		
		updateSpecialText();

		// debug log level only
		if(com.badlogic.gdx.Gdx.app.getLogLevel() == 3) {
			// Log level 3 is libGDX Application.LOG_DEBUG. The button is added only if the debug
			// level is already set when this page is built; raising the level later does not add
			// it.
			com.badlogic.gdx.scenes.scene2d.ui.TextButton 	debugButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("", new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(altButtonTexture, altButtonDownTexture, altButtonTexture, font));
			debugButton.pad(((screenHeight/11f)/15f));
			debugButton.setHeight((screenHeight/11f));
			debugButton.setWidth((screenHeight/11f));
			debugButton.setPosition(screenWidth / 8f, 7.3f * (screenHeight / 10f));
			debugButton.addListener(new DebugListener(this, debugButton));

			// Difficulty 1 to 5 gives "1P", above 5 gives "2P" and 0 gives "0P". A negative value
			// matches no branch, and the button keeps the text it was created with.
			if(menuScreen.scoreboard.getDifficulty() >= 1&& menuScreen.scoreboard.getDifficulty() <= 5) {
				debugButton.setText("1P");
			} else if(menuScreen.scoreboard.getDifficulty() > 5) {
				debugButton.setText("2P");
			} else if(menuScreen.scoreboard.getDifficulty() == 0) {
				debugButton.setText("0P");
			}
			
			specialGroup.addActor(debugButton);
		}

		{
			// Each settings row pairs a left-aligned caption at x = screenWidth/8 with a "+" and a
			// "-" step button at the same tenth of the height, from 6.5 down to 2.5 in steps of
			// one.
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Grid Size", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 6.5f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			specialGroup.addActor(textActor);
		}

		com.badlogic.gdx.scenes.scene2d.ui.TextButton button;
		// The first argument only picks the label and side of the button; what the press does
		// comes from the listener added next.
		button = createStepButton(1, 6.5f);
		button.addListener(new GridSizeUpListener(this));
		specialGroup.addActor(button);

		button = createStepButton(-1, 6.5f);
		button.addListener(new GridSizeDownListener(this));
		specialGroup.addActor(button);

		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Colors", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 5.5f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			specialGroup.addActor(textActor);
		}

		button = createStepButton(1, 5.5f);
		button.addListener(new ColorsUpListener(this));
		specialGroup.addActor(button);
		
		button = createStepButton(-1, 5.5f);
		button.addListener(new ColorsDownListener(this));
		specialGroup.addActor(button);

		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Difficulty", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 4.5f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			specialGroup.addActor(textActor);
		}

		button = createStepButton(1, 4.5f);
		button.addListener(new DifficultyUpListener(this));
		specialGroup.addActor(button);
		
		button = createStepButton(-1, 4.5f);
		button.addListener(new DifficultyDownListener(this));
		specialGroup.addActor(button);

		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Min Cubes", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 3.5f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			specialGroup.addActor(textActor);
		}

		button = createStepButton(1, 3.5f);
		button.addListener(new MinCubesUpListener(this));
		specialGroup.addActor(button);
		
		button = createStepButton(-1, 3.5f);
		button.addListener(new MinCubesDownListener(this));
		specialGroup.addActor(button);

		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Max Cubes", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 2.5f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			specialGroup.addActor(textActor);
		}

		button = createStepButton(1, 2.5f);
		button.addListener(new MaxCubesUpListener(this));
		specialGroup.addActor(button);
		button = createStepButton(-1, 2.5f);
		button.addListener(new MaxCubesDownListener(this));
		specialGroup.addActor(button);
	}

	/**
	 * Three caption and value rows at 90%, 77.5% and 65% of the height. Captions are left-aligned
	 * at screenWidth/8 and scaled 0.6; values sit in right-aligned Containers at 6.65/8 of the
	 * width, scaled 1.5. The values stay blank until updateStatLabels runs.
	 */
	private void buildStatsPage() {

		statsGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("EXPERIENCE\nPOINTS:", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 9f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			statsGroup.addActor(textActor);
		}
		{
			experiencePointsLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("", labelStyle);
			experiencePointsLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container recordActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(experiencePointsLabel);
			recordActor.right();
			recordActor.setTransform(true);
			recordActor.setPosition(6.65f * (screenWidth / 8f), 9f * (screenHeight / 10f));
			recordActor.setScale(1.5f);
			statsGroup.addActor(recordActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("ONLINE\nRECORD:", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 7.75f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			statsGroup.addActor(textActor);
		}
		{
			onlineRecordLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("", labelStyle);
			onlineRecordLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container	recordActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(
					onlineRecordLabel);
			recordActor.right();
			recordActor.setTransform(true);
			recordActor.setPosition(6.65f * (screenWidth / 8f), 7.75f * (screenHeight / 10f));
			recordActor.setScale(1.5f);
			statsGroup.addActor(recordActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("ONLINE\nSCORE:", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 6.5f * (screenHeight / 10f));
			textActor.setScale(0.6f);
			statsGroup.addActor(textActor);
		}
		{
			onlineScoreLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("", labelStyle);
			onlineScoreLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container scoreActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(onlineScoreLabel);
			scoreActor.right();
			scoreActor.setTransform(true);
			scoreActor.setPosition(6.65f * (screenWidth / 8f), 6.5f * (screenHeight / 10f));
			scoreActor.setScale(1.5f);
			statsGroup.addActor(scoreActor);
		}

		// The superclass builds this button; it receives a y of 55% of the height, between the
		// stat rows and the leaderboard row.
		statsGroup.addActor(createInfoButton(0.55f * (screenHeight)));
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("LEADERBOARDS", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, (0.425f * (screenHeight)));
			textActor.setScale(0.6f);
			statsGroup.addActor(textActor);
		}

		// The leaderboard and achievement buttons use the inherited buttonSize, end at 7/8 of the
		// width and are centred vertically on their caption. At screenHeight 800 and width 480 the
		// leaderboard button ends at x=420 and is centred on y=340.
		float m = buttonSize;
		com.badlogic.gdx.scenes.scene2d.ui.Button leaderboardButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(buttonBackground,
				buttonDownBackground,
				buttonBackground));
		leaderboardButton.setHeight(m);
		leaderboardButton.setWidth(m);
		leaderboardButton.setPosition(screenWidth / 8f * 7f - leaderboardButton.getWidth(), 0.425f * (screenHeight) - leaderboardButton.getHeight() / 2f);
		leaderboardButton.addListener(new AllLeaderboardsListener(this));
		statsGroup.addActor(leaderboardButton);
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("ACHIEVEMENTS", labelStyle);
			textLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.left();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 8f, 0.3f * (screenHeight));
			textActor.setScale(0.6f);
			statsGroup.addActor(textActor);
		}

		com.badlogic.gdx.scenes.scene2d.ui.Button achieveButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(achieveButtonTexture,
				achieveButtonDownTexture,
				achieveButtonTexture));
		achieveButton.setHeight(m);
		achieveButton.setWidth(m);
		achieveButton.setPosition(screenWidth / 8f * 7f - achieveButton.getWidth(), 0.3f * (screenHeight) - achieveButton.getHeight() / 2f);
		achieveButton.addListener(new AchievementsListener(this));
		statsGroup.addActor(achieveButton);
	}

	/**
	 * Builds a new credits page on every call and hands it to addToRoot instead of keeping it in a
	 * field. addWebsiteCredit supplies the mask, title, website row and license line; this method
	 * adds two track rows, each with its own listener, and a back button.
	 */
	final void buildCloudSeedCredits() {

		com.badlogic.gdx.scenes.scene2d.Group creditsGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		addWebsiteCredit(creditsGroup , "Cluod Seed", "https://www.facebook.com/cloudseedband");

		float m = buttonSize;
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label cloudLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Buried In Time", labelStyle );
			cloudLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container cloudActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(cloudLabel);
			cloudActor.left();
			cloudActor.setTransform(true);
			cloudActor.setPosition(screenWidth / 6f, 5.1f * (screenHeight / 10f));
			cloudActor.setScale(0.55f);
			creditsGroup.addActor(cloudActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button cloudIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		cloudIcon.setHeight(m);
		cloudIcon.setWidth(m);
		// Track icons are centred at screenWidth - screenWidth/5.5 on the same y as their caption,
		// at 51% and 40% of the height. For width 480 that centre is x≈392.7.
		cloudIcon.setPosition((screenWidth - screenWidth / 5.5f) - cloudIcon.getWidth() / 2f, 5.1f * (screenHeight / 10f) - cloudIcon.getHeight() / 2f);
		cloudIcon.addListener(new Music1PlayListener(this));
		creditsGroup.addActor(cloudIcon);
		
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label stringLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("String", labelStyle );
			stringLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container stringActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(stringLabel);
			stringActor.left();
			stringActor.setTransform(true);
			stringActor.setPosition(screenWidth / 6f, 4f * (screenHeight / 10f));
			stringActor.setScale(0.55f);
			creditsGroup.addActor(stringActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button stringIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		stringIcon.setHeight(m);
		stringIcon.setWidth(m);
		stringIcon.setPosition((screenWidth - screenWidth / 5.5f) - stringIcon.getWidth() / 2f, 4f * (screenHeight / 10f) - stringIcon.getHeight() / 2f);
		stringIcon.addListener(new Music2PlayListener(this));
		creditsGroup.addActor(stringIcon);
		
		creditsGroup.addActor(createBackButton());
		addToRoot(creditsGroup);
	}
	
	/**
	 * Same layout as the other credits page, with a third track row. The rows step down by 11% of
	 * the height: 51%, 40% and 29%.
	 */
	final void buildZeropageCredits() {

		com.badlogic.gdx.scenes.scene2d.Group creditsGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		
		addWebsiteCredit(creditsGroup, "Zeropage", "http://www.zeropage-media.com");

		float m = buttonSize;
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label cityLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("City Flight", labelStyle );
			cityLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container cityActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(cityLabel);
			cityActor.left();
			cityActor.setTransform(true);
			cityActor.setPosition(screenWidth / 6f, 5.1f * (screenHeight / 10f));
			cityActor.setScale(0.55f);
			creditsGroup.addActor(cityActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button cityIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		cityIcon.setHeight(m);
		cityIcon.setWidth(m);
		cityIcon.setPosition((screenWidth - screenWidth / 5.5f) - cityIcon.getWidth() / 2f, 5.1f * (screenHeight / 10f) - cityIcon.getHeight() / 2f);
		cityIcon.addListener(new Music1AltPlayListener(this));
		creditsGroup.addActor(cityIcon);
		
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label threadingLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Hyper Threading", labelStyle );
			threadingLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	threadingActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(threadingLabel);
			threadingActor.left();
			threadingActor.setTransform(true);
			threadingActor.setPosition(screenWidth / 6f, 4f * (screenHeight / 10f));
			threadingActor.setScale(0.55f);
			creditsGroup.addActor(threadingActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button threadingIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		threadingIcon.setHeight(m);
		threadingIcon.setWidth(m);
		threadingIcon.setPosition((screenWidth - screenWidth / 5.5f) - threadingIcon.getWidth() / 2f, 4f * (screenHeight / 10f) - threadingIcon.getHeight() / 2f);
		threadingIcon.addListener(new Music2AltPlayListener(this));
		creditsGroup.addActor(threadingIcon);
		
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label sensorLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Void Sensor", labelStyle );
			sensorLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	sensorActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(sensorLabel);
			sensorActor.left();
			sensorActor.setTransform(true);
			sensorActor.setPosition(screenWidth / 6f, 2.9f * (screenHeight / 10f));
			sensorActor.setScale(0.55f);
			creditsGroup.addActor(sensorActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button	sensorIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		sensorIcon.setHeight(m);
		sensorIcon.setWidth(m);
		sensorIcon.setPosition((screenWidth - screenWidth / 5.5f) - sensorIcon.getWidth() / 2f, 2.9f * (screenHeight / 10f) - sensorIcon.getHeight() / 2f);
		sensorIcon.addListener(new Music3PlayListener(this));
		creditsGroup.addActor(sensorIcon);

		creditsGroup.addActor(createBackButton());
		addToRoot(creditsGroup);
	}

	/**
	 * Builds a full mask, a message centred at 65% of the height and one OK button. The group goes
	 * to addToRoot rather than into a page group, so clearGroups does not detach it.
	 */
	final void buildThankYouDialog() {

		com.badlogic.gdx.scenes.scene2d.Group	group = new com.badlogic.gdx.scenes.scene2d.Group();
		
		{
			group.addActor(createMask(1f));
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Thank you for\nvisiting About page\n\nYou earned  1\nexperience point!",
					labelStyle);
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			titleActor.center();
			titleActor.setTransform(true);
			titleActor.setPosition(screenWidth / 2f, 6.5f * (screenHeight / 10f));
			titleActor.setScale(0.6f);
			group.addActor(titleActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton okButton = createTextButton("OK", 0.75f * (screenHeight / 10f));
			okButton.addListener(new OkButtonListener(this));
			group.addActor(okButton);
		}

		addToRoot(group);
	}
	
	/**
	 * Builds a confirmation overlay: a block of text centred at 75%, a question at 45%, then YES
	 * and NO buttons at 30% and 15% of the height. Like the other dialogs, it is built new on each
	 * call.
	 */
	final void buildSignOutDialog() {

		com.badlogic.gdx.scenes.scene2d.Group	group = new com.badlogic.gdx.scenes.scene2d.Group();

		{
			group.addActor(createMask(1f));
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("If you Sign Out from\nGoogle Play Games\nyou'll not be able\nto use these features:\n\n - online play\n - achievements\n - leaderboards\n - online save data",
					labelStyle);
			com.badlogic.gdx.scenes.scene2d.ui.Container	titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			titleActor.center();
			titleActor.setTransform(true);
			titleActor.setPosition(screenWidth / 2f, 7.5f * (screenHeight / 10f));
			titleActor.setScale(0.6f);
			group.addActor(titleActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Sign Out now?", labelStyle);
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container	titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			titleActor.center();
			titleActor.setTransform(true);
			titleActor.setPosition(screenWidth / 2f, 4.5f * (screenHeight / 10f));
			titleActor.setScale(0.6f);
			group.addActor(titleActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton yesButton = createTextButton("YES", 3f * (screenHeight / 10f));
			yesButton.addListener(new SignOutYesListener(this));
			group.addActor(yesButton);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton noButton = createTextButton("NO", 1.5f * (screenHeight / 10f));
			noButton.addListener(new SignOutNoListener(this));
			group.addActor(noButton);
		}

		addToRoot(group);
	}
	
	/* All button Builders */
	private void buildBackButton() {

		// The button comes from the superclass's createBackLabel. One instance serves every
		// sub-page because each show method re-attaches backGroup.
		backGroup = new com.badlogic.gdx.scenes.scene2d.Group();
			com.badlogic.gdx.scenes.scene2d.ui.TextButton backButton = createBackLabel();
			backButton.addListener(new BackListener(this));
			backGroup.addActor(backButton);
	}

	private void buildMainButtons() {
		
		// The five text buttons are stacked from 75% down to 15% of the height in 15% steps, under
		// the social and options icons near the top.
		mainGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		{
			buildSocialButton(mainGroup);
		}
		{
			buildOptionsButton(mainGroup);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton playButton = createTextButton("PLAY", 7.5f * (screenHeight / 10f));
			playButton.addListener(new PlayListener(this));
			mainGroup.addActor(playButton);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton onlineButton = createTextButton("ONLINE", 6f * (screenHeight / 10f));
			onlineButton.addListener(new OnlineListener(this));
			mainGroup.addActor(onlineButton);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton statsButton = createTextButton("SCORES", 4.5f * (screenHeight / 10f));
			statsButton.addListener(new StatsListener(this));
			mainGroup.addActor(statsButton);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton aboutButton = createTextButton("ABOUT", 3f * (screenHeight / 10f));
			aboutButton.addListener(new AboutListener(this));
			mainGroup.addActor(aboutButton);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton exitButton = createTextButton("EXIT", 1.5f * (screenHeight / 10f));
			exitButton.addListener(new ExitListener(this));
			mainGroup.addActor(exitButton);
		}

	}

	/**
	 * d only selects the side. Any d below zero yields a "-" button; zero or above yields "+". f
	 * is a height in tenths of the screen. At screenHeight 800 and width 480 the button is 50
	 * square, "+" starts at x≈283.3 and "-" at x=360, leaving a gap of screenHeight/30 ≈ 26.7
	 * between them.
	 */
	private com.badlogic.gdx.scenes.scene2d.ui.TextButton createStepButton(int d, float f) {

		float s = screenHeight / 16f;
		float sp = (s / 15);
		String b = "+";
		float x = -s - ((screenHeight / 30f));
		if(d < 0) {
			b = "-";
			x = 0;
		}
		com.badlogic.gdx.scenes.scene2d.ui.TextButton stepButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(b,
				new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(squareButtonTexture, squareButtonDownTexture, squareButtonTexture, font));
		stepButton.pad(sp);
		stepButton.setHeight(s);
		stepButton.setWidth(s);
		// Subtracting s/2 centres the button vertically on f tenths of the height, for example y
		// from 495 to 545 for f = 6.5 at screenHeight 800.
		stepButton.setPosition(x + screenWidth * 3f / 4f, f * (screenHeight / 10f) - s / 2f);

		return stepButton;
	}

	/**
	 * The placement is stored on the scoreboard first, so the scoreboard already holds the chosen
	 * level and cell when the new ArcadeScreen is constructed.
	 */
	void launchLevel(int levelId, int cellId, boolean isTutorial, boolean isPractice) {
		
		game.getScoreboard().applyPlacement(levelId, cellId, isPractice);
		game.setScreen(new ArcadeScreen(game, isTutorial, isPractice));
	}

	/**
	 * id is the zero-based button index. Alpha actions without a duration take effect on the next
	 * stage act, not during this call. A disabled button is both untouchable and dimmed to 40%.
	 */
	private void setLevelEnabled(int id, boolean flag) {
		if(flag) {
			levelButtons[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
			levelButtons[id].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f));
		} else {
			levelButtons[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
			levelButtons[id].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.4f));
		}
	}

	/**
	 * The score button shares its width, height and x offset (height * 0.1616) with the share
	 * button in buildShareButton. The two sit symmetrically about the centre.
	 */
	private void buildScoreDisplay(com.badlogic.gdx.scenes.scene2d.Group group, int total) {

		// At screenHeight 800 and width 480, m≈57.1 and pos_x≈129.3, so the score icon is centred
		// at x≈369.3 and y=728, and its caption at y=680.
		float m = screenHeight / 14f;
		float pos_x = screenHeight * 0.1616f;

		scoreButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(String.valueOf(total), new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(levelIconButtonTexture, levelIconButtonDownTexture, levelIconButtonTexture, font));
		scoreButton.pad(labelPadding / 2f);
		float scale = screenHeight / 800f;
		// Larger totals get a smaller font so more digits fit. At screenHeight 800, 99 gives 0.7,
		// 100 gives 0.5 and 1000 gives 0.4. The scale is chosen once here; showLevels later
		// changes only the text.
		if(total < 100) {
			scoreButton.getLabel().setFontScale(0.7f * scale);
		} else if(total < 1000) {
			scoreButton.getLabel().setFontScale(0.5f * scale);
		} else {
			scoreButton.getLabel().setFontScale(0.4f * scale);
		}
		scoreButton.setHeight(m);
		scoreButton.setWidth(m);
		scoreButton.setPosition(screenWidth / 2f + pos_x - scoreButton.getWidth()/2f, screenHeight*0.91f - scoreButton.getHeight()/2f);
		scoreButton.addListener(new ExpIconListener(this));
		group.addActor(scoreButton);

		com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = null;
		// game.inGame is read only here at build time, so the caption keeps this style after
		// showLevels clears the flag.
		if(game.inGame) {
			textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("YOUR XP", highlightLabelStyle);
		} else {
			textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("YOUR XP", labelStyle);
		}
		textLabel.setAlignment(1);
		com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
		textActor.center();
		textActor.setTransform(true);
		textActor.setPosition(screenWidth / 2f + pos_x, screenHeight*0.85f);
		textActor.setScale(0.4f);
		xpLabel = textActor;
		group.addActor(textActor);
	}

	/**
	 * Adds the shared top part of a credits page to root: mask, a title at 90%, a website row at
	 * 80%, and the license caption and icon at 70% and 62% of the height.
	 */
	private void addWebsiteCredit(com.badlogic.gdx.scenes.scene2d.Group root, String label, String link) {

		root.addActor(createMask(1f));
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(label, labelStyle );
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container	titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			titleActor.center();
			titleActor.setTransform(true);
			titleActor.setPosition(screenWidth / 2f, 9f * (screenHeight / 10f));
			titleActor.setScale(1.2f);
			root.addActor(titleActor);
		}

		float m = buttonSize;
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label websiteLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Website", labelStyle );
			websiteLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	websiteActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(websiteLabel);
			websiteActor.left();
			websiteActor.setTransform(true);
			websiteActor.setPosition(screenWidth / 3.5f, 8f * (screenHeight / 10f));
			websiteActor.setScale(0.5f);
			root.addActor(websiteActor);
		}
		// The listener receives the label with all whitespace removed, for example "Two Words"
		// becomes "TwoWords", plus the link unchanged.
		String str = label.replaceAll("\\s+","");
		com.badlogic.gdx.scenes.scene2d.ui.Button websiteButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(wwwIcon,
				wwwIcon,
				wwwIcon));
		websiteButton.setHeight(m);
		websiteButton.setWidth(m);
		websiteButton.setPosition((screenWidth - screenWidth / 3f) - websiteButton.getWidth() / 2f, 8f * (screenHeight / 10f) - websiteButton.getHeight() / 2f);
		websiteButton.addListener(new WwwButtonListener(this, str, link));
		root.addActor(websiteButton);

		{
			com.badlogic.gdx.scenes.scene2d.ui.Label licenseLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Music licensed under", labelStyle );
			licenseLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container licenseActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(licenseLabel);
			licenseActor.center();
			licenseActor.setTransform(true);
			licenseActor.setPosition(screenWidth / 2f, 7f * (screenHeight / 10f));
			licenseActor.setScale(0.4f);
			root.addActor(licenseActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button licenseIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(ccLicenseIcon,
				ccLicenseIcon,
				ccLicenseIcon));
		// m is reused here for the license icon width, 40% of contentWidth. Dividing by 2.8387
		// fixes the width-to-height ratio, so with contentWidth 400 the icon is 160 wide and about
		// 56.4 high.
		m = contentWidth * 0.40f;
		licenseIcon.setHeight((m / 2.8387f));
		licenseIcon.setWidth(m);
		licenseIcon.setPosition((screenWidth / 2f) - licenseIcon.getWidth() / 2f, 6.2f * (screenHeight / 10f));
		licenseIcon.addListener(new LicenseButtonListener(this));
		root.addActor(licenseIcon);
	}

	/**
	 * Works like setLevelEnabled but for a cell, and also fades that cell's value-label container,
	 * found at the same zero-based id in cellLabels.
	 */
	private void setLevelCellEnabled(int id, boolean flag) {
		
		if(flag) {
			cellButtons[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
			cellButtons[id].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f));
			((com.badlogic.gdx.scenes.scene2d.ui.Container) cellLabels.get(id)).addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f));
		} else {
			cellButtons[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
			cellButtons[id].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.4f));
			((com.badlogic.gdx.scenes.scene2d.ui.Container) cellLabels.get(id)).addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.4f));
		}
	}

	/**
	 * Mirror of buildScoreDisplay, with the same m and pos_x but placed pos_x left of centre
	 * instead of right; at width 480 it is centred at x≈110.7. The caption style depends on
	 * game.inGame at build time.
	 */
	private void buildShareButton(com.badlogic.gdx.scenes.scene2d.Group group) {

		float m = screenHeight / 14f;
		float pos_x = screenHeight * 0.1616f;
		
		shareIconButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(shareIconButtonTexture,
				shareIconButtonDownTexture,
				shareIconButtonTexture));
		shareIconButton.setHeight(m);
		shareIconButton.setWidth(m);
		shareIconButton.setPosition(screenWidth / 2f - pos_x - shareIconButton.getWidth()/2f, screenHeight*0.91f - shareIconButton.getHeight()/2f);
		shareIconButton.addListener(new ShareIconListener(this));
		group.addActor(shareIconButton);

		com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = null;
		if(game.inGame) {
			textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("SHARE", highlightLabelStyle);
		} else {
			textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("SHARE", labelStyle);
		}
		
		textLabel.setAlignment(1);
		com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
		textActor.center();
		textActor.setTransform(true);
		textActor.setPosition(screenWidth / 2f - pos_x, screenHeight*0.85f);
		textActor.setScale(0.4f);
		shareLabel = textActor;
		group.addActor(textActor);
	}

	/**
	 * The icon is screenHeight/15 square and centred at screenWidth/4.3 and 93% of the height,
	 * with its caption at 88%. At width 480 the centre is x≈111.6; buildOptionsButton uses the
	 * mirrored x.
	 */
	private void buildSocialButton(com.badlogic.gdx.scenes.scene2d.Group group) {

		float m = screenHeight / 15f;
		com.badlogic.gdx.scenes.scene2d.ui.Button b = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(shareIcon, shareIcon, shareIcon));
		b.setHeight(m);
		b.setWidth(m);
		b.setPosition(screenWidth / 4.3f - b.getWidth() / 2f, screenHeight*0.93f - b.getHeight()/2f);
		b.addListener(new ShareButtonListener(this));
		group.addActor(b);
		
		com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("SOCIAL", labelStyle);
		textLabel.setAlignment(1);
		com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
		textActor.center();
		textActor.setTransform(true);
		textActor.setPosition(screenWidth / 4.3f, screenHeight*0.88f);
		textActor.setScale(0.4f);
		socialLabel = textActor;
		group.addActor(textActor);
	}

	
	/**
	 * id must be 0 to 3, and levelButtons[id] must already be placed. Both marks ignore touches,
	 * so taps reach the button underneath. The lock mark is added after the check mark, so it is
	 * drawn above it.
	 */
	private void createLevelMarks(int id) {
		levelCheckMarks[id] = new com.badlogic.gdx.scenes.scene2d.ui.Image(checkedTexture);
		levelCheckMarks[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		levelCheckMarks[id].setWidth((levelButtons[id].getWidth() / 3f));
		levelCheckMarks[id].setHeight((levelButtons[id].getHeight() / 3f));
		// The check mark is a third of the button and offset by 2/3.2 = 0.625 of its size. With a
		// 160 side it is about 53.3 square at +100 in x and y, reaching to about 153.3, inside the
		// top-right corner.
		levelCheckMarks[id].setPosition(levelButtons[id].getX() + (levelButtons[id].getWidth() * 2f) / 3.2f, levelButtons[id].getY() + (levelButtons[id].getHeight() * 2f) / 3.2f);
		levelsGroup.addActor(levelCheckMarks[id]);
		levelLockMarks[id] = new com.badlogic.gdx.scenes.scene2d.ui.Image(lockedTexture);
		levelLockMarks[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		// The lock mark covers the whole button, so alpha alone decides whether a level looks
		// locked.
		levelLockMarks[id].setWidth(levelButtons[id].getWidth());
		levelLockMarks[id].setHeight(levelButtons[id].getHeight());
		levelLockMarks[id].setPosition(levelButtons[id].getX(), levelButtons[id].getY());
		levelsGroup.addActor(levelLockMarks[id]);
	}
	
	/**
	 * Same size and caption layout as the social icon, but centred at screenWidth -
	 * screenWidth/4.3, about x≈368.4 at width 480.
	 */
	private void buildOptionsButton(com.badlogic.gdx.scenes.scene2d.Group group) {
		
		float m = screenHeight / 15f;
		com.badlogic.gdx.scenes.scene2d.ui.Button	optionsButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(optionsIcon,
				optionsIcon,
				optionsIcon));
		optionsButton.setHeight(m);
		optionsButton.setWidth(m);
		optionsButton.setPosition(screenWidth - screenWidth / 4.3f - optionsButton.getWidth() / 2f, screenHeight*0.93f - optionsButton.getHeight()/2f);
		optionsButton.addListener(new OptionsButtonListener(this));
		group.addActor(optionsButton);

		com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("SETTINGS", labelStyle);
		textLabel.setAlignment(1);
		com.badlogic.gdx.scenes.scene2d.ui.Container	textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
		textActor.center();
		textActor.setTransform(true);
		textActor.setPosition(screenWidth - screenWidth / 4.3f, screenHeight*0.88f);
		textActor.setScale(0.4f);
		settingsLabel = textActor;
		group.addActor(textActor);
	}

	/**
	 * Creates both the sign-in and sign-out buttons at the same spot centred at height y. Neither
	 * is attached here; showSignInButton attaches one of them.
	 */
	private void buildSignInButtons(float y) {
		
		// Both buttons are half the screen width wide with a width-to-height ratio of 2.608, which
		// is 240 by about 92.0 at width 480. They share exactly the same rectangle, which works
		// because showSignInButton keeps at most one of them attached.
		float m = screenWidth / 2f;
		float p = m / 2.608f;

		playGamesSignInButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(signInButton,
				signInButton,
				signInButton));
		playGamesSignInButton.setHeight(p);
		playGamesSignInButton.setWidth(m);
		playGamesSignInButton.setPosition(screenWidth / 2f - playGamesSignInButton.getWidth() / 2f, y - playGamesSignInButton.getHeight() / 2f);
		playGamesSignInButton.addListener(new SignInListener(this));
		
		playGamesSignOutButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(signOutButton,
				signOutButton,
				signOutButton));
		playGamesSignOutButton.setHeight(p);
		playGamesSignOutButton.setWidth(m);
		playGamesSignOutButton.setPosition(screenWidth / 2f - playGamesSignOutButton.getWidth()/2f, y - playGamesSignOutButton.getHeight()/2f);
		playGamesSignOutButton.addListener(new SignOutListener(this));
	}

	/**
	 * id must be 0 to 5, cellButtons[id] must already exist, and calls must come in ascending id
	 * order so the append to cellLabels lands at index id.
	 */
	private void createCellLabels(int id) {

		cellValueLabels[id] = new com.badlogic.gdx.scenes.scene2d.ui.Label("", doneLabelStyle);
		cellValueLabels[id].setAlignment(1);
		com.badlogic.gdx.scenes.scene2d.ui.Container cellLabelActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(cellValueLabels[id]);
		cellLabelActor.center();
		cellLabelActor.setTransform(true);
		// The container is the button's width and 30% of its height, scaled 0.5 about its
		// lower-left origin, so it covers half the button's width on screen.
		cellLabelActor.setWidth(cellButtons[id].getWidth());
		cellLabelActor.setHeight(cellButtons[id].getHeight() * 0.3f);
		cellLabelActor.setScale(0.5f);
		cellLabelActor.fill();
		cellLabelActor.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		// A quarter-width x offset centres the half-scale box. The y offset works out to 0.6H +
		// 0.025H = 62.5% of the button height, about 83.3 above the bottom when H≈133.3.
		cellLabelActor.setPosition(cellButtons[id].getX() + (1f - 0.5f) * cellButtons[id].getWidth() * 0.5f, cellButtons[id].getY() + cellButtons[id].getHeight() * 0.6f
				+ (1f - 0.5f) * cellButtons[id].getHeight() * 0.1f * 0.5f);
		cellLabels.add(cellLabelActor);
		levelDetailGroup.addActor((com.badlogic.gdx.scenes.scene2d.Actor) cellLabels.get(id));

		cellCheckMarks[id] = new com.badlogic.gdx.scenes.scene2d.ui.Image(checkedTexture);
		cellCheckMarks[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		cellCheckMarks[id].setWidth((cellButtons[id].getWidth() / 3f));
		cellCheckMarks[id].setHeight((cellButtons[id].getHeight() / 3f));
		// Unlike the level check mark, this one sits near the bottom right, 10% above the button's
		// base, leaving the upper part to the value label.
		cellCheckMarks[id].setPosition(cellButtons[id].getX() + (cellButtons[id].getWidth() * 2f) / 3.2f, cellButtons[id].getY() + cellButtons[id].getHeight() * 0.1f);
		levelDetailGroup.addActor(cellCheckMarks[id]);
		cellLockMarks[id] = new com.badlogic.gdx.scenes.scene2d.ui.Image(lockedTexture);
		cellLockMarks[id].setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		cellLockMarks[id].setWidth(cellButtons[id].getWidth());
		cellLockMarks[id].setHeight(cellButtons[id].getHeight());
		cellLockMarks[id].setPosition(cellButtons[id].getX(), cellButtons[id].getY());
		levelDetailGroup.addActor(cellLockMarks[id]);
	}

	/**
	 * Uses the zero-based x for the arrays and the one-based x + 1 for GameManager. Lock and check
	 * marks are set independently, so a level that is complete but locked would show both.
	 */
	private void updateLevelButtons() {

		for(int x = 0; x < levelButtons.length; x++) {

			if(game.isLevelUnlocked(x + 1)) {
				setLevelEnabled(x, true);
			} else {
				setLevelEnabled(x, false);
			}

			if(game.isLevelComplete(x + 1)) {
				levelCheckMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f));
			} else {
				levelCheckMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f));
			}

			if(!game.isLevelUnlocked(x + 1)) {
				levelLockMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f));
			} else {
				levelLockMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f));
			}
		}
	}

	/**
	 * Refreshes the six cells for selectedLevel, with one-based cell ids. Finished cells show
	 * their score in doneLabelStyle. The others show their target in labelStyle.
	 */
	private void updateCells() {

		// Reads selectedLevel, so showLevels sets it before calling this. setStyle runs on every
		// refresh because the same label can switch between finished and unfinished across calls.
		for(int x = 0; x < cellButtons.length; x++) {
			
			if(game.isCellUnlocked(selectedLevel, x + 1)) {
				setLevelCellEnabled(x, true);
			} else {
				setLevelCellEnabled(x, false);
			}
			
			if(game.isCubeDone(selectedLevel, x + 1)) {
				// Both branches write the same button text. The eight leading newlines push the
				// scoreboard label and token key into the lower half of the centred text, below
				// the value label.
				cellButtons[x].setText("\n\n\n\n\n\n\n\n"
						+ game.getScoreboard().buildLabel(selectedLevel, x + 1) + "\n\n\n\n"
						+ game.getScoreboard().buildTokenKey(selectedLevel, x + 1));
				cellCheckMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f));
				cellValueLabels[x].setStyle(doneLabelStyle);
				cellValueLabels[x].setText((new StringBuilder())
				.append(game.getCellScore(selectedLevel, x + 1)).toString());
			} else {
				cellButtons[x].setText("\n\n\n\n\n\n\n\n"
						+ game.getScoreboard().buildLabel(selectedLevel, x + 1) + "\n\n\n\n"
						+ game.getScoreboard().buildTokenKey(selectedLevel, x + 1));
				cellCheckMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f));
				cellValueLabels[x].setStyle(labelStyle);
				cellValueLabels[x].setText((new StringBuilder())
						.append(menuScreen.scoreboard.scoreFor(selectedLevel, x + 1)).toString());
			}
			if(!game.isCellUnlocked(selectedLevel, x + 1)) {
				cellLockMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f));
			} else {
				cellLockMarks[x].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f));
			}
		}
	}
	
	/**
	 * Group.remove() on a group that has no parent does nothing, so this works whichever single
	 * page is attached. Overlays from buildShareDialog are not among these groups and stay until
	 * their own action removes them.
	 */
	private void clearGroups() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: clear");
		mainGroup.remove();
		backGroup.remove();
		levelsGroup.remove();
		levelDetailGroup.remove();
		specialGroup.remove();
		statsGroup.remove();
		aboutGroup.remove();		
		settingsGroup.remove();		
		socialGroup.remove();		
	}

	/**
	 * Shows the root page. When game.nextPageRange() returns a string, analytics uses the
	 * custom-dimension call with that string; when it returns null, it uses the plain screen call.
	 */
	public void showGooglePlayInfo() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showMenu");
		String str = game.nextPageRange();
		if(str != null) {
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: trackScreenCustomDimension " + str);
			game.getServices().trackScreenDimension("Menu", 2, str);
		} else {
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: trackScreen");
			game.getServices().trackScreen("Menu");	
		}
			
		
		clearGroups();
		stage.addActor(mainGroup);

		// Clearing first means a fade still pending from an earlier visit cannot cut the new 2.5 s
		// display short. The captions then fade to invisible over 0.3 s.
		socialLabel.clearActions();
		socialLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(2.5f), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f, 0.3f)));
		settingsLabel.clearActions();
		settingsLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(2.5f), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f, 0.3f)));
		
		state = ScreenId.MENU;
	}

	/**
	 * Launches the given cell of selectedLevel as a normal run, neither tutorial nor practice.
	 */
	@Override
	protected void showSignInPrompt(int cellId) {
		
		launchLevel(selectedLevel, cellId, false, false);
	}
	
	/**
	 * Acts only on a change. From 0, either value acts. After show(true) sets 1, another
	 * show(true) is skipped, while show(false) swaps to the sign-out button and sets -1. The
	 * buttons are attached to settingsGroup even while it is off the stage, and appear when
	 * showOptions next attaches it.
	 */
	public void showSignInButton(boolean show) {
		
		if(show && signInState <= 0) {
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showSignin " + show);
			signInState = 1;
			playGamesSignOutButton.remove();
			settingsGroup.addActor(playGamesSignInButton);

		} else if(!show && signInState >= 0) {
			com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showSignin " + show);
			signInState = -1;
			playGamesSignInButton.remove();
			settingsGroup.addActor(playGamesSignOutButton);
		}
	}
	
	/**
	 * Shows the level picker. The lock and check marks are refreshed before levelsGroup is
	 * attached, so the picker shows current progress on its first frame.
	 */
	@Override
	public void buildWaitingGroup() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showPlay");
		game.getServices().trackScreen("Play");
		
		clearGroups();
		updateLevelButtons();
		stage.addActor(levelsGroup);
		stage.addActor(backGroup);
	}

	/**
	 * Maps the menu screen's mode to a one-based level: 5_1 to 1, 6_1 to 2, 5_2 to 3 and 6_2 to 4,
	 * matching the picker's button index plus one. Any other mode leaves selectedLevel as it was.
	 */
	public void showLevels() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showLevels");
		
		clearGroups();

		if(menuScreen.screenState.getMode() == ScreenId.MENU_ARCADE_5_1) {
			selectedLevel = 1;
			game.getServices().trackScreen("Level_5_1");
		} else if(menuScreen.screenState.getMode() == ScreenId.MENU_ARCADE_6_1) {
			selectedLevel = 2;
			game.getServices().trackScreen("Level_6_1");
		} else if(menuScreen.screenState.getMode() == ScreenId.MENU_ARCADE_5_2) {
			selectedLevel = 3;
			game.getServices().trackScreen("Level_5_2");
		} else if(menuScreen.screenState.getMode() == ScreenId.MENU_ARCADE_6_2) {
			selectedLevel = 4;
			game.getServices().trackScreen("Level_6_2");
		}

		// The title, cells and score are set before the group is attached, so stale values from
		// another level are never drawn.
		levelTitleLabel.setText(game.getScoreboard().getFullLabel(selectedLevel));
		
		updateCells();

		scoreButton.getLabel().setText(String.valueOf(game.getTotal()));

		// The captions stay 2.5 s, or 5 s when the share overlay is about to appear: returning
		// from a game, shareShowed not set, and a total of at least 10. A total of 9 keeps 2.5 s.
		float shareTime = 2.5f;
		if(game.inGame && !game.getPrefs().getBoolean("shareShowed") && game.getTotal() >= 10) {
			shareTime = 5f;
		}
		shareLabel.clearActions();
		shareLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(shareTime), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f, 0.3f)));
		xpLabel.clearActions();
		xpLabel.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(shareTime), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0f, 0.3f)));
		
		// The page and back button are attached before buildShareDialog, so the overlay, added
		// last, draws over them.
		stage.addActor(levelDetailGroup);
		stage.addActor(backGroup);
		
		// inGame is cleared only after the checks above have used it, so the share prompt and the
		// longer caption time happen once per return from a game.
		if(game.inGame) {
			if(!game.getPrefs().getBoolean("shareShowed") && game.getTotal()>= 10) {
				buildShareDialog();
			}
			game.inGame = false;
		}
	
	}
	
	/**
	 * Shows the custom-game page, specialGroup, with the back button, and reports it to analytics
	 * as the special level screen.
	 */
	public void showSyncError() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showSpecial");
		game.getServices().trackScreen("Level_Special");
		
		clearGroups();
		stage.addActor(specialGroup);
		stage.addActor(backGroup);
	}
	
	/**
	 * Refreshes the three stat labels before attaching the page, so the values drawn are read at
	 * the moment the page opens.
	 */
	public void showStats() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showStats");
		game.getServices().trackScreen("Scores");

		clearGroups();
		updateStatLabels();
		stage.addActor(statsGroup);
		stage.addActor(backGroup);
	}
	
	public void showAbout() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showAbout");
		game.getServices().trackScreen("About");

		clearGroups();
		stage.addActor(aboutGroup);
		stage.addActor(backGroup);
	}
	
	public void showOptions() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showOptions");
		game.getServices().trackScreen("Settings");

		clearGroups();
		stage.addActor(settingsGroup);
		stage.addActor(backGroup);
	}
	
	/**
	 * Sets the shareShowed preference the first time the social page opens. showLevels checks that
	 * flag, so afterwards it skips the share overlay and uses the 2.5 s caption time.
	 */
	public void showShare() {
		com.badlogic.gdx.Gdx.app.log(this.getClass().getSimpleName(), "####MainMenu: showShare");
		game.getServices().trackScreen("Social");
		
		// The check avoids writing the value again once it is already true.
		if(!game.getPrefs().getBoolean("shareShowed")) {
			game.getPrefs().putBoolean("shareShowed", true);
		}

		clearGroups();
		stage.addActor(socialGroup);
		stage.addActor(backGroup);
	}
	
	/**
	 * Updates levels, the cells of the current selectedLevel and the stats in place, whichever
	 * page is attached. Detached groups are updated too and show the new values when next
	 * attached.
	 */
	@Override
	public void refreshAll() {
		
		updateLevelButtons();
		updateCells();
		updateStatLabels();
	}
	
	/**
	 * Title, version and credit captions run from 90% down to 71.5% of the height. Below them are
	 * a website row at 65%, the engine logo button at 47%, and two music rows at 34% and 25.5%.
	 * The page is only attached by showAbout.
	 */
	public void buildAboutPage() {

		aboutGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("STAR CUBES WARP", labelStyle);
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container	titleActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			titleActor.center();
			titleActor.setTransform(true);
			titleActor.setPosition(screenWidth / 2f, 9f * (screenHeight / 10f));
			titleActor.setScale(0.8f);
			aboutGroup.addActor(titleActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label versionLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Version: 1.0.22", labelStyle);
			versionLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container versionActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(versionLabel);
			versionActor.center();
			versionActor.setTransform(true);
			versionActor.setPosition(screenWidth / 2f, 8.4f * (screenHeight / 10f));
			versionActor.setScale(0.4f);
			aboutGroup.addActor(versionActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label madeLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Game made by:", labelStyle );
			madeLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container	madeActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(madeLabel);
			madeActor.center();
			madeActor.setTransform(true);
			madeActor.setPosition(screenWidth / 2f, 7.6f * (screenHeight / 10f));
			madeActor.setScale(0.4f);
			aboutGroup.addActor(madeActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label nameLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Example Studio \u00A9 2016", labelStyle);
			nameLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container nameActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(nameLabel);
			nameActor.center();
			nameActor.setTransform(true);
			nameActor.setPosition(screenWidth / 2f, 7.15f * (screenHeight / 10f));
			nameActor.setScale(0.55f);
			aboutGroup.addActor(nameActor);
		}

		// debug log level only
		if(com.badlogic.gdx.Gdx.app.getLogLevel() == 3) {
			// Same debug-level check as the custom-game page. The first button sits at
			// screenWidth/9 from the left, and the second is mirrored the same distance from the
			// right edge.
			com.badlogic.gdx.scenes.scene2d.ui.TextButton 	debugButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton("S", new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(squareButtonTexture, squareButtonDownTexture, squareButtonTexture, font));
			debugButton.pad(((screenHeight/11f)/15f));
			debugButton.setHeight((screenHeight/16f));
			debugButton.setWidth((screenHeight/16f));
			debugButton.setPosition(screenWidth / 9f, 4.7f * (screenHeight / 10f));
			debugButton.addListener(new ArcadeSpecialListener(this));
			aboutGroup.addActor(debugButton);

			String label = "F";
			// The letter shows GameManager.trackFrameTime as it is when the page is built: "F"
			// when true, "f" when false. The button itself is passed to its listener.
			if(!GameManager.trackFrameTime) {
				label = "f";
			}
			debugButton = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(label, new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(squareButtonTexture, squareButtonDownTexture, squareButtonTexture, font));
			debugButton.pad(((screenHeight/11f)/15f));
			debugButton.setHeight((screenHeight/16f));
			debugButton.setWidth((screenHeight/16f));
			debugButton.setPosition((screenWidth - debugButton.getWidth()) - screenWidth / 9f, 4.7f * (screenHeight / 10f));
			debugButton.addListener(new FpsListener(this, debugButton));
			aboutGroup.addActor(debugButton);
		}
		{

			com.badlogic.gdx.scenes.scene2d.ui.Label poweredLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Powered by:", labelStyle );
			poweredLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container	poweredActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(poweredLabel);
			poweredActor.center();
			poweredActor.setTransform(true);
			poweredActor.setPosition(screenWidth / 2f, 5.5f * (screenHeight / 10f));
			poweredActor.setScale(0.4f);
			aboutGroup.addActor(poweredActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Button poweredButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(
					new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(libgdxIcon, libgdxIcon, libgdxIcon));
			// The logo is 60% of contentWidth wide with a fixed width-to-height ratio of 3.5714,
			// for example 240 by about 67.2 when contentWidth is 400.
			float m = contentWidth * 0.60f;
			poweredButton.setHeight((m / 3.5714f));
			poweredButton.setWidth(m);
			poweredButton.setPosition(screenWidth / 2f - poweredButton.getWidth() / 2f, 4.7f * (screenHeight / 10f));
			poweredButton.addListener(new LibgdxListener(this));
			aboutGroup.addActor(poweredButton);
		}
		// This m is a new method-scope variable declared after the block-local one went out of
		// scope; from here on it is the inherited buttonSize.
		float m = buttonSize;
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label websiteLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Website", labelStyle );
			websiteLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	websiteActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(websiteLabel);
			websiteActor.left();
			websiteActor.setTransform(true);
			websiteActor.setPosition(screenWidth / 3.25f, 6.5f * (screenHeight / 10f));
			websiteActor.setScale(0.4f);
			aboutGroup.addActor(websiteActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button websiteButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(wwwIcon, wwwIcon, wwwIcon));
		websiteButton.setHeight(m);
		websiteButton.setWidth(m);
		websiteButton.setPosition((screenWidth - screenWidth / 2.75f) - websiteButton.getWidth() / 2f, 6.5f * (screenHeight / 10f) - websiteButton.getHeight() / 2f);
		websiteButton.addListener(new WwwListener(this));
		aboutGroup.addActor(websiteButton);

		{
			com.badlogic.gdx.scenes.scene2d.ui.Label cloudLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Music by:", labelStyle);
			cloudLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container	cloudActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(cloudLabel);
			cloudActor.center();
			cloudActor.setTransform(true);
			cloudActor.setPosition(screenWidth / 2f, 4.1f * (screenHeight / 10f));
			cloudActor.setScale(0.4f);
			aboutGroup.addActor(cloudActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label cloudLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Cluod Seed", labelStyle );
			cloudLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	cloudActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(cloudLabel);
			cloudActor.left();
			cloudActor.setTransform(true);
			cloudActor.setPosition(screenWidth / 5f, 3.4f * (screenHeight / 10f));
			cloudActor.setScale(0.55f);
			aboutGroup.addActor(cloudActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button cloudIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(privacyIcon,
				privacyIcon,
				privacyIcon));
		cloudIcon.setHeight(m);
		cloudIcon.setWidth(m);
		// Music rows put the caption at a fifth of the width and centre the icon at screenWidth -
		// screenWidth/4.25, about x≈367.1 at width 480.
		cloudIcon.setPosition((screenWidth - screenWidth / 4.25f) - cloudIcon.getWidth() / 2f, 3.4f * (screenHeight / 10f) - cloudIcon.getHeight() / 2f);
		cloudIcon.addListener(new Music1ButtonListener(this));
		aboutGroup.addActor(cloudIcon);
		
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label zeropageLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("Zeropage", labelStyle);
			zeropageLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	zeropageActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(zeropageLabel);
			zeropageActor.left();
			zeropageActor.setTransform(true);
			zeropageActor.setPosition(screenWidth / 5f, (2.55f * (screenHeight / 10f)));
			zeropageActor.setScale(0.55f);
			aboutGroup.addActor(zeropageActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button zeropageIcon = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(privacyIcon,
				privacyIcon,
				privacyIcon));
		zeropageIcon.setHeight(m);
		zeropageIcon.setWidth(m);
		zeropageIcon.setPosition((screenWidth - screenWidth / 4.25f) - zeropageIcon.getWidth() / 2f, (2.55f * (screenHeight / 10f) - zeropageIcon.getHeight() / 2f));
		zeropageIcon.addListener(new Music2ButtonListener(this));
		aboutGroup.addActor(zeropageIcon);
		
	}

	/**
	 * Builds rows from 60% down to 30% of the height in 10% steps. The audio and music toggles
	 * come from the superclass at 71.5% of the width. The tutorial and privacy icon buttons are
	 * centred at screenWidth - screenWidth/3.5.
	 */
	public void buildOptionsPage() {
		
		settingsGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("SETTINGS", labelStyle);
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.center();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 2f, 0.9f * (screenHeight));
			textActor.setScale(1.5f);
			settingsGroup.addActor(textActor);
		}
		// Creates the sign-in and sign-out buttons at 72.5% of the height. showSignInButton later
		// attaches one of them to this group.
		buildSignInButtons(0.725f * (screenHeight));
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label audioLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("AUDIO", labelStyle );
			audioLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container audioActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(audioLabel);
			audioActor.left();
			audioActor.setTransform(true);
			audioActor.setPosition(screenWidth / 4f, 0.6f * (screenHeight));
			audioActor.setScale(0.6f);
			settingsGroup.addActor(audioActor);
		}
		// The toggle is placed at the same height as its AUDIO caption, so the two read as one
		// row.
		addAudioToggle(settingsGroup, 0.715f * (screenWidth), 0.6f * (screenHeight));
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label	musicLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("MUSIC", labelStyle);
			musicLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	musicActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(musicLabel);
			musicActor.left();
			musicActor.setTransform(true);
			musicActor.setPosition(screenWidth / 4f, 0.5f * (screenHeight));
			musicActor.setScale(0.6f);
			settingsGroup.addActor(musicActor);
		}
		addMusicToggle(settingsGroup, 0.715f * (screenWidth), 0.5f * (screenHeight), 0);
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label tutorialLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("TUTORIAL", labelStyle);
			tutorialLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container tutorialActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(tutorialLabel);
			tutorialActor.left();
			tutorialActor.setTransform(true);
			tutorialActor.setPosition(screenWidth / 4f, 0.4f * (screenHeight));
			tutorialActor.setScale(0.6f);
			settingsGroup.addActor(tutorialActor);
		}
		// Both icon buttons use the inherited buttonSize and are centred on their caption's y, at
		// 40% and 30% of the height.
		float m = buttonSize;
		com.badlogic.gdx.scenes.scene2d.ui.Button	tutorialButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		tutorialButton.setHeight(m);
		tutorialButton.setWidth(m);
		tutorialButton.setPosition((screenWidth - screenWidth / 3.5f) - tutorialButton.getWidth() / 2f, 0.4f * (screenHeight) - tutorialButton.getHeight() / 2f);
		tutorialButton.addListener(new TutorialButtonListener(this));
		settingsGroup.addActor(tutorialButton);
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label privacyLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("PRIVACY", labelStyle);
			privacyLabel.setAlignment(8);
			com.badlogic.gdx.scenes.scene2d.ui.Container	privacyActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(privacyLabel);
			privacyActor.left();
			privacyActor.setTransform(true);
			privacyActor.setPosition(screenWidth / 4f, 0.3f * (screenHeight));
			privacyActor.setScale(0.6f);
			settingsGroup.addActor(privacyActor);
		}
		com.badlogic.gdx.scenes.scene2d.ui.Button privacyButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle(privacyIcon,
				privacyIcon,
				privacyIcon));
		privacyButton.setHeight(m);
		privacyButton.setWidth(m);
		privacyButton.setPosition((screenWidth - screenWidth / 3.5f) - privacyButton.getWidth() / 2f, 0.3f * (screenHeight) - privacyButton.getHeight() / 2f);
		privacyButton.addListener(new PrivacyButtonListener(this));
		settingsGroup.addActor(privacyButton);
	}

	/**
	 * Builds a title at 90% plus INVITE, SHARE and RATE text buttons at 60%, 45% and 30% of the
	 * height. showShare attaches this page.
	 */
	public void buildSocialPage() {

		socialGroup = new com.badlogic.gdx.scenes.scene2d.Group();
		{
			com.badlogic.gdx.scenes.scene2d.ui.Label textLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("SOCIAL", labelStyle);
			textLabel.setAlignment(1);
			com.badlogic.gdx.scenes.scene2d.ui.Container textActor = new com.badlogic.gdx.scenes.scene2d.ui.Container(textLabel);
			textActor.center();
			textActor.setTransform(true);
			textActor.setPosition(screenWidth / 2f, 9f * (screenHeight / 10f));
			textActor.setScale(1.5f);
			socialGroup.addActor(textActor);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton inviteButton = createTextButton("INVITE", 6f * (screenHeight / 10f));
			inviteButton.addListener(new InviteButtonListener(this));
			socialGroup.addActor(inviteButton);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton shareButton = createTextButton("SHARE", 4.5f * (screenHeight / 10f));
			shareButton.addListener(new ShareActionButtonListener(this));
			socialGroup.addActor(shareButton);
		}
		{
			com.badlogic.gdx.scenes.scene2d.ui.TextButton rateButton = createTextButton("RATE", 3f * (screenHeight / 10f));
			rateButton.addListener(new RateButtonListener(this));
			socialGroup.addActor(rateButton);
		}
	}
}
