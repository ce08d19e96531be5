/*
 * Models a response about a group and its messages. The top level carries code, uid, a state block
 * and a data block; the data block holds group numbers plus a list of messages, each with its
 * sender. No field has an explicit name mapping, so a reflective JSON mapper must find keys
 * spelled exactly like the field names. Message counters, op and the sender uid are primitives
 * that read as 0 or false when unset, while the other numbers are boxed and read as null.
 */
package com.valberex.tomato.bean;

import java.util.List;

/*
list :IM请求结果对象
* */
public class IMBean {

    private Integer code;
    private DataBean data;
    private StateBean state;
    private Integer uid;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public StateBean getState() {
        return state;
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

    public void setState(StateBean state) {
        this.state = state;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * Group numbers plus the message list; msgs keeps whatever order the payload gives, and
     * nothing here sorts it or removes duplicate msgId values.
     */
    public static class DataBean {
        private Integer groupId;
        private String groupName;
        private Integer groupNum;
        private Integer groupOnLineNum;
        private List<MsgsBean> msgs;

        public Integer getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public Integer getGroupNum() {
            return groupNum;
        }

        public Integer getGroupOnLineNum() {
            return groupOnLineNum;
        }

        public List<MsgsBean> getMsgs() {
            return msgs;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupNum(Integer groupNum) {
            this.groupNum = groupNum;
        }

        public void setGroupOnLineNum(Integer groupOnLineNum) {
            this.groupOnLineNum = groupOnLineNum;
        }

        public void setMsgs(List<MsgsBean> msgs) {
            this.msgs = msgs;
        }
    }

    /**
     * One message with its counters and sender. It carries two separate numeric codes, type and
     * msgType, plus an int op, and none of them is interpreted here.
     */
    public static class MsgsBean {
        private int collectCount;
        private String content;
        /**
         * The field is named isCollect while its accessors are isCollect() and setCollect(). A
         * mapper keyed on field names reads the key "isCollect", whereas bean-property naming
         * derives "collect" from these accessors.
         */
        private boolean isCollect;
        private int likeCount;
        private int stepCount;
        private String msgId;
        private Integer type;
        private UserBean user;
        private Integer msgType;
        /**
         * Primitive int, so a missing value reads as 0; SendStatus.DataBean keeps op as a boxed
         * Integer instead.
         */
        private int op;

        public int getCollectCount() {
            return collectCount;
        }

        public String getContent() {
            return content;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getMsgId() {
            return msgId;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public int getOp() {
            return op;
        }

        public int getStepCount() {
            return stepCount;
        }

        public Integer getType() {
            return type;
        }

        public UserBean getUser() {
            return user;
        }

        public boolean isCollect() {
            return isCollect;
        }

        public void setCollect(boolean collect) {
            isCollect = collect;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setMsgType(Integer msgType) {
            this.msgType = msgType;
        }

        public void setOp(int op) {
            this.op = op;
        }

        public void setStepCount(int stepCount) {
            this.stepCount = stepCount;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /**
     * Sender of a message. uid is a primitive int here while the top-level uid is a nullable
     * Integer, so a missing sender uid shows as 0.
     */
    public static class UserBean {
        private String headImageUrl;
        private String nickName;
        private int uid;

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getUid() {
            return uid;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Error code, error message and status, all nullable. Nothing here ties errorCode to status,
     * so callers decide which one signals failure.
     */
    public static class StateBean {
        private Integer errorCode;
        private String errorMsg;
        private Integer status;

        public Integer getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public Integer getStatus() {
            return status;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
