package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.utils.a_2;
import com.draretro.starcubeswarp.ArcadeScreen;
import com.draretro.starcubeswarp.GameManager;
import com.draretro.starcubeswarp.MainMenuScreen;
import com.draretro.starcubeswarp.util.ScreenId;

public class MainMenu extends GooglePlayMenu {

	private com.badlogic.gdx.e.a.e	backGroup;
	private com.badlogic.gdx.e.a.e	levelsGroup;
	private com.badlogic.gdx.e.a.e	levelDetailGroup;

	private com.badlogic.gdx.e.a.e		statsGroup;
	private com.badlogic.gdx.e.a.b.a	signInButton2;
	private com.badlogic.gdx.e.a.b.a	signOutButton2;
		
	private com.badlogic.gdx.e.a.b.h		experiencePointsLabel;
	private com.badlogic.gdx.e.a.b.h		onlineRecordLabel;
	private com.badlogic.gdx.e.a.b.h		onlineScoreLabel;

	private com.badlogic.gdx.e.a.e		aboutGroup;	
	private com.badlogic.gdx.e.a.e		settingsGroup;
	private com.badlogic.gdx.e.a.e		socialGroup;
	
	private com.badlogic.gdx.e.a.b.h		levelTitleLabel;
	private com.badlogic.gdx.e.a.b.y		statsButton;
	private com.badlogic.gdx.e.a.b.y		scoreButton;
	private com.badlogic.gdx.e.a.b.f		shareLabel;
	private com.badlogic.gdx.e.a.b.f		settingsLabel;
	private com.badlogic.gdx.e.a.b.f		socialLabel;
	private com.badlogic.gdx.e.a.b.f		xpLabel;

	private com.badlogic.gdx.e.a.b.i	labelStyle2;
	private com.badlogic.gdx.e.a.b.i	highlightLabelStyle;
	private com.badlogic.gdx.e.a.b.a	highlightButton;
	private com.badlogic.gdx.e.a.b.h[]	cellValueLabels;
	private com.badlogic.gdx.e.a.e	specialGroup;
	private com.badlogic.gdx.e.a.b.y[]	levelButtons;
	private com.badlogic.gdx.e.a.b.y[]	cellButtons;
	private com.badlogic.gdx.e.a.b.g[]	levelCheckMarks;
	private com.badlogic.gdx.e.a.b.g[]	cellCheckMarks;
	private com.badlogic.gdx.e.a.b.g[]	levelLockMarks;
	private com.badlogic.gdx.e.a.b.g[]	cellLockMarks;

	private a_2				cellLabels;

	private com.badlogic.gdx.e.a.e	mainGroup;

	private com.badlogic.gdx.e.a.c.j		achieveButtonTexture;
	private com.badlogic.gdx.e.a.c.j		achieveButtonDownTexture;
	private com.badlogic.gdx.e.a.c.j		levelButtonTexture;
	private com.badlogic.gdx.e.a.c.j		levelButtonDownTexture;
	private com.badlogic.gdx.e.a.c.j		squareButtonTexture;
	private com.badlogic.gdx.e.a.c.j		squareButtonDownTexture;
	private com.badlogic.gdx.e.a.c.j		checkedTexture;
	private com.badlogic.gdx.e.a.c.j		lockedTexture;
	private com.badlogic.gdx.e.a.c.j		optionsIcon;
	private com.badlogic.gdx.e.a.c.j		shareIcon;
	private com.badlogic.gdx.e.a.c.j		tutorialIcon;
	private com.badlogic.gdx.e.a.c.j		privacyIcon;
	private com.badlogic.gdx.e.a.c.j		libgdxIcon;
	private com.badlogic.gdx.e.a.c.j		ccLicenseIcon;
	private com.badlogic.gdx.e.a.c.j		wwwIcon;
	private com.badlogic.gdx.e.a.c.j		levelIconButtonTexture;
	private com.badlogic.gdx.e.a.c.j		levelIconButtonDownTexture;
	private com.badlogic.gdx.e.a.c.j		shareIconButtonTexture;
	private com.badlogic.gdx.e.a.c.j		shareIconButtonDownTexture;

	private com.badlogic.gdx.graphics.g2d.b	font2;
	
	private int	selectedLevel;

	private int signInState = 0; //-1 = sign-out button shown, 0 = none shown yet, 1 = sign-in button shown
	
	final MainMenuScreen game3;
	
	public ScreenId state;
	

	/**
	 * Builds every page once, up front. The show methods only swap which groups are attached, so
	 * widgets keep their state between visits.
	 */
	public MainMenu(MainMenuScreen game3, GameManager game, com.badlogic.gdx.graphics.g2d.x atlas, a_2 fonts, int screenWidth, int screenHeight, com.badlogic.gdx.graphics.g2d.w skin) {
		super(game, atlas, fonts, screenWidth, screenHeight, skin);
		
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "#MainMenu init");
		this.game3 = game3;
		
