/*
 * Parses the login token answer as nested objects: data holds access_token, the party with its
 * code, and the branch with its code and config map. Any level is null when the answer lacks it,
 * so a reader walking from data to branch, config map and config value must check every step.
 */
package com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register;

/**
 * The token answer: the token, the user's party and the branch with its config.
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Named after the JSON key, which is why the field keeps its underscore.
         */
        private String access_token;
        private Party party;
        private Branch branch;

        public String getAccess_token() {
            return access_token;
        }

        public Party getParty() {
            return party;
        }

        public Branch getBranch() {
            return branch;
        }
    }

    public static class Party {
        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class Branch {
        private String code;
        private ConfigCacheMap partyGroupConfigCacheMap;

        public String getCode() {
            return code;
        }

        public ConfigCacheMap getPartyGroupConfigCacheMap() {
            return partyGroupConfigCacheMap;
        }
    }

    /**
     * Only this one config entry is mapped; Gson skips any other keys in the answer's map.
     */
    public static class ConfigCacheMap {
        //        运单详情是否二次上传
        private Config orderDetailOperate_secondUploadDetail;

        public Config getOrderDetailOperate_secondUploadDetail() {
            return orderDetailOperate_secondUploadDetail;
        }
    }

    public static class Config {
        private String configValue;

        public String getConfigValue() {
            return configValue;
        }
    }
}
