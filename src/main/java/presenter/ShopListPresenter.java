/*
 * Drives the mall's product list. It reads a store type and an optional keyword from the intent,
 * builds request parameters from three sort controls, and pages results ten at a time. loadShops
 * restarts at page 1 and loadNextPage asks for the next page; both go through requestShops. The
 * view delivers each result to showShops, which replaces or appends the list and decides whether
 * load-more stays on. The composite, sales and price sorts are mutually exclusive: turning one on
 * resets the other two and their icons, and a keyword search sends none of them.
 */
package presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import contract.ShopListContract;
import view.ShopListView;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 商城 商品列表Presenter
 */
public class ShopListPresenter implements ShopListContract{

    private ShopListView view;

    /**
     * Supplies the current community, whose corp ID and ID every product request needs.
     */
    private CommunityModel communityModel;
    private UserModel userModel;

    /**
     * 页面传递过来Type
     */
    private int type = 1;

    /**
     * 页面传递过来的栏目类型
     */
    private String typeCode = "";

    /**
     * 综合排序状态 根据点击改变状态
     */
    private int compreSort = SortOption.NONE;
    /**
     * 销量排序状态 根据点击改变状态
     */
    private int salesSort = ToggleState.NONE;
    /**
     * 价格排序状态 根据点击改变状态
     */
    private int amountSort = ToggleState.NONE;

    /**
     * 是否为加载更多操作
     */
    private boolean loadingMore = false;

    /**
     * ListView尾部是否已经添加
     */
    private boolean footerAdded = false;

    /**
     * 当前页
     */
    private int pageIndex = 1;

    /**
     * 每页条目数
     */
    private int pageSize = 10;

    public ShopListPresenter(ShopListView view) {
        this.view = view;

        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
    }

    /**
     * 从Intent中获取参数
     */
    @Override
    public void initFromIntent(Intent intent) {
        // A non-empty Key switches to keyword search for the presenter's lifetime and hides the
        // store bar.
        storeKey = intent.getStringExtra("Key");
        if(!BaseUtils.isEmpty(storeKey)){//有关键字
            useStoreKey = true;
            view.setStoreBarVisible(View.GONE);
        }else{
            view.setStoreBarVisible(View.VISIBLE);
        }
        // A missing Type yields 0, which falls to the default branch: no logo is set and typeCode
        // is empty.
        type = intent.getIntExtra("Type" , 0);

        // Types 1, 2 and 3 map to typeCode "101", "102" and "103", each with its own store logo.
        switch (type){
            case 1:
                view.setIvStoreLogo(R.mipmap.shop_store_corp_logo);
                typeCode = "101";
                break;
            case 2:
                view.setIvStoreLogo(R.mipmap.shop_store_community_logo);
                typeCode = "102";
                break;
            case 3:
                view.setIvStoreLogo(R.mipmap.shop_store_nearby_logo);
                typeCode = "103";
                break;
            default:
                typeCode = "";
        }

        // The refresh control, popup and list are set up before the first load, which starts right
        // away.
        view.initMaterialRefresh();
        view.initPopView();
        view.initLvShop();

        loadShops();
    }

    /**
     * 是否使用了搜索关键字 初始化后此值不会改变
     */
    private boolean useStoreKey = false;
    /**
     * 搜索关键字
     */
    private String storeKey;

    @Override
    public void loadShops() {
        // Any load that is not "load more" restarts at page 1, so a refresh or a sort change shows
        // the first page, also while a load-more is pending.
        loadingMore = false;
        pageIndex = 1;
        requestShops();
    }