		/* Gfx resources */
		achieveButtonTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttonAchieve"));
		achieveButtonDownTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttondownAchieve"));
		levelButtonTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttonLevel"));
		levelButtonDownTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttondownLevel"));
		squareButtonTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttonSquare"));
		squareButtonDownTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttondownSquare"));
		checkedTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("checked1"));
		lockedTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("locked"));
		optionsIcon = new com.badlogic.gdx.e.a.c.j(atlas.a("optionsIcon"));
		shareIcon = new com.badlogic.gdx.e.a.c.j(atlas.a("shareIcon"));
		tutorialIcon = new com.badlogic.gdx.e.a.c.j(atlas.a("tutorial-icon"));
		privacyIcon = new com.badlogic.gdx.e.a.c.j(atlas.a("privacy"));
		libgdxIcon = new com.badlogic.gdx.e.a.c.j(atlas.a("libGDX"));
		ccLicenseIcon = new com.badlogic.gdx.e.a.c.j(atlas.a("cc-by-license"));
		wwwIcon = new com.badlogic.gdx.e.a.c.j(atlas.a("www-icon"));
		levelIconButtonTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttonIconLevel"));
		levelIconButtonDownTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttondownIconLevel"));
		shareIconButtonTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttonShareIconLevel"));
		shareIconButtonDownTexture = new com.badlogic.gdx.e.a.c.j(atlas.a("buttondownShareIconLevel"));
		
		// The font at index 1 is scaled to the screen height against an 800-pixel reference: 0.8
		// at 800 px and 1.6 at 1600 px.
		font2 = (com.badlogic.gdx.graphics.g2d.b) fonts.a(1);
		font2.i().a(0.8f * (screenHeight / 800f));
		
		/* Variables */
		selectedLevel = 1;
		labelStyle2 = new com.badlogic.gdx.e.a.b.i(font, new b_2(b_2.n));
		highlightLabelStyle = new com.badlogic.gdx.e.a.b.i(font, new b_2(b_2.E));

		// The main and back groups come first. They only use inherited textures and the style
		// fields set just above.
		buildMainButtons();
		buildBackButton();

		// These arrays must be allocated before the build calls below fill them. There are 4 level
		// buttons and 6 cells per level, and the loops in updateLevelButtons and updateCells use
		// these lengths.
		levelButtons = new com.badlogic.gdx.e.a.b.y[4];
		cellButtons = new com.badlogic.gdx.e.a.b.y[6];
		levelCheckMarks = new com.badlogic.gdx.e.a.b.g[4];
		cellCheckMarks = new com.badlogic.gdx.e.a.b.g[6];
		levelLockMarks = new com.badlogic.gdx.e.a.b.g[4];
		cellLockMarks = new com.badlogic.gdx.e.a.b.g[6];
		cellLabels = new a_2();
		cellValueLabels = new com.badlogic.gdx.e.a.b.h[6];

		// Order matters here. buildOptionsPage creates signInButton2 and signOutButton2 for
		// setSignedIn. buildLevelDetail creates scoreButton, shareLabel and xpLabel for
		// showLevels. clearGroups needs every group built first.
		buildLevelButtons();
		buildOptionsPage();
		buildSocialPage();
		buildLevelDetail();
		buildStatsMenu();
		buildGridSettings();
		
		buildAboutPage();
		
		/* Entry state */
		signInState = 0;
		state = ScreenId.MENU;
		
	}

	/**
	 * Refreshes the three stats values each time the page is shown, because the labels are created
	 * empty.
	 */
	private void updateStatLabels() {
		experiencePointsLabel.a(String.valueOf(game.getTotal()));
		onlineRecordLabel.a(String.valueOf(game.getTime()));
		onlineScoreLabel.a(String.valueOf(game.getScore()));
	}
	
	/* Level Builder */
	private void buildLevelButtons() {
		
		levelsGroup = new com.badlogic.gdx.e.a.e();
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("LEVELS", labelStyle);
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f titleActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, 9f * (screenHeight / 10f));
			titleActor.h(1.5f);
			levelsGroup.b(titleActor);
		}

		// Button side is a fifth of the height and the gap is side / 6.5. At 800 px that gives 160
		// px buttons about 24.6 px apart on each side of the centre line.
		float w = screenHeight / 5f;
		float m = w / 6.5f;

		{
			levelButtons[0] = new com.badlogic.gdx.e.a.b.y("5x5\n\u012d\u012e\u012f",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[0].e(w);
			levelButtons[0].d(w);
			// Left column: the button's right edge sits m to the left of the horizontal centre.
			levelButtons[0].a(screenWidth / 2f - levelButtons[0].k() - m, 5.6f * (screenHeight / 10f));
			levelButtons[0].a(new Arcade5Level1Listener(this));

			levelsGroup.b(levelButtons[0]);
		}
		{
			levelButtons[1] = new com.badlogic.gdx.e.a.b.y("6x6\n\u012d\u012e\u012f\u0130",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[1].e(w);
			levelButtons[1].d(w);
			// Right column: the left edge sits m to the right of the centre, mirroring the left
			// column.
			levelButtons[1].a(screenWidth / 2f + m, 5.6f * (screenHeight / 10f));
			levelButtons[1].a(new Arcade6Level1Listener(this));

			levelsGroup.b(levelButtons[1]);
		}
		{
			levelButtons[2] = new com.badlogic.gdx.e.a.b.y("5x5\n\u012d\u012e\u012f\u0130",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[2].e(w);
			levelButtons[2].d(w);
			levelButtons[2].a(screenWidth / 2f - levelButtons[2].k() - m, 2.7f * (screenHeight / 10f));
			levelButtons[2].a(new Level1ButtonListener(this));
			levelsGroup.b(levelButtons[2]);
		}
		{
			levelButtons[3] = new com.badlogic.gdx.e.a.b.y("6x6\n\u012d\u012e\u012f\u0130\u0131",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font));
			levelButtons[3].e(w);
			levelButtons[3].d(w);
			levelButtons[3].a(screenWidth / 2f + m, 2.7f * (screenHeight / 10f));
			levelButtons[3].a(new Level2ButtonListener(this));
			levelsGroup.b(levelButtons[3]);
		}

		// Marks are created only after every button has its size and position, because each mark
		// copies its button's geometry.
		createLevelMarks(0);
		createLevelMarks(1);
		createLevelMarks(2);
		createLevelMarks(3);
	}

	/**
	 * Builds the cell-selection page for the selected level: two header icons, then a 2x3 grid of
	 * cell buttons, each with a value label, a check mark and a lock overlay.
	 */
	private void buildLevelDetail() {

		levelDetailGroup = new com.badlogic.gdx.e.a.e();
		{
			levelTitleLabel = new com.badlogic.gdx.e.a.b.h("", labelStyle);
			levelTitleLabel.c(1);
			com.badlogic.gdx.e.a.b.f titleActor = new com.badlogic.gdx.e.a.b.f(levelTitleLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, 9f * (screenHeight / 10f));
			levelDetailGroup.b(titleActor);
		}

		buildSettingsButton(levelDetailGroup);
		// The score text is fixed here from the total at build time. showLevels rewrites it on
		// every visit.
		buildScoreDisplay(levelDetailGroup, game.getTotal());

		// Cells are smaller than level buttons. At 800 px they are about 133 px wide with a gap of
		// about 22 px.
		float w = screenHeight / 6f;
		float m = w / 6f;
		{
			cellButtons[0] = new com.badlogic.gdx.e.a.b.y("",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font2));
			cellButtons[0].e(w);
			cellButtons[0].d(w);
			cellButtons[0].a(screenWidth / 2f - cellButtons[0].k() - m, 6.3f * (screenHeight / 10f));
			cellButtons[0].a(new Level1Listener(this));
			levelDetailGroup.b(cellButtons[0]);
		}
		{
			cellButtons[1] = new com.badlogic.gdx.e.a.b.y("",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font2));
			cellButtons[1].e(w);
			cellButtons[1].d(w);
			cellButtons[1].a(screenWidth / 2f + m, 6.3f * (screenHeight / 10f));
			cellButtons[1].a(new Level2Listener(this));
			levelDetailGroup.b(cellButtons[1]);
		}
		{
			cellButtons[2] = new com.badlogic.gdx.e.a.b.y("",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font2));
			cellButtons[2].e(w);
			cellButtons[2].d(w);
			cellButtons[2].a(screenWidth / 2f - cellButtons[2].k() - m, 4.3f * (screenHeight / 10f));
			cellButtons[2].a(new Level3Listener(this));
			levelDetailGroup.b(cellButtons[2]);
		}
		{
			cellButtons[3] = new com.badlogic.gdx.e.a.b.y("",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font2));
			cellButtons[3].e(w);
			cellButtons[3].d(w);
			cellButtons[3].a(screenWidth / 2f + m, 4.3f * (screenHeight / 10f));
			cellButtons[3].a(new Level4Listener(this));
			levelDetailGroup.b(cellButtons[3]);
		}
		{
			cellButtons[4] = new com.badlogic.gdx.e.a.b.y("",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font2));
			cellButtons[4].e(w);
			cellButtons[4].d(w);
			cellButtons[4].a(screenWidth / 2f - cellButtons[4].k() - m, 2.3f * (screenHeight / 10f));
			cellButtons[4].a(new Level5Listener(this));
			levelDetailGroup.b(cellButtons[4]);
		}
		{
			cellButtons[5] = new com.badlogic.gdx.e.a.b.y("",
					new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font2));
			cellButtons[5].e(w);
			cellButtons[5].d(w);
			cellButtons[5].a(screenWidth / 2f + m, 2.3f * (screenHeight / 10f));
			cellButtons[5].a(new Level2Listener2(this));
			levelDetailGroup.b(cellButtons[5]);
		}

		// Must run in order 0 to 5. createCellLabels appends to cellLabels and then reads back
		// index id, so the list position has to equal the cell id.
		createCellLabels(0);
		createCellLabels(1);
		createCellLabels(2);
		createCellLabels(3);
		createCellLabels(4);
		createCellLabels(5);

	}
	
	/**
	 * Attached straight to the stage rather than to a page group, so clearGroups does not remove
	 * it. The action chain on the group is the only thing that ends it.
	 */
	private void buildShareDialog() {

		com.badlogic.gdx.e.a.e	group = new com.badlogic.gdx.e.a.e();

		{
			group.b(createDefaultMask());
		}
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Please\nshare\nif you\nlike\nthis game", labelStyle);
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f titleActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, screenHeight * 0.5f);
			titleActor.h(1.1f);
			group.b(titleActor);
		}

		group.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1f), com.badlogic.gdx.e.a.a.a.d(2.5f),
				com.badlogic.gdx.e.a.a.a.b(0f, 0.3f), com.badlogic.gdx.e.a.a.a.a()));

		stage.b(group);
	}

	/* All the updates */
	final void updateStatsText() {
		statsButton.a((new StringBuilder())
				.append(game3.camera.getDimensionLabel()).append("\n\n\n\n\n\n")
				.append(game3.camera.getGlyphRun()).append("\n\n\n\n")
				.append(game3.camera.getDifficultyPips()).append("\n\n\n")
				.append(game3.camera.getProgressText()).toString());
	}
	
	/**
	 * Builds the custom-game page: a start button showing the current settings, then five rows,
	 * each with a +/- stepper pair.
	 */
	private void buildStatsMenu() {

		specialGroup = new com.badlogic.gdx.e.a.e();
		float si = screenHeight / 4.5f;

		statsButton = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelButtonTexture, levelButtonDownTexture, levelButtonTexture, font2));
		statsButton.e(si);
		statsButton.d(si);
		statsButton.a(screenWidth / 2f - statsButton.k() / 2f, 7.3f * (screenHeight / 10f));
		statsButton.a(new SpecialListener(this));
		specialGroup.b(statsButton);
		
		// Fills the start button text right away so it does not start empty.
		updateStatsText();

		// debug log level only
		if(com.badlogic.gdx.g.a.c() == 3) {
			com.badlogic.gdx.e.a.b.y 	debugButton = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(altButtonTexture, altButtonDownTexture, altButtonTexture, font));
			debugButton.i(((screenHeight/11f)/15f));
			debugButton.e((screenHeight/11f));
			debugButton.d((screenHeight/11f));
			debugButton.a(screenWidth / 8f, 7.3f * (screenHeight / 10f));
			debugButton.a(new DebugListener(this, debugButton));

			// Player mode 1 to 5 shows 1P, above 5 shows 2P, and 0 shows 0P. A negative mode
			// leaves the label empty.
			if(game3.camera.getDifficulty() >= 1&& game3.camera.getDifficulty() <= 5) {
				debugButton.a("1P");
			} else if(game3.camera.getDifficulty() > 5) {
				debugButton.a("2P");
			} else if(game3.camera.getDifficulty() == 0) {
				debugButton.a("0P");
			}
			
			specialGroup.b(debugButton);
		}

		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Grid Size", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 6.5f * (screenHeight / 10f));
			textActor.h(0.6f);
			specialGroup.b(textActor);
		}

		com.badlogic.gdx.e.a.b.y button;
		button = createStepButton(1, 6.5f);
		button.a(new Plus1Listener(this));
		specialGroup.b(button);

		button = createStepButton(-1, 6.5f);
		button.a(new Minus1Listener(this));
		specialGroup.b(button);

		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Colors", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 5.5f * (screenHeight / 10f));
			textActor.h(0.6f);
			specialGroup.b(textActor);
		}

		button = createStepButton(1, 5.5f);
		button.a(new Plus2Listener(this));
		specialGroup.b(button);
		
		button = createStepButton(-1, 5.5f);
		button.a(new Minus2Listener(this));
		specialGroup.b(button);

		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Difficulty", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 4.5f * (screenHeight / 10f));
			textActor.h(0.6f);
			specialGroup.b(textActor);
		}

		button = createStepButton(1, 4.5f);
		button.a(new Plus3Listener(this));
		specialGroup.b(button);
		
		button = createStepButton(-1, 4.5f);
		button.a(new Minus3Listener(this));
		specialGroup.b(button);

		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Min Cubes", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 3.5f * (screenHeight / 10f));
			textActor.h(0.6f);
			specialGroup.b(textActor);
		}

		button = createStepButton(1, 3.5f);
		button.a(new Plus4Listener(this));
		specialGroup.b(button);
		
		button = createStepButton(-1, 3.5f);
		button.a(new Minus4Listener(this));
		specialGroup.b(button);

		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Max Cubes", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 2.5f * (screenHeight / 10f));
			textActor.h(0.6f);
			specialGroup.b(textActor);
		}

		button = createStepButton(1, 2.5f);
		button.a(new Plus5Listener(this));
		specialGroup.b(button);
		button = createStepButton(-1, 2.5f);
		button.a(new Minus5Listener(this));
		specialGroup.b(button);
	}

	/**
	 * Builds the scores page. The value labels start empty and are filled by updateStatLabels each
	 * time the page is shown.
	 */
	private void buildGridSettings() {

		statsGroup = new com.badlogic.gdx.e.a.e();
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("EXPERIENCE\nPOINTS:", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 9f * (screenHeight / 10f));
			textActor.h(0.6f);
			statsGroup.b(textActor);
		}
		{
			experiencePointsLabel = new com.badlogic.gdx.e.a.b.h("", labelStyle);
			experiencePointsLabel.c(1);
			com.badlogic.gdx.e.a.b.f recordActor = new com.badlogic.gdx.e.a.b.f(experiencePointsLabel);
			recordActor.M();
			recordActor.c(true);
			recordActor.a(6.65f * (screenWidth / 8f), 9f * (screenHeight / 10f));
			recordActor.h(1.5f);
			statsGroup.b(recordActor);
		}
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("ONLINE\nRECORD:", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 7.75f * (screenHeight / 10f));
			textActor.h(0.6f);
			statsGroup.b(textActor);
		}
		{
			onlineRecordLabel = new com.badlogic.gdx.e.a.b.h(String.valueOf(""), labelStyle);
			onlineRecordLabel.c(1);
			com.badlogic.gdx.e.a.b.f	recordActor = new com.badlogic.gdx.e.a.b.f(
					onlineRecordLabel);
			recordActor.M();
			recordActor.c(true);
			recordActor.a(6.65f * (screenWidth / 8f), 7.75f * (screenHeight / 10f));
			recordActor.h(1.5f);
			statsGroup.b(recordActor);
		}
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("ONLINE\nSCORE:", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 6.5f * (screenHeight / 10f));
			textActor.h(0.6f);
			statsGroup.b(textActor);
		}
		{
			onlineScoreLabel = new com.badlogic.gdx.e.a.b.h(String.valueOf(""), labelStyle);
			onlineScoreLabel.c(1);
			com.badlogic.gdx.e.a.b.f scoreActor = new com.badlogic.gdx.e.a.b.f(onlineScoreLabel);
			scoreActor.M();
			scoreActor.c(true);
			scoreActor.a(6.65f * (screenWidth / 8f), 6.5f * (screenHeight / 10f));
			scoreActor.h(1.5f);
			statsGroup.b(scoreActor);
		}

		com.badlogic.gdx.e.a.b.a infoButton = createInfoButton(0.55f * (screenHeight));
		statsGroup.b(infoButton);
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("LEADERBOARDS", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, (0.425f * (screenHeight)));
			textActor.h(0.6f);
			statsGroup.b(textActor);
		}

		float m = buttonSize;
		com.badlogic.gdx.e.a.b.a leaderboardButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(buttonBackground,
				buttonDownBackground,
				buttonBackground));
		leaderboardButton.e(m);
		leaderboardButton.d(m);
		// Right-aligned at seven eighths of the width and vertically centred on the row label's y.
		leaderboardButton.a(screenWidth / 8f * 7f - leaderboardButton.k(), 0.425f * (screenHeight) - leaderboardButton.l() / 2f);
		leaderboardButton.a(new LeaderboardListener2(this));
		statsGroup.b(leaderboardButton);
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("ACHIEVEMENTS", labelStyle);
			textLabel.c(8);
			com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.d_();
			textActor.c(true);
			textActor.a(screenWidth / 8f, 0.3f * (screenHeight));
			textActor.h(0.6f);
			statsGroup.b(textActor);
		}

		com.badlogic.gdx.e.a.b.a achieveButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(achieveButtonTexture,
				achieveButtonDownTexture,
				achieveButtonTexture));
		achieveButton.e(m);
		achieveButton.d(m);
		achieveButton.a(screenWidth / 8f * 7f - achieveButton.k(), 0.3f * (screenHeight) - achieveButton.l() / 2f);
		achieveButton.a(new SignOutListener2(this));
		statsGroup.b(achieveButton);
	}

	/**
	 * Builds a credits overlay and adds it to the root, outside the page groups, so clearGroups
	 * does not remove it.
	 */
	final void buildCloudSeedCredits() {

		com.badlogic.gdx.e.a.e backGroup = new com.badlogic.gdx.e.a.e();
		addWebsiteCredit(backGroup , "Cluod Seed", "https://www.facebook.com/cloudseedband");

		float m = buttonSize;
		{
			com.badlogic.gdx.e.a.b.h cloudLabel = new com.badlogic.gdx.e.a.b.h("Buried In Time", labelStyle );
			cloudLabel.c(8);
			com.badlogic.gdx.e.a.b.f cloudActor = new com.badlogic.gdx.e.a.b.f(cloudLabel);
			cloudActor.d_();
			cloudActor.c(true);
			cloudActor.a(screenWidth / 6f, 5.1f * (screenHeight / 10f));
			cloudActor.h(0.55f);
			backGroup.b(cloudActor);
		}
		com.badlogic.gdx.e.a.b.a cloudIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		cloudIcon.e(m);
		cloudIcon.d(m);
		cloudIcon.a((screenWidth - screenWidth / 5.5f) - cloudIcon.k() / 2f, 5.1f * (screenHeight / 10f) - cloudIcon.l() / 2f);
		cloudIcon.a(new Music1PlayListener(this));
		backGroup.b(cloudIcon);
		
		{
			com.badlogic.gdx.e.a.b.h stringLabel = new com.badlogic.gdx.e.a.b.h("String", labelStyle );
			stringLabel.c(8);
			com.badlogic.gdx.e.a.b.f stringActor = new com.badlogic.gdx.e.a.b.f(stringLabel);
			stringActor.d_();
			stringActor.c(true);
			stringActor.a(screenWidth / 6f, 4f * (screenHeight / 10f));
			stringActor.h(0.55f);
			backGroup.b(stringActor);
		}
		com.badlogic.gdx.e.a.b.a stringIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		stringIcon.e(m);
		stringIcon.d(m);
		stringIcon.a((screenWidth - screenWidth / 5.5f) - stringIcon.k() / 2f, 4f * (screenHeight / 10f) - stringIcon.l() / 2f);
		stringIcon.a(new Music2PlayListener(this));
		backGroup.b(stringIcon);
		
		backGroup.b(createBackButton());
		addToRoot(backGroup);
	}
	
	/**
	 * Same layout as buildCloudSeedCredits but with three track rows, at 5.1, 4.0 and 2.9 tenths
	 * of the height.
	 */
	final void buildZeropageCredits() {

		com.badlogic.gdx.e.a.e backGroup = new com.badlogic.gdx.e.a.e();
		
		addWebsiteCredit(backGroup, "Zeropage", "http://www.zeropage-media.com");

		float m = buttonSize;
		{
			com.badlogic.gdx.e.a.b.h cityLabel = new com.badlogic.gdx.e.a.b.h("City Flight", labelStyle );
			cityLabel.c(8);
			com.badlogic.gdx.e.a.b.f cityActor = new com.badlogic.gdx.e.a.b.f(cityLabel);
			cityActor.d_();
			cityActor.c(true);
			cityActor.a(screenWidth / 6f, 5.1f * (screenHeight / 10f));
			cityActor.h(0.55f);
			backGroup.b(cityActor);
		}
		com.badlogic.gdx.e.a.b.a cityIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		cityIcon.e(m);
		cityIcon.d(m);
		cityIcon.a((screenWidth - screenWidth / 5.5f) - cityIcon.k() / 2f, 5.1f * (screenHeight / 10f) - cityIcon.l() / 2f);
		cityIcon.a(new Music1AltPlayListener(this));
		backGroup.b(cityIcon);
		
		{
			com.badlogic.gdx.e.a.b.h threading_label = new com.badlogic.gdx.e.a.b.h("Hyper Threading", labelStyle );
			threading_label.c(8);
			com.badlogic.gdx.e.a.b.f	threadingActor = new com.badlogic.gdx.e.a.b.f(threading_label);
			threadingActor.d_();
			threadingActor.c(true);
			threadingActor.a(screenWidth / 6f, 4f * (screenHeight / 10f));
			threadingActor.h(0.55f);
			backGroup.b(threadingActor);
		}
		com.badlogic.gdx.e.a.b.a threadingIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		threadingIcon.e(m);
		threadingIcon.d(m);
		threadingIcon.a((screenWidth - screenWidth / 5.5f) - threadingIcon.k() / 2f, 4f * (screenHeight / 10f) - threadingIcon.l() / 2f);
		threadingIcon.a(new Music2AltPlayListener(this));
		backGroup.b(threadingIcon);
		
		{
			com.badlogic.gdx.e.a.b.h sensorLabel = new com.badlogic.gdx.e.a.b.h("Void Sensor", labelStyle );
			sensorLabel.c(8);
			com.badlogic.gdx.e.a.b.f	sensorActor = new com.badlogic.gdx.e.a.b.f(sensorLabel);
			sensorActor.d_();
			sensorActor.c(true);
			sensorActor.a(screenWidth / 6f, 2.9f * (screenHeight / 10f));
			sensorActor.h(0.55f);
			backGroup.b(sensorActor);
		}
		com.badlogic.gdx.e.a.b.a	sensorIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		sensorIcon.e(m);
		sensorIcon.d(m);
		sensorIcon.a((screenWidth - screenWidth / 5.5f) - sensorIcon.k() / 2f, 2.9f * (screenHeight / 10f) - sensorIcon.l() / 2f);
		sensorIcon.a(new Music3PlayListener(this));
		backGroup.b(sensorIcon);

		backGroup.b(createBackButton());
		addToRoot(backGroup);
	}

	/**
	 * An overlay that lies outside the page groups. It is added to the root, so clearGroups does
	 * not remove it.
	 */
	final void buildThankYouDialog() {

		com.badlogic.gdx.e.a.e	group = new com.badlogic.gdx.e.a.e();
		
		{
			group.b(createMask(1f));
		}
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Thank you for\nvisiting About page\n\nYou earned  1\nexperience point!",
					labelStyle);
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f titleActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, 6.5f * (screenHeight / 10f));
			titleActor.h(0.6f);
			group.b(titleActor);
		}
		{
			com.badlogic.gdx.e.a.b.y okButton = createTextButton("OK", 0.75f * (screenHeight / 10f));
			okButton.a(new OkButtonListener(this));
			group.b(okButton);
		}

		addToRoot(group);
	}
	
	/**
	 * A confirmation overlay. The YES and NO listeners decide what happens after it is shown.
	 */
	final void buildSignOutDialog() {

		com.badlogic.gdx.e.a.e	group = new com.badlogic.gdx.e.a.e();

		{
			group.b(createMask(1f));
		}
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("If you Sign Out from\nGoogle Play Games\nyou'll not be able\nto use these features:\n\n - online play\n - achievements\n - leaderboards\n - online save data",
					labelStyle);
			com.badlogic.gdx.e.a.b.f	titleActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, 7.5f * (screenHeight / 10f));
			titleActor.h(0.6f);
			group.b(titleActor);
		}
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("Sign Out now?", labelStyle);
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f	titleActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, 4.5f * (screenHeight / 10f));
			titleActor.h(0.6f);
			group.b(titleActor);
		}
		{
			com.badlogic.gdx.e.a.b.y yesButton = createTextButton("YES", 3f * (screenHeight / 10f));
			yesButton.a(new SignOutYesListener(this));
			group.b(yesButton);
		}
		{
			com.badlogic.gdx.e.a.b.y noButton = createTextButton("NO", 1.5f * (screenHeight / 10f));
			noButton.a(new SignOutNoListener(this));
			group.b(noButton);
		}

		addToRoot(group);
	}
	
	/* All button Builders */
	private void buildBackButton() {

		backGroup = new com.badlogic.gdx.e.a.e();
			com.badlogic.gdx.e.a.b.y backButton = createBackLabel();
			backButton.a(new BackListener(this));
			backGroup.b(backButton);
	}

	private void buildMainButtons() {
		
		mainGroup = new com.badlogic.gdx.e.a.e();
		{
			buildSocialButton(mainGroup);
		}
		{
			buildShareIcon(mainGroup);
		}
		{
			com.badlogic.gdx.e.a.b.y playButton = createTextButton("PLAY", 7.5f * (screenHeight / 10f));
			playButton.a(new PlayListener(this));
			mainGroup.b(playButton);
		}
		{
			com.badlogic.gdx.e.a.b.y onlineButton = createTextButton("ONLINE", 6f * (screenHeight / 10f));
			onlineButton.a(new OnlineListener(this));
			mainGroup.b(onlineButton);
		}
		{
			com.badlogic.gdx.e.a.b.y statsButton = createTextButton("SCORES", 4.5f * (screenHeight / 10f));
			statsButton.a(new StatsListener(this));
			mainGroup.b(statsButton);
		}
		{
			com.badlogic.gdx.e.a.b.y aboutButton = createTextButton("ABOUT", 3f * (screenHeight / 10f));
			aboutButton.a(new AboutListener(this));
			mainGroup.b(aboutButton);
		}
		{
			com.badlogic.gdx.e.a.b.y exitButton = createTextButton("EXIT", 1.5f * (screenHeight / 10f));
			exitButton.a(new ExitListener(this));
			mainGroup.b(exitButton);
		}

	}

	/**
	 * Positive d makes a "+" button and negative d a "-" button. Zero counts as "+". f is the row
	 * height in tenths of the screen.
	 */
	private com.badlogic.gdx.e.a.b.y createStepButton(int d, float f) {

		float s = screenHeight / 16f;
		float sp = (s / 15);
		String b = "+";
		// The plus button sits one button width plus a gap to the left of the minus button. At 800
		// px, s = 50 and x = -50 - 26.7 = -76.7. The minus button starts exactly at three quarters
		// of the width.
		float x = -s - ((screenHeight / 30f));
		if(d < 0) {
			b = "-";
			x = 0;
		}
		com.badlogic.gdx.e.a.b.y stepButton = new com.badlogic.gdx.e.a.b.y(b,
				new com.badlogic.gdx.e.a.b.z(squareButtonTexture, squareButtonDownTexture, squareButtonTexture, font));
		stepButton.i(sp);
		stepButton.e(s);
		stepButton.d(s);
		stepButton.a(x + screenWidth * 3f / 4f, f * (screenHeight / 10f) - s / 2f);

		return stepButton;
	}

	/**
	 * The cell is selected on the scoreboard before the arcade screen is created, so the new
	 * screen sees the selection.
	 */
	void launchLevel(int levelId, int cellId, boolean isNormal, boolean isAltSong) {
		
		game.getScoreboard().applyPlacement(levelId, cellId, isAltSong);
		game.setScreen(new ArcadeScreen(game, isNormal, isAltSong));
	}

	/**
	 * Disabled buttons are also dimmed to 0.4 so the locked state is visible.
	 */
	private void setLevelEnabled(int id, boolean flag) {
		if(flag) {
			levelButtons[id].a(com.badlogic.gdx.e.a.l.enabled);
			levelButtons[id].a(com.badlogic.gdx.e.a.a.a.a(1f));
		} else {
			levelButtons[id].a(com.badlogic.gdx.e.a.l.disabled);
			levelButtons[id].a(com.badlogic.gdx.e.a.a.a.a(0.4f));
		}
	}

	/**
	 * The score button shares its width, height and x offset (height * 0.1616) with the share
	 * button in buildSettingsButton. The two sit symmetrically about the centre.
	 */
	private void buildScoreDisplay(com.badlogic.gdx.e.a.e group, int total) {

		float m = screenHeight / 14f;
		float pos_x = screenHeight * 0.1616f;
		String str = String.valueOf(total);

		scoreButton = new com.badlogic.gdx.e.a.b.y(str, new com.badlogic.gdx.e.a.b.z(levelIconButtonTexture, levelIconButtonDownTexture, levelIconButtonTexture, font));
		scoreButton.i(labelPadding / 2f);
		// Text shrinks as the total gains digits: 0.7, then 0.5 from 100, then 0.4 from 1000, each
		// times height / 800.
		float scale = screenHeight / 800f;
		if(total < 100) {
			scoreButton.T().i(0.7f * scale);
		} else if(total < 1000) {
			scoreButton.T().i(0.5f * scale);
		} else {
			scoreButton.T().i(0.4f * scale);
		}
		scoreButton.e(m);
		scoreButton.d(m);
		scoreButton.a(screenWidth / 2f + pos_x - scoreButton.k()/2f, screenHeight*0.91f - scoreButton.l()/2f);
		scoreButton.a(new ExpIconListener(this));
		group.b(scoreButton);

		com.badlogic.gdx.e.a.b.h textLabel = null;
		// The caption is highlighted only when the menu is reached with game.inGame set.
		if(game.inGame) {
			textLabel = new com.badlogic.gdx.e.a.b.h("YOUR XP", highlightLabelStyle);
		} else {
			textLabel = new com.badlogic.gdx.e.a.b.h("YOUR XP", labelStyle);
		}
		textLabel.c(1);
		com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
		textActor.G();
		textActor.c(true);
		textActor.a(screenWidth / 2f + pos_x, screenHeight*0.85f);
		textActor.h(0.4f);
		xpLabel = textActor;
		group.b(textActor);
	}

	/**
	 * Fills root with a mask, a title, a website button and a licence image. The spaces are
	 * stripped from label before it goes to the website listener.
	 */
	private void addWebsiteCredit(com.badlogic.gdx.e.a.e root, String label, String link) {

		root.b(createMask(1f));
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h(label, labelStyle );
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f	titleActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, 9f * (screenHeight / 10f));
			titleActor.h(1.2f);
			root.b(titleActor);
		}

		float m = buttonSize;
		{
			com.badlogic.gdx.e.a.b.h websiteLabel = new com.badlogic.gdx.e.a.b.h("Website", labelStyle );
			websiteLabel.c(8);
			com.badlogic.gdx.e.a.b.f	websiteActor = new com.badlogic.gdx.e.a.b.f(websiteLabel);
			websiteActor.d_();
			websiteActor.c(true);
			websiteActor.a(screenWidth / 3.5f, 8f * (screenHeight / 10f));
			websiteActor.h(0.5f);
			root.b(websiteActor);
		}
		String str = label.replaceAll("\\s+","");
		com.badlogic.gdx.e.a.b.a websiteButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(wwwIcon,
				wwwIcon,
				wwwIcon));
		websiteButton.e(m);
		websiteButton.d(m);
		websiteButton.a((screenWidth - screenWidth / 3f) - websiteButton.k() / 2f, 8f * (screenHeight / 10f) - websiteButton.l() / 2f);
		websiteButton.a(new WwwButtonListener(this, str, link));
		root.b(websiteButton);

		{
			com.badlogic.gdx.e.a.b.h licenseLabel = new com.badlogic.gdx.e.a.b.h("Music licensed under", labelStyle );
			licenseLabel.c(1);
			com.badlogic.gdx.e.a.b.f licenseActor = new com.badlogic.gdx.e.a.b.f(licenseLabel);
			licenseActor.G();
			licenseActor.c(true);
			licenseActor.a(screenWidth / 2f, 7f * (screenHeight / 10f));
			licenseActor.h(0.4f);
			root.b(licenseActor);
		}
		com.badlogic.gdx.e.a.b.a licenseIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(ccLicenseIcon,
				ccLicenseIcon,
				ccLicenseIcon));
		// The licence image takes 40% of the content width, and its height is width / 2.8387.
		m = contentWidth * 0.40f;
		licenseIcon.e((m / 2.8387f));
		licenseIcon.d(m);
		licenseIcon.a((screenWidth / 2f) - licenseIcon.k() / 2f, 6.2f * (screenHeight / 10f));
		licenseIcon.a(new LicenseButtonListener(this));
		root.b(licenseIcon);
	}

	/**
	 * The cell's value label is dimmed together with the button. This relies on cellLabels index
	 * id matching cellButtons index id.
	 */
	private void setLevelCellEnabled(int id, boolean flag) {
		
		if(flag) {
			cellButtons[id].a(com.badlogic.gdx.e.a.l.enabled);
			cellButtons[id].a(com.badlogic.gdx.e.a.a.a.a(1f));
			((com.badlogic.gdx.e.a.b.f) cellLabels.a(id)).a(com.badlogic.gdx.e.a.a.a.a(1f));
		} else {
			cellButtons[id].a(com.badlogic.gdx.e.a.l.disabled);
			cellButtons[id].a(com.badlogic.gdx.e.a.a.a.a(0.4f));
			((com.badlogic.gdx.e.a.b.f) cellLabels.a(id)).a(com.badlogic.gdx.e.a.a.a.a(0.4f));
		}
	}

	private void buildSettingsButton(com.badlogic.gdx.e.a.e group) {

		float m = screenHeight / 14f;
		float pos_x = screenHeight * 0.1616f;
		
		highlightButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(shareIconButtonTexture,
				shareIconButtonDownTexture,
				shareIconButtonTexture));
		highlightButton.e(m);
		highlightButton.d(m);
		highlightButton.a(screenWidth / 2f - pos_x - highlightButton.k()/2f, screenHeight*0.91f - highlightButton.l()/2f);
		highlightButton.a(new ShareIconListener(this));
		group.b(highlightButton);

		com.badlogic.gdx.e.a.b.h textLabel = null;
		if(game.inGame) {
			textLabel = new com.badlogic.gdx.e.a.b.h("SHARE", highlightLabelStyle);
		} else {
			textLabel = new com.badlogic.gdx.e.a.b.h("SHARE", labelStyle);
		}
		
		textLabel.c(1);
		com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
		textActor.G();
		textActor.c(true);
		textActor.a(screenWidth / 2f - pos_x, screenHeight*0.85f);
		textActor.h(0.4f);
		shareLabel = textActor;
		group.b(textActor);
	}

	private void buildSocialButton(com.badlogic.gdx.e.a.e group) {

		float m = screenHeight / 15f;
		com.badlogic.gdx.e.a.b.a b = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(shareIcon, shareIcon, shareIcon));
		b.e(m);
		b.d(m);
		b.a(screenWidth / 4.3f - b.k() / 2f, screenHeight*0.93f - b.l()/2f);
		b.a(new ShareButtonListener(this));
		group.b(b);
		
		com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("SOCIAL", labelStyle);
		textLabel.c(1);
		com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
		textActor.G();
		textActor.c(true);
		textActor.a(screenWidth / 4.3f, screenHeight*0.88f);
		textActor.h(0.4f);
		socialLabel = textActor;
		group.b(textActor);
	}

	
	/**
	 * The check mark is a third of the button's size, placed toward its upper right. The lock mark
	 * covers the whole button. Both are created in a disabled state.
	 */
	private void createLevelMarks(int id) {
		levelCheckMarks[id] = new com.badlogic.gdx.e.a.b.g(checkedTexture);
		levelCheckMarks[id].a(com.badlogic.gdx.e.a.l.disabled);
		levelCheckMarks[id].d((levelButtons[id].k() / 3f));
		levelCheckMarks[id].e((levelButtons[id].l() / 3f));
		// An offset of 2/3.2 = 0.625 of the width and height puts the check mark's corner past the
		// middle of the button.
		levelCheckMarks[id].a(levelButtons[id].i() + (levelButtons[id].k() * 2f) / 3.2f, levelButtons[id].j() + (levelButtons[id].l() * 2f) / 3.2f);
		levelsGroup.b(levelCheckMarks[id]);
		levelLockMarks[id] = new com.badlogic.gdx.e.a.b.g(lockedTexture);
		levelLockMarks[id].a(com.badlogic.gdx.e.a.l.disabled);
		levelLockMarks[id].d(levelButtons[id].k());
		levelLockMarks[id].e(levelButtons[id].l());
		levelLockMarks[id].a(levelButtons[id].i(), levelButtons[id].j());
		levelsGroup.b(levelLockMarks[id]);
	}
	
	private void buildShareIcon(com.badlogic.gdx.e.a.e group) {
		
		float m = screenHeight / 15f;
		com.badlogic.gdx.e.a.b.a	optionsButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(optionsIcon,
				optionsIcon,
				optionsIcon));
		optionsButton.e(m);
		optionsButton.d(m);
		optionsButton.a(screenWidth - screenWidth / 4.3f - optionsButton.k() / 2f, screenHeight*0.93f - optionsButton.l()/2f);
		optionsButton.a(new OptionsButtonListener(this));
		group.b(optionsButton);

		com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("SETTINGS", labelStyle);
		textLabel.c(1);
		com.badlogic.gdx.e.a.b.f	textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
		textActor.G();
		textActor.c(true);
		textActor.a(screenWidth - screenWidth / 4.3f, screenHeight*0.88f);
		textActor.h(0.4f);
		settingsLabel = textActor;
		group.b(textActor);
	}

	/**
	 * Creates both the sign-in and sign-out buttons at the same spot centred at height f. Neither
	 * is attached here; setSignedIn attaches one of them.
	 */
	private void delaySplashBlack(float f) {
		
		float m = screenWidth / 2f;
		// Width is half the screen and height is width / 2.608. At a 480 px width that is 240 by
		// about 92 px.
		float p = m / 2.608f;

		signInButton2 = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(signInButton,
				signInButton,
				signInButton));
		signInButton2.e(p);
		signInButton2.d(m);
		signInButton2.a(screenWidth / 2f - signInButton2.k() / 2f, f - signInButton2.l() / 2f);
		signInButton2.a(new SignInListener(this));
		
		signOutButton2 = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(signOutButton,
				signOutButton,
				signOutButton));
		signOutButton2.e(p);
		signOutButton2.d(m);
		signOutButton2.a(screenWidth / 2f - signOutButton2.k()/2f, f - signOutButton2.l()/2f);
		signOutButton2.a(new SignOutListener(this));
	}

	/**
	 * Adds the value label and marks for cell id. This must be called after cellButtons[id] has
	 * its final size and position.
	 */
	private void createCellLabels(int id) {

		cellValueLabels[id] = new com.badlogic.gdx.e.a.b.h("", labelStyle2);
		cellValueLabels[id].c(1);
		com.badlogic.gdx.e.a.b.f cellLabelActor = new com.badlogic.gdx.e.a.b.f(cellValueLabels[id]);
		cellLabelActor.G();
		cellLabelActor.c(true);
		cellLabelActor.d(cellButtons[id].k());
		cellLabelActor.e(cellButtons[id].l() * 0.3f);
		cellLabelActor.h(0.5f);
		cellLabelActor.F();
		cellLabelActor.a(com.badlogic.gdx.e.a.l.disabled);
		// The (1 - 0.5) * 0.5 terms give a quarter-width x offset. The y offset is 0.6 of the
		// height plus 0.025 of it. For a 100 px cell that is (25, 62.5) from the corner.
		cellLabelActor.a(cellButtons[id].i() + (1f - 0.5f) * cellButtons[id].k() * 0.5f, cellButtons[id].j() + cellButtons[id].l() * 0.6f
				+ (1f - 0.5f) * cellButtons[id].l() * 0.1f * 0.5f);
		cellLabels.a(cellLabelActor);
		levelDetailGroup.b((com.badlogic.gdx.e.a.b_2) cellLabels.a(id));

		cellCheckMarks[id] = new com.badlogic.gdx.e.a.b.g(checkedTexture);
		cellCheckMarks[id].a(com.badlogic.gdx.e.a.l.disabled);
		cellCheckMarks[id].d((cellButtons[id].k() / 3f));
		cellCheckMarks[id].e((cellButtons[id].l() / 3f));
		cellCheckMarks[id].a(cellButtons[id].i() + (cellButtons[id].k() * 2f) / 3.2f, cellButtons[id].j() + cellButtons[id].l() * 0.1f);
		levelDetailGroup.b(cellCheckMarks[id]);
		cellLockMarks[id] = new com.badlogic.gdx.e.a.b.g(lockedTexture);
		cellLockMarks[id].a(com.badlogic.gdx.e.a.l.disabled);
		cellLockMarks[id].d(cellButtons[id].k());
		cellLockMarks[id].e(cellButtons[id].l());
		cellLockMarks[id].a(cellButtons[id].i(), cellButtons[id].j());
		levelDetailGroup.b(cellLockMarks[id]);
	}

	/**
	 * Level ids passed to the game are one-based, so array index x maps to level x + 1.
	 */
	private void updateLevelButtons() {

		for(int x = 0; x < levelButtons.length; x++) {

			if(game.isLevelUnlocked(x + 1)) {
				setLevelEnabled(x, true);
			} else {
				setLevelEnabled(x, false);
			}

			if(game.isLevelComplete(x + 1)) {
				levelCheckMarks[x].a(com.badlogic.gdx.e.a.a.a.a(1f));
			} else {
				levelCheckMarks[x].a(com.badlogic.gdx.e.a.a.a.a(0f));
			}

			if(!game.isLevelUnlocked(x + 1)) {
				levelLockMarks[x].a(com.badlogic.gdx.e.a.a.a.a(1f));
			} else {
				levelLockMarks[x].a(com.badlogic.gdx.e.a.a.a.a(0f));
			}
		}
	}

	/**
	 * Refreshes the six cells for selectedLevel, with one-based cell ids. Finished cells show
	 * their score in labelStyle2. The others show their target in labelStyle.
	 */
	private void updateCells() {

		for(int x = 0; x < cellButtons.length; x++) {
			
			if(game.isCellUnlocked(selectedLevel, x + 1)) {
				setLevelCellEnabled(x, true);
			} else {
				setLevelCellEnabled(x, false);
			}
			
			if(game.isCubeDone(selectedLevel, x + 1)) {
				cellButtons[x].a("\n\n\n\n\n\n\n\n"
						+ game.getScoreboard().buildLabel(selectedLevel, x + 1) + "\n\n\n\n"
						+ game.getScoreboard().buildTokenKey(selectedLevel, x + 1));
				cellCheckMarks[x].a(com.badlogic.gdx.e.a.a.a.a(1f));
				cellValueLabels[x].a(labelStyle2);
				cellValueLabels[x].a((new StringBuilder())
				.append(game.getCellScore(selectedLevel, x + 1)).toString());
			} else {
				cellButtons[x].a("\n\n\n\n\n\n\n\n"
						+ game.getScoreboard().buildLabel(selectedLevel, x + 1) + "\n\n\n\n"
						+ game.getScoreboard().buildTokenKey(selectedLevel, x + 1));
				cellCheckMarks[x].a(com.badlogic.gdx.e.a.a.a.a(0f));
				cellValueLabels[x].a(labelStyle);
				cellValueLabels[x].a((new StringBuilder())
						.append(game3.camera.scoreFor(selectedLevel, x + 1)).toString());
			}
			if(!game.isCellUnlocked(selectedLevel, x + 1)) {
				cellLockMarks[x].a(com.badlogic.gdx.e.a.a.a.a(1f));
			} else {
				cellLockMarks[x].a(com.badlogic.gdx.e.a.a.a.a(0f));
			}
		}
	}
	
	/**
	 * Detaches every page group. The show methods call this before attaching a page so only one
	 * page is on screen at a time.
	 */
	private void clearGroups() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: clear");
		mainGroup.a();
		backGroup.a();
		levelsGroup.a();
		levelDetailGroup.a();
		specialGroup.a();
		statsGroup.a();
		aboutGroup.a();		
		settingsGroup.a();		
		socialGroup.a();		
	}

	public void showGooglePlayInfo() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showMenu");
		// A non-null value from nextPageRange is sent as custom dimension 2. Otherwise the plain
		// screen name is tracked.
		String str = game.nextPageRange();
		if(str != null) {
			com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: trackScreenCustomDimension " + str);
			game.getServices().trackScreenDimension("Menu", 2, str);
		} else {
			com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: trackScreen");
			game.getServices().trackScreen("Menu");	
		}
			
		
		clearGroups();
		stage.b(mainGroup);

		// The previous actions are cleared before a new fade is queued, so repeated visits do not
		// stack fades.
		socialLabel.b();
		socialLabel.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1f), com.badlogic.gdx.e.a.a.a.d(2.5f), com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));
		settingsLabel.b();
		settingsLabel.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1f), com.badlogic.gdx.e.a.a.a.d(2.5f), com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));
		
		state = ScreenId.MENU;
	}

	@Override
	protected void showSignInPrompt(int f) {
		
		launchLevel(selectedLevel, f, false, false);
	}
	
	/**
	 * Attaches exactly one of the two buttons. signInState stops repeated calls with the same flag
	 * from re-adding it. Only a change of flag, or the first call, swaps the buttons.
	 */
	public void setSignedIn(boolean f) {
		
		if(f && signInState <= 0) {
			com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showSignin " + f);
			signInState = 1;
			signOutButton2.a();
			settingsGroup.b(signInButton2);

		} else if(!f && signInState >= 0) {
			com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showSignin " + f);
			signInState = -1;
			signInButton2.a();
			settingsGroup.b(signOutButton2);
		}
	}
	
	@Override
	public void buildWaitingGroup() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showPlay");
		game.getServices().trackScreen("Play");
		
		// Lock and check marks are refreshed before the levels page becomes visible.
		clearGroups();
		updateLevelButtons();
		stage.b(levelsGroup);
		stage.b(backGroup);
	}

	public void buildSyncErrorGroup() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showLevels");
		
		clearGroups();

		// Maps the menu state to the one-based selectedLevel. Any other state keeps the previous
		// level.
		if(game3.screenState.getMode() == ScreenId.MENU_ARCADE_5_1) {
			selectedLevel = 1;
			game.getServices().trackScreen("Level_5_1");
		} else if(game3.screenState.getMode() == ScreenId.MENU_ARCADE_6_1) {
			selectedLevel = 2;
			game.getServices().trackScreen("Level_6_1");
		} else if(game3.screenState.getMode() == ScreenId.MENU_ARCADE_5_2) {
			selectedLevel = 3;
			game.getServices().trackScreen("Level_5_2");
		} else if(game3.screenState.getMode() == ScreenId.MENU_ARCADE_6_2) {
			selectedLevel = 4;
			game.getServices().trackScreen("Level_6_2");
		}

		levelTitleLabel.a(game.getScoreboard().getFullLabel(selectedLevel));
		
		updateCells();

		scoreButton.T().a(String.valueOf(game.getTotal()));

		// The captions stay up for 2.5 s, or 5 s when the share dialog is also about to appear.
		// The conditions match the dialog check below.
		float shareTime = 2.5f;
		if(game.inGame && !game.getPreferences().a("shareShowed") && game.getTotal() >= 10) {
			shareTime = 5f;
		}
		shareLabel.b();
		shareLabel.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1f), com.badlogic.gdx.e.a.a.a.d(shareTime), com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));
		xpLabel.b();
		xpLabel.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1f), com.badlogic.gdx.e.a.a.a.d(shareTime), com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));
		
		stage.b(levelDetailGroup);
		stage.b(backGroup);
		
		// inGame is cleared after the first visit, so the highlight and the share prompt appear
		// only once per return from a game.
		if(game.inGame) {
			if(!game.getPreferences().a("shareShowed") && game.getTotal()>= 10) {
				buildShareDialog();
			}
			game.inGame = false;
		}
	
	}
	
	public void showSyncError() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showSpecial");
		game.getServices().trackScreen("Level_Special");
		
		clearGroups();
		stage.b(specialGroup);
		stage.b(backGroup);
	}
	
	public void showStats() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showStats");
		game.getServices().trackScreen("Scores");

		clearGroups();
		updateStatLabels();
		stage.b(statsGroup);
		stage.b(backGroup);
	}
	
	public void showAbout() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showAbout");
		game.getServices().trackScreen("About");

		clearGroups();
		stage.b(aboutGroup);
		stage.b(backGroup);
	}
	
	public void showOptions() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showOptions");
		game.getServices().trackScreen("Settings");

		clearGroups();
		stage.b(settingsGroup);
		stage.b(backGroup);
	}
	
	public void showShare() {
		com.badlogic.gdx.g.a.c(this.getClass().getSimpleName(), "####MainMenu: showShare");
		game.getServices().trackScreen("Social");
		
		// Marks sharing as seen, which stops showLevels from showing the share dialog again.
		if(!game.getPreferences().a("shareShowed")) {
			game.getPreferences().a("shareShowed", true);
		}

		clearGroups();
		stage.b(socialGroup);
		stage.b(backGroup);
	}
	
	/**
	 * Refreshes the levels, cells and stats content without changing which page is attached.
	 */
	@Override
	public void refreshAll() {
		
		updateLevelButtons();
		updateCells();
		updateStatLabels();
	}
	
	public void buildAboutPage() {

		aboutGroup = new com.badlogic.gdx.e.a.e();
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("STAR CUBES WARP", labelStyle);
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f	titleActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			titleActor.G();
			titleActor.c(true);
			titleActor.a(screenWidth / 2f, 9f * (screenHeight / 10f));
			titleActor.h(0.8f);
			aboutGroup.b(titleActor);
		}
		{
			com.badlogic.gdx.e.a.b.h versionLabel = new com.badlogic.gdx.e.a.b.h("Version: 1.0.22", labelStyle);
			versionLabel.c(1);
			com.badlogic.gdx.e.a.b.f versionActor = new com.badlogic.gdx.e.a.b.f(versionLabel);
			versionActor.G();
			versionActor.c(true);
			versionActor.a(screenWidth / 2f, 8.4f * (screenHeight / 10f));
			versionActor.h(0.4f);
			aboutGroup.b(versionActor);
		}
		{
			com.badlogic.gdx.e.a.b.h madeLabel = new com.badlogic.gdx.e.a.b.h("Game made by:", labelStyle );
			madeLabel.c(1);
			com.badlogic.gdx.e.a.b.f	madeActor = new com.badlogic.gdx.e.a.b.f(madeLabel);
			madeActor.G();
			madeActor.c(true);
			madeActor.a(screenWidth / 2f, 7.6f * (screenHeight / 10f));
			madeActor.h(0.4f);
			aboutGroup.b(madeActor);
		}
		{
			com.badlogic.gdx.e.a.b.h nameLabel = new com.badlogic.gdx.e.a.b.h("Example Studio \u00A9 2016", labelStyle);
			nameLabel.c(1);
			com.badlogic.gdx.e.a.b.f nameActor = new com.badlogic.gdx.e.a.b.f(nameLabel);
			nameActor.G();
			nameActor.c(true);
			nameActor.a(screenWidth / 2f, 7.15f * (screenHeight / 10f));
			nameActor.h(0.55f);
			aboutGroup.b(nameActor);
		}

		// debug log level only
		if(com.badlogic.gdx.g.a.c() == 3) {
			com.badlogic.gdx.e.a.b.y 	debugButton = new com.badlogic.gdx.e.a.b.y("S", new com.badlogic.gdx.e.a.b.z(squareButtonTexture, squareButtonDownTexture, squareButtonTexture, font));
			debugButton.i(((screenHeight/11f)/15f));
			debugButton.e((screenHeight/16f));
			debugButton.d((screenHeight/16f));
			debugButton.a(screenWidth / 9f, 4.7f * (screenHeight / 10f));
			debugButton.a(new ArcadeSpecialListener(this));
			aboutGroup.b(debugButton);

			String label = "F";
			if(!GameManager.active) {
				label = "f";
			}
			debugButton = new com.badlogic.gdx.e.a.b.y(label, new com.badlogic.gdx.e.a.b.z(squareButtonTexture, squareButtonDownTexture, squareButtonTexture, font));
			debugButton.i(((screenHeight/11f)/15f));
			debugButton.e((screenHeight/16f));
			debugButton.d((screenHeight/16f));
			debugButton.a((screenWidth - debugButton.k()) - screenWidth / 9f, 4.7f * (screenHeight / 10f));
			debugButton.a(new FpsListener(this, debugButton));
			aboutGroup.b(debugButton);
		}
		{

			com.badlogic.gdx.e.a.b.h poweredLabel = new com.badlogic.gdx.e.a.b.h("Powered by:", labelStyle );
			poweredLabel.c(1);
			com.badlogic.gdx.e.a.b.f	poweredActor = new com.badlogic.gdx.e.a.b.f(poweredLabel);
			poweredActor.G();
			poweredActor.c(true);
			poweredActor.a(screenWidth / 2f, 5.5f * (screenHeight / 10f));
			poweredActor.h(0.4f);
			aboutGroup.b(poweredActor);
		}
		{
			com.badlogic.gdx.e.a.b.a poweredButton = new com.badlogic.gdx.e.a.b.a(
					new com.badlogic.gdx.e.a.b.c(libgdxIcon, libgdxIcon, libgdxIcon));
			// The logo takes 60% of the content width, and its height is width / 3.5714.
			float m = contentWidth * 0.60f;
			poweredButton.e((m / 3.5714f));
			poweredButton.d(m);
			poweredButton.a(screenWidth / 2f - poweredButton.k() / 2f, 4.7f * (screenHeight / 10f));
			poweredButton.a(new LibgdxListener(this));
			aboutGroup.b(poweredButton);
		}
		float m = buttonSize;
		{
			com.badlogic.gdx.e.a.b.h websiteLabel = new com.badlogic.gdx.e.a.b.h("Website", labelStyle );
			websiteLabel.c(8);
			com.badlogic.gdx.e.a.b.f	websiteActor = new com.badlogic.gdx.e.a.b.f(websiteLabel);
			websiteActor.d_();
			websiteActor.c(true);
			websiteActor.a(screenWidth / 3.25f, 6.5f * (screenHeight / 10f));
			websiteActor.h(0.4f);
			aboutGroup.b(websiteActor);
		}
		com.badlogic.gdx.e.a.b.a websiteButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(wwwIcon, wwwIcon, wwwIcon));
		websiteButton.e(m);
		websiteButton.d(m);
		websiteButton.a((screenWidth - screenWidth / 2.75f) - websiteButton.k() / 2f, 6.5f * (screenHeight / 10f) - websiteButton.l() / 2f);
		websiteButton.a(new WwwListener(this));
		aboutGroup.b(websiteButton);

		{
			com.badlogic.gdx.e.a.b.h cloudLabel = new com.badlogic.gdx.e.a.b.h("Music by:", labelStyle);
			cloudLabel.c(1);
			com.badlogic.gdx.e.a.b.f	cloudActor = new com.badlogic.gdx.e.a.b.f(cloudLabel);
			cloudActor.G();
			cloudActor.c(true);
			cloudActor.a(screenWidth / 2f, 4.1f * (screenHeight / 10f));
			cloudActor.h(0.4f);
			aboutGroup.b(cloudActor);
		}
		{
			com.badlogic.gdx.e.a.b.h cloudLabel = new com.badlogic.gdx.e.a.b.h("Cluod Seed", labelStyle );
			cloudLabel.c(8);
			com.badlogic.gdx.e.a.b.f	cloudActor = new com.badlogic.gdx.e.a.b.f(cloudLabel);
			cloudActor.d_();
			cloudActor.c(true);
			cloudActor.a(screenWidth / 5f, 3.4f * (screenHeight / 10f));
			cloudActor.h(0.55f);
			aboutGroup.b(cloudActor);
		}
		com.badlogic.gdx.e.a.b.a cloudIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(privacyIcon,
				privacyIcon,
				privacyIcon));
		cloudIcon.e(m);
		cloudIcon.d(m);
		cloudIcon.a((screenWidth - screenWidth / 4.25f) - cloudIcon.k() / 2f, 3.4f * (screenHeight / 10f) - cloudIcon.l() / 2f);
		cloudIcon.a(new Music1ButtonListener(this));
		aboutGroup.b(cloudIcon);
		
		{
			com.badlogic.gdx.e.a.b.h zeropageLabel = new com.badlogic.gdx.e.a.b.h("Zeropage", labelStyle);
			zeropageLabel.c(8);
			com.badlogic.gdx.e.a.b.f	zeropageActor = new com.badlogic.gdx.e.a.b.f(zeropageLabel);
			zeropageActor.d_();
			zeropageActor.c(true);
			zeropageActor.a(screenWidth / 5f, (2.55f * (screenHeight / 10f)));
			zeropageActor.h(0.55f);
			aboutGroup.b(zeropageActor);
		}
		com.badlogic.gdx.e.a.b.a zeropageIcon = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(privacyIcon,
				privacyIcon,
				privacyIcon));
		zeropageIcon.e(m);
		zeropageIcon.d(m);
		zeropageIcon.a((screenWidth - screenWidth / 4.25f) - zeropageIcon.k() / 2f, (2.55f * (screenHeight / 10f) - zeropageIcon.l() / 2f));
		zeropageIcon.a(new Music2ButtonListener(this));
		aboutGroup.b(zeropageIcon);
		
	}

	public void buildOptionsPage() {
		
		settingsGroup = new com.badlogic.gdx.e.a.e();
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("SETTINGS", labelStyle);
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.G();
			textActor.c(true);
			textActor.a(screenWidth / 2f, 0.9f * (screenHeight));
			textActor.h(1.5f);
			settingsGroup.b(textActor);
		}
		// Creates the sign-in and sign-out buttons at 72.5% of the height. setSignedIn later
		// attaches one of them to this group.
		delaySplashBlack(0.725f * (screenHeight));
		{
			com.badlogic.gdx.e.a.b.h audioLabel = new com.badlogic.gdx.e.a.b.h("AUDIO", labelStyle );
			audioLabel.c(8);
			com.badlogic.gdx.e.a.b.f audioActor = new com.badlogic.gdx.e.a.b.f(audioLabel);
			audioActor.d_();
			audioActor.c(true);
			audioActor.a(screenWidth / 4f, 0.6f * (screenHeight));
			audioActor.h(0.6f);
			settingsGroup.b(audioActor);
		}
		addAudioToggle(settingsGroup, 0.715f * (screenWidth), 0.6f * (screenHeight));
		{
			com.badlogic.gdx.e.a.b.h	settingsLabel = new com.badlogic.gdx.e.a.b.h("MUSIC", labelStyle);
			settingsLabel.c(8);
			com.badlogic.gdx.e.a.b.f	settingsActor = new com.badlogic.gdx.e.a.b.f(settingsLabel);
			settingsActor.d_();
			settingsActor.c(true);
			settingsActor.a(screenWidth / 4f, 0.5f * (screenHeight));
			settingsActor.h(0.6f);
			settingsGroup.b(settingsActor);
		}
		addMusicToggle(settingsGroup, 0.715f * (screenWidth), 0.5f * (screenHeight), 0);
		{
			com.badlogic.gdx.e.a.b.h tutorialLabel = new com.badlogic.gdx.e.a.b.h("TUTORIAL", labelStyle);
			tutorialLabel.c(8);
			com.badlogic.gdx.e.a.b.f tutorialActor = new com.badlogic.gdx.e.a.b.f(tutorialLabel);
			tutorialActor.d_();
			tutorialActor.c(true);
			tutorialActor.a(screenWidth / 4f, 0.4f * (screenHeight));
			tutorialActor.h(0.6f);
			settingsGroup.b(tutorialActor);
		}
		float m = buttonSize;
		com.badlogic.gdx.e.a.b.a	tutorialButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIcon,
				tutorialIcon,
				tutorialIcon));
		tutorialButton.e(m);
		tutorialButton.d(m);
		tutorialButton.a((screenWidth - screenWidth / 3.5f) - tutorialButton.k() / 2f, 0.4f * (screenHeight) - tutorialButton.l() / 2f);
		tutorialButton.a(new TutorialButtonListener(this));
		settingsGroup.b(tutorialButton);
		{
			com.badlogic.gdx.e.a.b.h privacyLabel = new com.badlogic.gdx.e.a.b.h("PRIVACY", labelStyle);
			privacyLabel.c(8);
			com.badlogic.gdx.e.a.b.f	privacyActor = new com.badlogic.gdx.e.a.b.f(privacyLabel);
			privacyActor.d_();
			privacyActor.c(true);
			privacyActor.a(screenWidth / 4f, 0.3f * (screenHeight));
			privacyActor.h(0.6f);
			settingsGroup.b(privacyActor);
		}
		com.badlogic.gdx.e.a.b.a privacyButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(privacyIcon,
				privacyIcon,
				privacyIcon));
		privacyButton.e(m);
		privacyButton.d(m);
		privacyButton.a((screenWidth - screenWidth / 3.5f) - privacyButton.k() / 2f, 0.3f * (screenHeight) - privacyButton.l() / 2f);
		privacyButton.a(new PrivacyButtonListener(this));
		settingsGroup.b(privacyButton);
	}

	public void buildSocialPage() {

		socialGroup = new com.badlogic.gdx.e.a.e();
		{
			com.badlogic.gdx.e.a.b.h textLabel = new com.badlogic.gdx.e.a.b.h("SOCIAL", labelStyle);
			textLabel.c(1);
			com.badlogic.gdx.e.a.b.f textActor = new com.badlogic.gdx.e.a.b.f(textLabel);
			textActor.G();
			textActor.c(true);
			textActor.a(screenWidth / 2f, 9f * (screenHeight / 10f));
			textActor.h(1.5f);
			socialGroup.b(textActor);
		}
		{
			com.badlogic.gdx.e.a.b.y inviteButton = createTextButton("INVITE", 6f * (screenHeight / 10f));
			inviteButton.a(new InviteButtonListener(this));
			socialGroup.b(inviteButton);
		}
		{
			com.badlogic.gdx.e.a.b.y shareButton = createTextButton("SHARE", 4.5f * (screenHeight / 10f));
			shareButton.a(new ShareActionButtonListener(this));
			socialGroup.b(shareButton);
		}
		{
			com.badlogic.gdx.e.a.b.y rateButton = createTextButton("RATE", 3f * (screenHeight / 10f));
			rateButton.a(new RateButtonListener(this));
			socialGroup.b(rateButton);
		}
	}
}
