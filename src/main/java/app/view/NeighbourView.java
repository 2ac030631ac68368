package app.view;

import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;

/**
 * 邻居圈基本操作接口
 */
public interface NeighbourView {
    /**
     * 设置姓名
     * @param name
     */
    void setNeighbourName(String name);

    /**
     * 设置记录总数
     * @param total
     */
    void setNeighbourTotal(int total);

    /**
     * 设置数量
     * @param count
     */
    void setNeighbourCount(int count);
    /**
     * Takes no arguments. Page, size, offset and limit are set through their own setters below.
     */
    void startNeighbour();

    /**
     * @param index
     */
    void setNeighbourIndex(int index);

    /**
     * 刷新加载
     */
    void refreshNeighbours();

    /**
     * 完成操作
     */
    void finishNeighbour();

    /**
     * 设置页面信息
     * @param page
     */
    void setNeighbourPage(int page);

    /**
     * 设置页面大小
     * @param size
     */
    void setNeighbourSize(int size);

    /**
     * 设置偏移量
     * @param offset
     */
    void setNeighbourOffset(int offset);

    /**
     * 设置值
     * @param limit
     */
    void setNeighbourLimit(int limit);

    /**
     * 刷新
     */
    void reloadNeighbours();

    /**
     * 设置状态
     * @param status
     */
    void setNeighbourStatus(int status);

    /**
     * 设置模式
     * @param mode
     */
    void setNeighbourMode(int mode);

    /**
     * 设置排序
     * @param sort
     */
    void setNeighbourSort(int sort);

    /**
     * 设置筛选
     * @param filter
     */
    void setNeighbourFilter(int filter);
    /**
     * Group and flag have no documented meaning beyond their int and boolean types.
     */
    void setNeighbourGroup(int group);
    void setNeighbourFlag(boolean flag);

    /**
     * 清空
     */
    void clearNeighbours();

    /**
     * 列表展示
     * @param list
     */
    void updateNeighbourList(List<NeighbourBean> list);

    /**
     * 更新
     * @param bean
     */
    void updateNeighbour(NeighbourBean bean);
    /**
     * Update and append both have a list form and a single-bean form. Implementers must handle a
     * bean arriving alone as well as inside a list.
     */
    void appendNeighbourList(List<NeighbourBean> list);
    void appendNeighbour(NeighbourBean bean);

    /**
     * 提交数据
     * @param title
     * @param list
     * @param browNum
     * @param useType
     * @param order
     * @param image
     */
    void submitNeighbour(String title, String list, int browNum, int useType, int order, String image);

    /**
     * Paired with hideNeighbourProgress further down. This interface declares no call that hides
     * it implicitly.
     */
    void showNeighbourProgress();

    /**
     * 展示
     * @param list
     */
    void showNeighbourList(List<NeighbourBean> list);

    /**
     * 详情页面
     * @param jumInfo
     * @param posType
     * @param title
     */
    void showNeighbourInfo(String jumInfo, int posType, String title);

    /***
     * 内容展示
     * @param list
     */
    void showNeighbourImages(String[] list);

    /**
     * 隐藏
     */
    void hideNeighbourProgress();

    /**
     * 隐藏
     */
    void hideNeighbourList();

    /**
     * 设置标题
     * @param title
     */
    void setNeighbourTitle(String title);

}
