/*
 * Holds a code, module and uid plus a DataBean naming a group, a message id and an op value. uid
 * is a primitive int, so an unset uid reads as 0, while code stays null when unset.
 */
package com.valberex.tomato.bean;

/*
list :群聊消息点赞和收藏返回结果对象
* */
public class SendStatus {

    private Integer code;
    private DataBean data;
    private String module;
    private int uid;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getModule() {
        return module;
    }

    public int getUid() {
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Identifies one message by groupId and msgId. op is a boxed Integer here but an int in
     * IMBean.MsgsBean, so copying it across needs a null check before unboxing.
     */
    public static class DataBean {
        private Integer groupId;
        private String msgId;
        private Integer op;

        public Integer getGroupId() {
            return groupId;
        }

        public String getMsgId() {
            return msgId;
        }

        public Integer getOp() {
            return op;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setOp(Integer op) {
            this.op = op;
        }
    }
}
