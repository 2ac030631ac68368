/*
 * Mutable three-level model of fees owed. The top object holds a points block and a list of fee
 * groups, and each group carries its totals, display state and a list of individual fee lines.
 * Groups and lines are inner, non-static classes, so creating a FeesBean with new needs an
 * enclosing PaymentFeesNewBean, and a FeesDetailBean needs an enclosing FeesBean. Selection is
 * tracked at both levels by a boolean isSelect, and groups also hold int Selected and Expanded
 * fields; nothing here keeps these in step.
 */
package tw.solvetro.android.bean.PayMent;

import java.util.List;

public class PaymentFeesNewBean {

    private PointsBean Points;
    /**
     * The getter returns this list by reference. It is null until set, and no empty default is
     * supplied.
     */
    private List<FeesBean> ArrearsFees;

    public List<FeesBean> getArrearsFees() {
        return ArrearsFees;
    }

    public void setArrearsFees(List<FeesBean> ArrearsFees) {
        this.ArrearsFees = ArrearsFees;
    }

    public PointsBean getPoints() {
        return Points;
    }

    public void setPoints(PointsBean Points) {
        this.Points = Points;
    }

    /**
     * Private inner class holding only fields: three deduction flags, an int point balance and a
     * double exchange ratio. Until assigned, these read false, 0 and 0.0.
     */
    private class PointsBean {

        private boolean  AllowDeductionParkingFees;

        private boolean AllowDeductionPropertyFees;
        private boolean AllowDeductionOtherPropertyFees;
        private int UserPointBalance;
        private double PointExchangeRatio;


    }

    /**
     * Inner class, so outside code creates it as outer.new FeesBean(). Each instance keeps a
     * hidden reference to that enclosing bean.
     */
    public class FeesBean {
        private int LateFeeControl;
        private String SysCostSign;

        public int getLateFeeControl() {
            return LateFeeControl;
        }

        public void setLateFeeControl(int lateFeeControl) {
            LateFeeControl = lateFeeControl;
        }

        public String getSysCostSign() {
            return SysCostSign;
        }

        public void setSysCostSign(String sysCostSign) {
            SysCostSign = sysCostSign;
        }

        /**
         * Primitive long, so it reads 0 when unset. FeesID in the detail lines is a boxed Long
         * instead and can be null.
         */
        private long CostID;
     /**
      * These ints hold state separate from the boolean isSelect below, so changing one is not
      * reflected in the other.
      */
     private int Expanded;
     private int Selected;
     private String Mode;

        public int getSelected() {
            return Selected;
        }

        public void setSelected(int selected) {
            Selected = selected;
        }



        public int getExpanded() {
            return Expanded;
        }

        public void setExpanded(int expanded) {
            Expanded = expanded;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String mode) {
            Mode = mode;
        }




        public long getCostID() {
            return CostID;
        }

        public void setCostID(long CostID) {
            this.CostID = CostID;
        }

        public String getCostName() {
            return CostName;
        }

        public void setCostName(String CostName) {
            this.CostName = CostName;
        }

        /**
         * Java lets fields sit between methods, so placing CostName after its accessors has no
         * effect.
         */
        private String CostName;
        /**
         * Totals are stored as given and never recomputed from the Fees list. For example, adding
         * a line with DueAmount 50.0 leaves TotalDueAmount unchanged.
         */
        private double TotalDueAmount;
        private double TotalDebtsAmount;
        private double TotalLateFeeAmount;

        public double getTotalDueAmount() {
            return TotalDueAmount;
        }

        public void setTotalDueAmount(double totalDueAmount) {
            TotalDueAmount = totalDueAmount;
        }

        public double getTotalDebtsAmount() {
            return TotalDebtsAmount;
        }

        public void setTotalDebtsAmount(double totalDebtsAmount) {
            TotalDebtsAmount = totalDebtsAmount;
        }

        public double getTotalLateFeeAmount() {
            return TotalLateFeeAmount;
        }

        public void setTotalLateFeeAmount(double totalLateFeeAmount) {
            TotalLateFeeAmount = totalLateFeeAmount;
        }

        private List<FeesDetailBean> Fees;

        public List<FeesDetailBean> getFees() {
            return Fees;
        }

        public void setFees(List<FeesDetailBean> Fees) {
            this.Fees = Fees;
        }

        /**
         * With accessors named isSelect() and setSelect, accessor-based bean tools see this as a
         * boolean property called select.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public class FeesDetailBean {

            /**
             * Boxed Long, so a missing id stays null, and unboxing it into a long throws
             * NullPointerException.
             */
            private Long FeesID;
            private double DueAmount;
            private double DebtsAmount;
            private double LateFeeAmount;
            private String FeesDueDate;
            private boolean isSelect;

            public Long getFeesID() {
                return FeesID;
            }

            public void setFeesID(Long feesID) {
                FeesID = feesID;
            }

            public double getDueAmount() {
                return DueAmount;
            }

            public void setDueAmount(double dueAmount) {
                DueAmount = dueAmount;
            }

            public double getDebtsAmount() {
                return DebtsAmount;
            }

            public void setDebtsAmount(double debtsAmount) {
                DebtsAmount = debtsAmount;
            }

            public double getLateFeeAmount() {
                return LateFeeAmount;
            }

            public void setLateFeeAmount(double lateFeeAmount) {
                LateFeeAmount = lateFeeAmount;
            }

            public String getFeesDueDate() {
                return FeesDueDate;
            }

            public void setFeesDueDate(String feesDueDate) {
                FeesDueDate = feesDueDate;
            }
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
