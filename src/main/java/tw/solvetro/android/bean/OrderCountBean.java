package tw.solvetro.android.bean;

/**
 * The user's pending orders: to pay, to receive and to evaluate.
 */
public class OrderCountBean {
    private int IsPay;
    private int IsReceive;
    private int Evaluation;

    public int getIsPay() {
        return IsPay;
    }

    public int getIsReceive() {
        return IsReceive;
    }

    public int getEvaluation() {
        return Evaluation;
    }
}