    private void requestShops() {
        // Without a current community nothing is requested, and pageIndex and loadingMore keep
        // whatever the caller set.
        CommunityBean myCommunity = communityModel.getCommunity();
        if(myCommunity == null){
            view.showMsg("请先选择小区");
            return;
        }

        UserBean user = userModel.getUser();
        if(user != null){
            // The cart count is refreshed with every page request when a user is logged in.
            view.loadShopCartCount(user.getId());
        }

        String complex = "";//综合排序
        String rec = "";//综合排序
        String hasRate="";//销量排序
        String price = "";//价格排序

        // compreSort NONE and FIRST both send no sort flags; SECOND sets complex to "1" and THIRD
        // sets rec to "1".
        switch (compreSort){
            case CompreOption.NONE:
                complex = "";
                rec = "";
                break;
            case CompreOption.FIRST:
                complex = "";
                rec = "";
                break;
            case CompreOption.SECOND:
                complex = "1";
                rec = "";
                break;
            case CompreOption.THIRD:
                complex = "";
                rec = "1";
                break;
        }

        // salesSort holds ToggleState values, which are compared here with SortOption constants;
        // both use 1 and 2. An active sales sort clears the composite flags and sets hasRate to
        // "1" for SECOND or "0" for FIRST.
        if (salesSort==SortOption.SECOND){
            complex = "";
            hasRate="1";
            rec = "";
        }else if (salesSort==SortOption.FIRST){
            complex = "";
            hasRate="0";
            rec = "";
        }

        // The price sort is applied last and clears every other flag, so it takes precedence:
        // price is "1" for SECOND and "0" for FIRST.
        if (amountSort==SortOption.SECOND){
            complex = "";
            rec = "";
            hasRate="";
            price="1";
        }else if (amountSort==SortOption.FIRST){
            complex = "";
            rec = "";
            hasRate="";
            price="0";
        }


        // Keyword requests pass storeKey in place of the four sort flags, and the corp ID becomes
        // a string by appending an empty string.
        if(useStoreKey){
            view.getCategoryCommodity(myCommunity.getCorpID()+"" , myCommunity.getId() , typeCode, storeKey , pageIndex ,pageSize);
        }else{
            view.getCategoryCommodity(myCommunity.getCorpID()+"" , myCommunity.getId() , typeCode, complex ,rec ,hasRate ,price,pageIndex ,pageSize);
        }
    }

    @Override
    public void loadNextPage() {
        // The page number rises before the request, and loadingMore tells showShops to append the
        // result.
        pageIndex++;
        loadingMore = true;//加载更多
        requestShops();
    }

    @Override
    public void showShops(List<ShopBean> shopBeenList) {
        // null is treated as an empty page.
        if(shopBeenList == null) shopBeenList = new ArrayList<ShopBean>();

        // An empty page reports "no more data" during load-more and "no data" otherwise.
        if(shopBeenList.size() == 0){
            //提示
            if(loadingMore){//加载更多操作
                view.showMsg("没有更多数据了!");
            }else{
                view.showMsg("暂无数据!");
            }
        }

        // Fewer than pageSize (10) items marks the last page: the footer is added at most once and
        // load-more is turned off. A full page removes the footer and turns load-more back on.
        // footerAdded is cleared only when the view reports that the footer was removed.
        if(shopBeenList.size() < pageSize){//不足10条数据 不应该有加载更多操作
            if(!footerAdded){//如果已经加载完成ListView的底部View 就本方法不需要再向底部添加View
                view.addListViewFooter();//加载ListView底部View
                footerAdded = true;
            }
            view.setLoadMoreEnable(false);//关闭加载更多操作
        }else{
            if(footerAdded){//ListView底部View已经添加了 则移除底部添加的View
                footerAdded = !view.removeListViewFooter();//移除ListView底部View
            }
            view.setLoadMoreEnable(true);//开启加载更多
        }

        // loadingMore is reset here, once a load-more's page is appended.
        if(loadingMore){//添加并更新数据源
            loadingMore = false;
            // Load-more appends the page, while any other load replaces the list.
            view.addShopList(shopBeenList);
        }else{//设置并刷新数据源
            view.setShopList(shopBeenList);
        }
    }

    @Override
    public void openCart() {
        // Login status comes from the App2 singleton; without a login the user is sent to log in
        // instead of to the cart.
        if(App2.getInstance().isLogin()){//登录了
            view.toShopCart();
        }else{
            view.toLogin();
        }
    }

    @Override
    public void showCartCount(String shopCartCount) {
        // A count that is empty or does not parse as an integer shows as 0, because the parse
        // error is swallowed.
        int count = 0;
        if(!BaseUtils.isEmpty(shopCartCount)){
            try{
                count = Integer.parseInt(shopCartCount);
            }catch (Exception e){}
        }

        view.setShopCartCount(count);
    }

    @Override
    public void openSearch() {
        view.toShopSearch();
    }

    /**
     * The composite label and arrow are marked active before the popup opens, and
     * resetCompreFilter restores them.
     */
    @Override
    public void showComprePopup() {
        //设置综合 黄色
        view.setTvCompreTextColor(R.color.shopYellow);
        //设置箭头 抬头
        view.setIvCompreImage(R.mipmap.drop_up_yellow);

        view.showComprePopupWindow();
    }

