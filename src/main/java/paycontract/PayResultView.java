/*
 * Declares the display calls PayResultPresenter makes for a payment result: layout and tips by
 * result code, result text and color, phone, time, point return and points dialog.
 */
package paycontract;

public interface PayResultView {

    void showResultView(int resultType);

    void setTvResultTextColor(boolean isSuccessful);

    void setTvResultText(String result);

    void setTvTelText(String tel);

    void pointReturnWithPropertyFees(String customerId, String commId, String payType, String payOrderNum, String scoreId);

    void setTvTipsText(int resultType);

    void showResultTime(String string);

    void showPresenterPointsDialog(int presentedPoints);
}
