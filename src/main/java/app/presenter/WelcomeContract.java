package app.presenter;

/**
 * The launcher screen's presenter: init sets the screen up, goToMain leaves it for the main tabs.
 */
public interface WelcomeContract {

    void init();

    void goToMain();
}
