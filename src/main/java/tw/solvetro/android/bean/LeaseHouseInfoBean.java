/*
 * Describes one rental or sale listing, read-only, with every field kept as text, including area,
 * price and the rent-or-sale flag. Being Serializable, a listing can go into an Intent or Bundle
 * as one value.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

/**
 * 【租售房源】字段名即服务端 JSON 字段名
 */
public class LeaseHouseInfoBean implements Serializable {

    private String Id;//编号
    private String HouseTitle;//标题
    private String HouseSize;//面积
    private String HouseType;//户型，如 二室一厅
    private String Amount;//价格
    private String AmountType;//价格单位：元/月 或 万元
    private String Mobile;//联系电话
    private String Describe;//描述
    /**
     * Text, not a number, so a caller must compare it with the strings "0" and "1".
     */
    private String RType;//0 出租，1 出售
    private String CommName;//小区
    /**
     * Split on commas to get each address; String.split on an empty string gives one empty
     * element, not none.
     */
    private String Images;//图片地址，逗号分隔
    private String CreateTime;//发布时间
    private String Instance;//房屋概况

    public String getId() {
        return Id;
    }

    public String getHouseTitle() {
        return HouseTitle;
    }

    public String getHouseSize() {
        return HouseSize;
    }

    public String getHouseType() {
        return HouseType;
    }

    public String getAmount() {
        return Amount;
    }

    public String getAmountType() {
        return AmountType;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getRType() {
        return RType;
    }

    public String getCommName() {
        return CommName;
    }

    public String getImages() {
        return Images;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getInstance() {
        return Instance;
    }
}
