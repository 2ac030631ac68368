package view;

/**
 * PreventActivity as HomePresenter drives it: the list, the request for the gate state and the
 * arm/disarm dialog.
 */
public interface HomeView {

    void initRecycleview();

    void initPreventAsk(String status, String key);

    void showDialog();
}
