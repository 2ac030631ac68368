/*
 * init sets up the welcome view's listeners and logo and starts its permission check, and goToMain
 * opens the main screen.
 */
package app.home;

import app.presenter.WelcomeContract;
import view.WelcomeView;

public class WelcomePresenter implements WelcomeContract {
    private WelcomeView view;

    public WelcomePresenter(WelcomeView v) {
        this.view = v;
    }

    @Override
    public void init() {
        view.initListener();
        view.setLogo();
        view.checkPermission();
    }

    @Override
    public void goToMain() {
        view.toMainActivity();
    }
}
