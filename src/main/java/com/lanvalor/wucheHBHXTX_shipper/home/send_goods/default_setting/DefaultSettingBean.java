/*
 * Holds one response made of a message, a numeric status and a DataBean that carries the settings.
 * DataBean stores each setting as a plain field behind a getter and setter pair. Codes, names,
 * prices, amounts and yes/no flags are all held as text; only weight is a BigDecimal. Both classes
 * implement Serializable, so a whole response can be written out and read back, as long as
 * coalTypeList holds a serializable list.
 */
package com.lanvalor.wucheHBHXTX_shipper.home.send_goods.default_setting;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No setter checks its argument, so any field may be null or empty. Callers must handle that
 * before they parse or compare a value.
 */
public class DefaultSettingBean implements Serializable {

    private String msg;
    private DataBean data;
    /**
     * status is a primitive int, so it reads 0 when never set, and a caller cannot tell a missing
     * status from an explicit 0.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the held DataBean itself, not a copy, so edits made through it change this response.
     * It is null until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * DataBean is a static nested class, so it serializes without an enclosing DefaultSettingBean
     * instance. It must stay Serializable itself, or writing the outer bean fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
//        货源编码
        private String code;
        //        个货净重
        private BigDecimal weight;
        //        件/货物单位
        private String coalUnit;
        //        最高限价
        private String maxPrice;
        //        单价
        private String price;
        //        货物名称
        private String coalName;
        //        单据类型
        private String billingType;
        //        货物大类
        private String coalBigType;
        //        合理损耗类型
        private String limitWastageType;
        //        合理损耗
        private String limitWastageAmount;
        //        运费
        private String coalPrice;
        //        所属联盟
        private String branchCode;
        //        创建人姓名
        private String createdByName;
        //        创建人电话
        private String createdByPhone;
        //        件/货物单位名称
        private String coalUnitName;
        //        发货客户编码
        private String shipmentPartyCode;
        //        发货客户名称
        private String shipmentName;
        //        发货客户电话
        private String shipmentPhone;
        //        单据类型名称
        private String billingTypeName;
        //        货物大类名称
        private String coalBigTypeName;
        //        合理损耗类型名称
        private String limitWastageTypeName;
        //        货物类型
        private String coalType;
        //        货物类型名称
        private String coalTypeName;
        //       是否干线整车运输
        private String isTrunk;
        //       是否干线整车运输名称
        private String isTrunkName;
        //       是否确认保费
        private String isInsure;
        //       保险费名称
        private String insuranceFeeName;
        //        保险费
        private String insuranceFee;
        //        保险额
        private String insuranceAmount;
        //        保险编码
        private String insuranceCode;
        //        保险单号
        private String insuranceNumber;
        //        是否推送车辆
        private String pushVehicleUse;
        //        推荐车队
        private String pushTarget;
        //        推荐车队名称
        private String pushTargetName;
        //        是否报价
        private String isQuote;
        //        是否组队
        private String isTeam;

        /**
         * A list of string lists rather than typed objects. Nothing here fixes what each inner
         * position means, and the outer list or any inner list may be null.
         */
        private List<List<String>> coalTypeList;

        public String getInsuranceCode() {
            return insuranceCode;
        }

        public void setInsuranceCode(String insuranceCode) {
            this.insuranceCode = insuranceCode;
        }

        public String getIsTeam() {
            return isTeam;
        }

        public void setIsTeam(String isTeam) {
            this.isTeam = isTeam;
        }

        public String getPushTarget() {
            return pushTarget;
        }

        public void setPushTarget(String pushTarget) {
            this.pushTarget = pushTarget;
        }

        public String getPushTargetName() {
            return pushTargetName;
        }

        public void setPushTargetName(String pushTargetName) {
            this.pushTargetName = pushTargetName;
        }

        public String getInsuranceFeeName() {
            return insuranceFeeName;
        }

        public void setInsuranceFeeName(String insuranceFeeName) {
            this.insuranceFeeName = insuranceFeeName;
        }

        /**
         * Each code and its display name are separate fields; setting billingType does not update
         * billingTypeName. The same holds for the unit, big type, wastage type, coal type, trunk
         * and push target pairs.
         */
        public String getBillingType() {
            return billingType;
        }

        public void setBillingType(String billingType) {
            this.billingType = billingType;
        }

        public String getBillingTypeName() {
            return billingTypeName;
        }

