package paycontract;

import android.view.View;

import java.util.List;

import tw.solvetro.android.base.BaseFragmentHost;
import tw.solvetro.android.bean.PreSubjectKeyValueBean;
import tw.solvetro.android.bean.Prestore;

/**
 * View contract for the prestore page. Implementers must also meet the BaseFragmentHost contract
 * it extends.
 */
public interface PreStoreView extends BaseFragmentHost {
    /**
     * 去查看预存变更记录
     */
    void jumpToHistory();

    /**
     * 设置预存总余额
     * @param preBalance 总余额
     */
    void setBalance(float preBalance);

    /**
     * 添加一行预缴费项
     * @param v 费项行
     */
    void addSubjectView(View v);

    /**
     * 展示预存总页面
     */
    void showPrestoreList(List<Prestore> list);

    /**
     * 设置是否展示滚动条
     * @param isLoading 控制滚动条展示或关闭，true时为展示滚动条，false时为关闭滚动条
     */
    void setRefreshing(boolean isLoading);

    /**
     * 刷新整个页面
     */
    void refreshPage();

    /**
     * 初始化view数据信息，如本页面根据不同的跳转有不同的title，或根据不同的label设置不同的编辑框提示信息
     * 或设置不同的右方按钮显示文字
     */
    void initView();

    void initData();

    void bindEvents();

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 关闭加载框
     */
    void hideLoading();

    /**
     * 展示未查询到预存信息，必须实现。
     */
    void showEmpty();

    /**
     * 加载网络异常时展示的布局，必须实现。
     */
    void showNetError();


    /**
     * 结束当前活动，必须实现。
     */
    void finishPage();

    /**
     * 设置title，部分页面title内容不同，可通过外部跳转Intent携带信息处理
     * @param title title内容
     */
    void setTitle(String title);

    void showPrestoreName(String name);

    void setPrestoreInfo(String name,String number,String fee);

    void showSubjects(List<PreSubjectKeyValueBean> list);

    /**
     * 查询预存历史记录
     */
    void queryPreStore(String commId, String customerId, String roomID);

    /**
     * 提交预存申请，如果本页是申请预存页面，必须实现。
     * @param commId 小区id
     * @param customerId 客户id
     * @param oneAmount 单次金额
     * @param paytypeValue 支付类型（在线支付）
     * @param cycNum 预存月份数
     */
    void payPreStore(String commId, String customerId,
                     long oneAmount, String paytypeValue, double cycNum, int totalAmount, long feesPara, long costPara);

    /**
     * The public modifier adds nothing in an interface. The final on customerId does not bind
     * implementing methods.
     */
    public void submitPreStore(String commId, final String customerId,
                               String roomId, long oneAmount, String paymentLogId, String extData);


}
