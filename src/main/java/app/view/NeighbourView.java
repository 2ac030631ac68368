package app.view;

import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;

/**
 * 邻居圈基本操作接口
 */
public interface NeighbourView {
    /**
     * 加载置顶帖子（轮播图）
     * @param communityId
     */
    void loadTopPosts(String communityId);

    /**
     * 打开发帖页面
     * @param tab
     */
    void toPosting(int tab);

    /**
     * 设置享社区标签文字颜色
     * @param color
     */
    void setChatTabTextColor(int color);
    /**
     * 打开登录页面
     */
    void toLogin();

    /**
     * @param drawable
     */
    void setChatTabBackground(int drawable);

    /**
     * 设置标签及发帖按钮点击事件
     */
    void initTabListeners();

    /**
     * 结束下拉刷新
     */
    void finishRefresh();

    /**
     * 设置逛闲置标签文字颜色
     * @param color
     */
    void setMarketTabTextColor(int color);

    /**
     * 设置逛闲置标签背景
     * @param drawable
     */
    void setMarketTabBackground(int drawable);

    /**
     * 设置邻里圈标签文字颜色
     * @param color
     */
    void setCircleTabTextColor(int color);

    /**
     * 设置邻里圈标签背景
     * @param drawable
     */
    void setCircleTabBackground(int drawable);

    /**
     * 结束上拉加载
     */
    void finishLoadMore();

    /**
     * 加载邻里圈分类
     * @param corpId
     */
    void loadCircleTypes(int corpId);

    /**
     * 加载闲置分类
     * @param corpId
     */
    void loadMarketTypes(int corpId);

    /**
     * 设置分类网格可见性（View.VISIBLE / View.GONE）
     * @param visibility
     */
    void setTypeGridVisibility(int visibility);

    /**
     * 设置轮播图可见性（View.VISIBLE / View.GONE）
     * @param visibility
     */
    void setBannerVisibility(int visibility);
    /**
     * Group has no documented meaning beyond its int type.
     */
    void setNeighbourGroup(int group);
    void setLoadMoreEnabled(boolean enabled);

    /**
     * 初始化轮播图
     */
    void initBanner();

    /**
     * 列表展示
     * @param list
     */
    void updateNeighbourList(List<NeighbourBean> list);

    /**
     * 打开帖子详情页面
     * @param bean
     */
    void toPostDetails(NeighbourBean bean);
    /**
     * 分类网格展示
     */
    void showTypes(List<NeighbourBean> list);
    void toCircleList(NeighbourBean bean);

    /**
     * 加载当前标签的帖子列表
     * @param userId
     * @param communityId
     * @param page
     * @param size
     * @param tab
     * @param key
     */
    void loadPosts(String userId, String communityId, int page, int size, int tab, String key);

    /**
     * Sets up pull-to-refresh; autoRefresh relies on the listener installed here.
     */
    void initRefresh();

    /**
     * 展示
     * @param list
     */
    void showNeighbourList(List<NeighbourBean> list);

    /**
     * 点赞或取消点赞
     * @param infoId
     * @param state
     * @param userId
     */
    void agree(String infoId, int state, String userId);

    /***
     * 内容展示
     * @param list
     */
    void showNeighbourImages(String[] list);

    /**
     * 自动刷新
     */
    void autoRefresh();

    /**
     * 初始化列表及分类网格
     */
    void initLists();

    /**
     * 提示信息
     * @param message
     */
    void showMessage(String message);

}
