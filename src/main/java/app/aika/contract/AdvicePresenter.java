/*
 * Actions for checking and submitting advice text and loading the house id.
 */
package app.aika.contract;

public interface AdvicePresenter {
    void clearInput();
    void submit(String text);
    void showMessage(String msg);
    void loadHouse();
}
