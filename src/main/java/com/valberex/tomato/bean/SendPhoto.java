/*
 * Holds a code, module and uid plus one nested DataBean with content, groupId, msgId and msgType.
 * msgId is a String here, as in IMBean.MsgsBean, so matching the two needs equals, not ==.
 */
package com.valberex.tomato.bean;

public class SendPhoto {

    private Integer code;
    private DataBean data;
    private String module;
    /**
     * Boxed Integer, whereas SendStatus keeps uid as a primitive int.
     */
    private Integer uid;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getModule() {
        return module;
    }

    public Integer getUid() {
        return uid;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * msgType and groupId are nullable Integers; check them for null before unboxing, because a
     * missing value throws NullPointerException when converted to int.
     */
    public static class DataBean {
        private String content;
        private Integer groupId;
        private String msgId;
        private Integer msgType;

        public String getContent() {
            return content;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public String getMsgId() {
            return msgId;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setMsgType(Integer msgType) {
            this.msgType = msgType;
        }
    }
}
