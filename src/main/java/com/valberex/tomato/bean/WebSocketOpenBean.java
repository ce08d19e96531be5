package com.valberex.tomato.bean;

/**
 * The 1001 request that joins a chat group; same envelope as SendPhoto and SendStatus. Gson writes
 * the fields.
 */
public class WebSocketOpenBean {

    private Integer code;
    private DataBean data;
    private String module;
    private int uid;

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public static class DataBean {
        private Integer groupId;

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }
    }
}