    /**
     * 初始化综合列表筛选
     */
    @Override
    public void resetCompreFilter() {
        // When a composite option is chosen, the label stays highlighted and the sales and price
        // sorts are reset. Because their state is set to NONE first, the calls with false only
        // redraw those controls inactive and neither request nor recurse. In every case the arrow
        // turns down again.
        if(compreSort != CompreOption.NONE) {
            //设置综合 黄色
            view.setTvCompreTextColor(R.color.shopYellow);

            salesSort = ToggleState.NONE;
            toggleSales(false);

            amountSort = ToggleState.NONE;
            toggleAmount(false);
        }else{//compreSort == CompreOption.NONE
            //设置综合 黑色
            view.setTvCompreTextColor(R.color.black);
        }

        //设置箭头 低头
        view.setIvCompreImage(R.mipmap.drop_down);
    }

    @Override
    public void selectCompreSort(int option, boolean isRequest) {
        // The option is stored first, and each branch highlights at most one of distance, new shop
        // and review count while clearing the other two.
        this.compreSort = option;
        switch (option){
            case CompreOption.NONE:
                //设置 距离 黑色
                view.setIvDistanceImage(R.mipmap.ic_distance_nomal);
                view.setTvDistanceTextColor(R.color.black);
                //隐藏 选中
                view.setIvDistanceTrueVisible(View.INVISIBLE);

                //设置 新店 黑色
                view.setIvNewShopImage(R.mipmap.ic_new_shop_nomal);
                view.setTvNewShopTextColor(R.color.black);
                //隐藏 选中
                view.setIvNewShopTrueVisible(View.INVISIBLE);

                //设置 评论数 黑色
                view.setIvEvalImage(R.mipmap.ic_eval_nomal);
                view.setTvEvalTextColor(R.color.black);
                //隐藏 选中
                view.setIvEvalTrueVisible(View.INVISIBLE);

                break;
            case CompreOption.FIRST://距离
                //设置 距离 黄色
                view.setIvDistanceImage(R.mipmap.ic_distance_press);
                view.setTvDistanceTextColor(R.color.shopYellow);
                //显示 选中
                view.setIvDistanceTrueVisible(View.VISIBLE);

                //设置 新店 黑色
                view.setIvNewShopImage(R.mipmap.ic_new_shop_nomal);
                view.setTvNewShopTextColor(R.color.black);
                //隐藏 选中
                view.setIvNewShopTrueVisible(View.INVISIBLE);

                //设置 评论数 黑色
                view.setIvEvalImage(R.mipmap.ic_eval_nomal);
                view.setTvEvalTextColor(R.color.black);
                //隐藏 选中
                view.setIvEvalTrueVisible(View.INVISIBLE);

                break;
            case CompreOption.SECOND:
                //设置 距离 黑色
                view.setIvDistanceImage(R.mipmap.ic_distance_nomal);
                view.setTvDistanceTextColor(R.color.black);
                //隐藏 选中
                view.setIvDistanceTrueVisible(View.INVISIBLE);

                //设置 新店 黄色
                view.setIvNewShopImage(R.mipmap.ic_new_shop_press);
                view.setTvNewShopTextColor(R.color.shopYellow);
                //显示 选中
                view.setIvNewShopTrueVisible(View.VISIBLE);

                //设置评论数 黑色
                view.setIvEvalImage(R.mipmap.ic_eval_nomal);
                view.setTvEvalTextColor(R.color.black);
                //隐藏 选中
                view.setIvEvalTrueVisible(View.INVISIBLE);

                break;
            case CompreOption.THIRD:
                //设置 距离 黑色
                view.setIvDistanceImage(R.mipmap.ic_distance_nomal);
                view.setTvDistanceTextColor(R.color.black);
                //隐藏 选中
                view.setIvDistanceTrueVisible(View.INVISIBLE);

                //设置 新店 黑色
                view.setIvNewShopImage(R.mipmap.ic_new_shop_nomal);
                view.setTvNewShopTextColor(R.color.black);
                //隐藏 选中
                view.setIvNewShopTrueVisible(View.INVISIBLE);

                //设置评论数 (黄色)
                view.setIvEvalImage(R.mipmap.ic_eval_press);
                view.setTvEvalTextColor(R.color.shopYellow);
                //显示 选中
                view.setIvEvalTrueVisible(View.VISIBLE);

                break;
            // Any value outside 0 to 3 draws all three choices inactive and stores NONE.
            default://改变最终的值
                //设置 距离 黑色
                view.setIvDistanceImage(R.mipmap.ic_distance_nomal);
                view.setTvDistanceTextColor(R.color.black);
                //隐藏 选中
                view.setIvDistanceTrueVisible(View.INVISIBLE);

                //设置 新店 黑色
                view.setIvNewShopImage(R.mipmap.ic_new_shop_nomal);
                view.setTvNewShopTextColor(R.color.black);
                //隐藏 选中
                view.setIvNewShopTrueVisible(View.INVISIBLE);

                //设置 评论数 黑色
                view.setIvEvalImage(R.mipmap.ic_eval_nomal);
                view.setTvEvalTextColor(R.color.black);
                //隐藏 选中
                view.setIvEvalTrueVisible(View.INVISIBLE);

                this.compreSort = CompreOption.NONE;

                break;
        }
        // The popup closes in every case, and only isRequest triggers a reload from page 1.
        view.dismissPopupWindow();
        if(isRequest){
            loadShops();
        }
    }

