/*
 * Handles a click on the main menu's About button, always opening the about view and leaving the
 * menu screen in MENU_ABOUT mode. The first click also marks training stage 2 done, sends an
 * analytics event and builds an extra dialog.
 */
package com.draretro.starcubeswarp.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.draretro.starcubeswarp.util.ScreenId;

class AboutListener extends ClickListener {
    final MainMenu menu;

    AboutListener(MainMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log(getClass().getSimpleName(), "AA: ABOUT clicked");
        this.menu.playClickSound();
        // The thank-you dialog and its log event appear only on the first visit, which completes
        // training stage 2.
        if (this.menu.game.isTrainingDone(2)) {
            this.menu.showAbout();
        } else {
            this.menu.game.completeTraining(2);
            // nextPageRange may return null; a non-null value is attached to the event as
            // dimension 2, otherwise the event is sent without it.
            String aboutId = this.menu.game.nextPageRange();
            if (aboutId != null) {
                this.menu.game.getServices().trackScreenDimension("About_Popup_Exp", 2, aboutId);
            } else {
                this.menu.game.getServices().trackScreen("About_Popup_Exp");
            }
            this.menu.showAbout();
            this.menu.buildThankYouDialog();
        }
        this.menu.menuScreen.screenState.setMode(ScreenId.MENU_ABOUT);
    }
}
