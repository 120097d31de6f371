/*
 * Parses the branch config answer: data holds one field, isLoginNeedSMS, as yes or no, and getData
 * returns null when the answer has no data object.
 */
package com.lanvalor.wucheHBHXTX_shipper;

/**
 * The branch's login config.
 */
public class GetBranchCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        //        登录是否需要短信验证码 (yes/no)
        private String isLoginNeedSMS;

        public String getIsLoginNeedSMS() {
            return isLoginNeedSMS;
        }
    }
}
