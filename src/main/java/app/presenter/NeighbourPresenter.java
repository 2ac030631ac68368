package app.presenter;

import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;

public interface NeighbourPresenter {

    void initNeighbour();

    void clearNeighbour();

    void loadNeighbour();

    void refreshNeighbour();

    /**
     * The int flag's meaning is fixed only between caller and implementer.
     */
    void showNeighbourText(String text, int flag);

    void updateNeighbourItems(List<NeighbourBean> list);

    void appendNeighbourItems(List<NeighbourBean> list);

    void showNeighbourItems(List<NeighbourBean> list);

    void updateNeighbourItem(NeighbourBean bean);

    void appendNeighbourItem(NeighbourBean bean);

    void showNeighbourItem(NeighbourBean bean);

    /**
     * setNeighbourAt and showNeighbourAt both take a bare position. Neither is checked against
     * list bounds by its type.
     */
    void setNeighbourAt(int position);

    void showNeighbourAt(int position);
}
