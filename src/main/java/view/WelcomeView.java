package view;

/**
 * The launcher screen, as WelcomePresenter drives it.
 */
public interface WelcomeView {

    void initListener();

    void setLogo();

    void checkPermission();

    void toMainActivity();
}
