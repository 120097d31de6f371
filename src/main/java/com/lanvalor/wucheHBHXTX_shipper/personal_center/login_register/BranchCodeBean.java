/*
 * Parses the branch list answer: data is an array of branches, each with its code and group name,
 * and it is null if the answer has none.
 */
package com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register;

import java.util.List;

/**
 * The branches a shipper can log in to.
 */
public class BranchCodeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        //        机构编码
        private String code;
        //        机构名称
        private String groupName;

        public String getCode() {
            return code;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
