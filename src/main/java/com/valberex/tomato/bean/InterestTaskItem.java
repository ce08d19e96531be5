/*
 * Mutable bean for one task item, with no annotations, defaults or logic; its fields are read and
 * written only through paired accessors. It overlaps HomePageResponse.RecommendInterestTasksBean
 * but adds forwardCount, likeCount, like and recTypeDec and lacks loveCount. The two types are
 * unrelated, so moving data between them takes field-by-field copying.
 */
package com.valberex.tomato.bean;

import java.util.ArrayList;

public class InterestTaskItem {
    private String nickname;
    private String headimageurl;
    private Integer id;
    private String content;
    private Integer receiveCount;
    private Integer coinCount;
    /**
     * Primitive int, unlike the other numeric fields, so it reads as 0 rather than null when never
     * set; only callers keep stateDec in step with it.
     */
    private int state;
    private String stateDec;
    private Integer browseCount;
    private Integer forwardCount;
    private Integer likeCount;
    private String detailUrl;
    /**
     * Primitive boolean, false until set.
     */
    private boolean like;
    private String recTypeDec;
    /**
     * Declared as the concrete ArrayList, so setImageList rejects other List types at compile
     * time. For example, the List from RecommendInterestTasksBean.getImageList() must be wrapped
     * in new ArrayList<>(...) before it can be passed in.
     */
    private ArrayList<String> imageList;

    public String getRecTypeDec() {
        return recTypeDec;
    }

    public void setRecTypeDec(String recTypeDec) {
        this.recTypeDec = recTypeDec;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Returns the stored list itself, so changes the caller makes through it change this item.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public Integer getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(Integer browseCount) {
        this.browseCount = browseCount;
    }

    public String getStateDec() {
        return stateDec;
    }

    public void setStateDec(String stateDec) {
        this.stateDec = stateDec;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Integer getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(Integer coinCount) {
        this.coinCount = coinCount;
    }

    public Integer getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(Integer receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHeadimageurl() {
        return headimageurl;
    }

    public void setHeadimageurl(String headimageurl) {
        this.headimageurl = headimageurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