    @Override
    public void toggleSales(boolean isRequest) {
        //改变最终的值
        if(isRequest){
            // With isRequest the state moves NONE → SECOND → FIRST → SECOND, so once on, the sales
            // sort only flips direction. Only resetCompreFilter and toggleAmount set it back to
            // NONE.
            if(salesSort == ToggleState.NONE){
                salesSort = ToggleState.SECOND;
            }else if(salesSort == ToggleState.SECOND){
                salesSort = ToggleState.FIRST;
            }else if(salesSort == ToggleState.FIRST){
                salesSort = ToggleState.SECOND;
            }
        }

        // FIRST shows the up arrow, SECOND the down arrow and NONE the neutral icon; both active
        // states use yellow text.
        switch (salesSort){
            case ToggleState.FIRST:
                view.setTvSalesTextColor(R.color.shopYellow);

                view.setIvSalesImage(R.mipmap.drop_down_top);
                break;
            case ToggleState.SECOND:
                view.setTvSalesTextColor(R.color.shopYellow);

                view.setIvSalesImage(R.mipmap.drop_down_bottom);
                break;
            default://改变最终的值
                view.setTvSalesTextColor(R.color.black);

                view.setIvSalesImage(R.mipmap.drop_down_nomal);
                break;
        }

        // An active sales sort turns off the composite and price sorts. amountSort is set to NONE
        // before toggleAmount(false), so that call only redraws and does not come back here.
        if(salesSort == ToggleState.FIRST || salesSort == ToggleState.SECOND){
            selectCompreSort(CompreOption.NONE, false);
            resetCompreFilter();

            amountSort = ToggleState.NONE;
            toggleAmount(false);
        }

        if(isRequest){
            loadShops();
        }
    }

    @Override
    public void toggleAmount(boolean isRequest) {
        //改变最终的值
        if(isRequest){
            // The price sort cycles the same way as the sales sort: NONE → SECOND → FIRST →
            // SECOND.
            if(amountSort == ToggleState.NONE){
                amountSort = ToggleState.SECOND;
            }else if(amountSort == ToggleState.SECOND){
                amountSort = ToggleState.FIRST;
            }else if(amountSort == ToggleState.FIRST){
                amountSort = ToggleState.SECOND;
            }
        }

        switch (amountSort){
            case ToggleState.FIRST:
                view.setTvAmountTextColor(R.color.shopYellow);

                view.setIvAmountImage(R.mipmap.drop_down_top);
                break;
            case ToggleState.SECOND:
                view.setTvAmountTextColor(R.color.shopYellow);

                view.setIvAmountImage(R.mipmap.drop_down_bottom);
                break;
            default://改变最终的值
                view.setTvAmountTextColor(R.color.black);

                view.setIvAmountImage(R.mipmap.drop_down_nomal);
                break;
        }

        // This mirrors the sales case: salesSort is cleared first, so toggleSales(false) only
        // redraws the sales control.
        if(amountSort == ToggleState.FIRST || amountSort == ToggleState.SECOND){
            selectCompreSort(CompreOption.NONE, false);
            resetCompreFilter();

            salesSort = ToggleState.NONE;
            toggleSales(false);
        }

        if(isRequest){
            loadShops();
        }
    }

    @Override
    public void openShopDetail(ShopBean shopBean) {
        // A null item is ignored.
        if(shopBean != null){
            view.toShopDetail(shopBean);
        }
    }

    /**
     * 0 means off, and 1 and 2 are the two directions; compreSort starts at SortOption.NONE, which
     * equals CompreOption.NONE.
     */
    public static class SortOption{
        public static final int NONE = 0;
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }

    /**
     * 0 means no composite filter, while 1, 2 and 3 are the distance, new-shop and review-count
     * choices drawn in selectCompreSort.
     */
    public static class CompreOption{
        public static final int NONE = 0;//没有加筛选条件
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
    }

    /**
     * Holds the sales and price sort states: FIRST draws the up arrow and SECOND the down arrow.
     */
    public static class ToggleState{
        public static final int NONE = 0;//没有开启
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }
}