        public void setBillingTypeName(String billingTypeName) {
            this.billingTypeName = billingTypeName;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        public String getCoalBigType() {
            return coalBigType;
        }

        public void setCoalBigType(String coalBigType) {
            this.coalBigType = coalBigType;
        }

        public String getCoalBigTypeName() {
            return coalBigTypeName;
        }

        public void setCoalBigTypeName(String coalBigTypeName) {
            this.coalBigTypeName = coalBigTypeName;
        }

        public String getCoalName() {
            return coalName;
        }

        public void setCoalName(String coalName) {
            this.coalName = coalName;
        }

        /**
         * The freight value is text. A caller needing a number must parse it: new BigDecimal
         * throws NumberFormatException on non-numeric text and NullPointerException on null.
         */
        public String getCoalPrice() {
            return coalPrice;
        }

        public void setCoalPrice(String coalPrice) {
            this.coalPrice = coalPrice;
        }

        public String getCoalType() {
            return coalType;
        }

        public void setCoalType(String coalType) {
            this.coalType = coalType;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public void setCoalTypeName(String coalTypeName) {
            this.coalTypeName = coalTypeName;
        }

        public String getCoalUnit() {
            return coalUnit;
        }

        public void setCoalUnit(String coalUnit) {
            this.coalUnit = coalUnit;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }

        public void setCoalUnitName(String coalUnitName) {
            this.coalUnitName = coalUnitName;
        }

        /**
         * The code is kept as text, so leading zeros or letters survive unchanged.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreatedByName() {
            return createdByName;
        }

        public void setCreatedByName(String createdByName) {
            this.createdByName = createdByName;
        }

        /**
         * Phone numbers stay text, which keeps a leading zero or plus sign that a numeric type
         * would drop.
         */
        public String getCreatedByPhone() {
            return createdByPhone;
        }

        public void setCreatedByPhone(String createdByPhone) {
            this.createdByPhone = createdByPhone;
        }

        /**
         * The insurance amount and insuranceFee are independent strings. Neither is derived from
         * the other here, so a caller must keep them consistent.
         */
        public String getInsuranceAmount() {
            return insuranceAmount;
        }

        public void setInsuranceAmount(String insuranceAmount) {
            this.insuranceAmount = insuranceAmount;
        }

        public String getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(String insuranceFee) {
            this.insuranceFee = insuranceFee;
        }

        public String getInsuranceNumber() {
            return insuranceNumber;
        }

        public void setInsuranceNumber(String insuranceNumber) {
            this.insuranceNumber = insuranceNumber;
        }

        /**
         * Flags are text, so compare them with equals. == on strings tests identity and can miss
         * equal values.
         */
        public String getIsInsure() {
            return isInsure;
        }

        public void setIsInsure(String isInsure) {
            this.isInsure = isInsure;
        }

        public String getIsQuote() {
            return isQuote;
        }

        public void setIsQuote(String isQuote) {
            this.isQuote = isQuote;
        }

        public String getIsTrunk() {
            return isTrunk;
        }

        public void setIsTrunk(String isTrunk) {
            this.isTrunk = isTrunk;
        }

        public String getIsTrunkName() {
            return isTrunkName;
        }

        public void setIsTrunkName(String isTrunkName) {
            this.isTrunkName = isTrunkName;
        }

        /**
         * Nothing here checks that the loss amount agrees with limitWastageType, for example a
         * percentage against a fixed quantity.
         */
        public String getLimitWastageAmount() {
            return limitWastageAmount;
        }

        public void setLimitWastageAmount(String limitWastageAmount) {
            this.limitWastageAmount = limitWastageAmount;
        }

        public String getLimitWastageType() {
            return limitWastageType;
        }

        public void setLimitWastageType(String limitWastageType) {
            this.limitWastageType = limitWastageType;
        }

        public String getLimitWastageTypeName() {
            return limitWastageTypeName;
        }

        public void setLimitWastageTypeName(String limitWastageTypeName) {
            this.limitWastageTypeName = limitWastageTypeName;
        }

        /**
         * maxPrice and price are both text, so ordering them needs parsing first. Compared as
         * strings, "9" sorts after "10".
         */
        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPushVehicleUse() {
            return pushVehicleUse;
        }

        public void setPushVehicleUse(String pushVehicleUse) {
            this.pushVehicleUse = pushVehicleUse;
        }

        public String getShipmentName() {
            return shipmentName;
        }

        public void setShipmentName(String shipmentName) {
            this.shipmentName = shipmentName;
        }

        public String getShipmentPartyCode() {
            return shipmentPartyCode;
        }

        public void setShipmentPartyCode(String shipmentPartyCode) {
            this.shipmentPartyCode = shipmentPartyCode;
        }

        public String getShipmentPhone() {
            return shipmentPhone;
        }

        public void setShipmentPhone(String shipmentPhone) {
            this.shipmentPhone = shipmentPhone;
        }

        /**
         * weight is the only numeric field. Compare it with compareTo, because BigDecimal.equals
         * also compares scale: 1.0 and 1.00 are not equal under equals but compare as 0.
         */
        public BigDecimal getWeight() {
            return weight;
        }

        public void setWeight(BigDecimal weight) {
            this.weight = weight;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes the
         * bean's contents.
         */
        public List<List<String>> getCoalTypeList() {
            return coalTypeList;
        }

        /**
         * Stores the caller's list by reference without copying, so later edits to that list show
         * here. Serializing the bean needs list types that are Serializable, such as ArrayList.
         */
        public void setCoalTypeList(List<List<String>> coalTypeList) {
            this.coalTypeList = coalTypeList;
        }
    }
}
