/*
 * Parses the user info answer: each private field carries its JSON name, the values stay as sent
 * strings, and getData is null when the answer has no data object. appRoleConfig is a list of
 * configKey and configValue pairs rather than fixed fields, so a reader finds a setting by
 * scanning the list for its key.
 */
package com.lanvalor.wucheHBHXTX_shipper.personal_center;

import java.util.List;

/**
 * The signed-in user's info.
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String authStatus;
        private String isIndependentCheckout;
        private String phone;
        private String staffType;
        private String isTax;
        private String elecSignType;
        private String fillAndSignLimitOnOff;
        private String branchCode;
        private String branchPhone;
        private String idcardDueWarn;
        /**
         * Null when the answer omits it, so a reader checks for null before scanning.
         */
        private List<AppRoleConfig> appRoleConfig;

        public String getAuthStatus() {
            return authStatus;
        }

        public String getIsIndependentCheckout() {
            return isIndependentCheckout;
        }

        public String getPhone() {
            return phone;
        }

        public String getStaffType() {
            return staffType;
        }

        public String getIsTax() {
            return isTax;
        }

        public String getElecSignType() {
            return elecSignType;
        }

        public String getFillAndSignLimitOnOff() {
            return fillAndSignLimitOnOff;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getBranchPhone() {
            return branchPhone;
        }

        public String getIdcardDueWarn() {
            return idcardDueWarn;
        }

        public List<AppRoleConfig> getAppRoleConfig() {
            return appRoleConfig;
        }
    }

    /**
     * One role setting as a key and its value, both plain strings.
     */
    public static class AppRoleConfig {
        private String configKey;
        private String configValue;

        public String getConfigKey() {
            return configKey;
        }

        public String getConfigValue() {
            return configValue;
        }
    }
}
