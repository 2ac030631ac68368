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
     * 自动下拉刷新
     */
    void autoRefresh();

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
     * 设置是否按月数预缴
     * @param monthCountMode true时显示月数输入框，开始、结束日期不可编辑；false时只隐藏月数输入框
     */
    void setMonthCountMode(boolean monthCountMode);

    /**
     * 设置开始、结束日期的选择框及月数输入监听
     */
    void initDateInputs();

    /**
     * 初始化预缴科目适配器
     */
    void initSubjectAdapter();

    void initData();

    /**
     * 检查欠费后预缴
     */
    void toPrepay();

    /**
     * 设置预缴、计算按钮点击
     */
    void initPayButtons();

    /**
     * 设置下拉刷新
     */
    void initRefresh();

    /**
     * 初始化预存列表
     */
    void initPrestoreList();

    /**
     * 结束下拉刷新和上拉加载
     */
    void finishRefreshAndLoadMore();


    /**
     * 结束下拉刷新
     */
    void finishRefresh();

    /**
     * 设置开始日期
     * @param beginDate 开始日期
     */
    void setBeginDate(String beginDate);

    void setEndDate(String endDate);

    void loadAdvanceList(String custId, String roomId, String commId);

    void showSubjects(List<PreSubjectKeyValueBean> list);

    /**
     * 查询预存历史记录
     */
    void queryPreStore(String commId, String customerId, String roomID);

    /**
     * 提交预存申请，如果本页是申请预存页面，必须实现。
     * @param custId 客户id
     * @param roomId 房屋id
     * @param costId 预缴科目id
     * @param subject 预缴科目名称
     * @param amount 预缴金额
     * @param months 预存月份数
     */
    void payPreStore(String custId, String roomId,
                     long costId, String subject, double amount, int months, long handId, long stanId);

    /**
     * The public modifier adds nothing in an interface. The final on commId does not bind
     * implementing methods.
     */
    public void submitPreStore(String custId, final String commId,
                               String roomId, long costId, String startDate, String endDate);


}
