/*
 * Pairs one fee category, named by its cost sign string, with the amount that points can offset
 * for it. It implements Serializable, so any field added later must be serializable too.
 */
package tw.solvetro.android.bean.myScore;

import java.io.Serializable;

/**
 * 积分可抵消的各项费用类别和能抵消的具体费用金额
 */
public class CanUseScoreFeesSum implements Serializable{
    private String SysCostSign;
    private double money;
    
    public String getSysCostSign() {
        return SysCostSign;
    }
    
    public void setSysCostSign(String sysCostSign) {
        SysCostSign = sysCostSign;
    }
    
    public double getMoney() {
        return money;
    }

	public void setMoney(double money) {
		this.money = money;
	}
}
