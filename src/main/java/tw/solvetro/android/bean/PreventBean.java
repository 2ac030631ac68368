/*
 * Describes one vehicle entry: plate number, zone code, park ID, a list of barrier gates and a
 * boolean that selects its display state. The only constructor takes plate, code and status, so
 * there is no no-argument constructor. parkID and barrierGates stay null until they are set. Gate
 * entries are inner BarrierBean objects whose status is a string, independent of the outer
 * boolean.
 */
package tw.solvetro.android.bean;

import java.util.List;

public class PreventBean {
	private String CarSign; // 车牌号
	private String DefenseCode; // 防区编号
	private List<BarrierBean> barrierGates;
	// true 显示蓝色状态 false 显示灰色状态
	private boolean status = false;

	private String parkID;

	public String getParkID() {
		return parkID;
	}

	public void setParkID(String parkID) {
		this.parkID = parkID;
	}

	/**
	 * super() only runs Object's constructor; status is assigned from the argument, which
	 * overrides the field's false default.
	 */
	public PreventBean(String carSign, String defenseCode, boolean status) {
		super();
		CarSign = carSign;
		DefenseCode = defenseCode;
		this.status = status;
	}

	public String getCarSign() {
		return CarSign;
	}

	public void setCarSign(String carSign) {
		CarSign = carSign;
	}

	public String getDefenseCode() {
		return DefenseCode;
	}

	public void setDefenseCode(String defenseCode) {
		DefenseCode = defenseCode;
	}

	public List<BarrierBean> getBarrierGates() {
		return barrierGates;
	}

	public void setBarrierGates(List<BarrierBean> barrierGates) {
		this.barrierGates = barrierGates;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	/**
	 * Non-static inner class, so each BarrierBean needs an enclosing PreventBean instance to be
	 * created.
	 */
	public class BarrierBean {
		private String device;
		private String status;
		private String gate;
		private String gateName;

		public String getDevice() {
			return device;
		}

		public void setDevice(String device) {
			this.device = device;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getGate() {
			return gate;
		}

		public void setGate(String gate) {
			this.gate = gate;
		}

		public String getGateName() {
			return gateName;
		}

		public void setGateName(String gateName) {
			this.gateName = gateName;
		}
	}
}
