/*
 * Plain holder for text content, a list of image URL strings, an interestTaskId and a type number,
 * each written and read through a matching setter and getter.
 */
package com.valberex.tomato.bean.task;

import java.util.List;

public class TaskAddRequest {


    /**
     * content : 这是一串字
     * imageUrls : ["这里是图片地址","这里是图片地址2","这里是图片地址3"]
     * interestTaskId : 123
     * type : 2
     */

    private String content;
    /**
     * Both ints default to 0 when never set, so an unset id or type cannot be told apart from an
     * explicit 0.
     */
    private int interestTaskId;
    private int type;
    /**
     * The list is stored by reference as passed, so later changes by the caller show through
     * getImageUrls, and a null list stays null.
     */
    private List<String> imageUrls;

    public String getContent() {
        return content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getInterestTaskId() {
        return interestTaskId;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setInterestTaskId(int interestTaskId) {
        this.interestTaskId = interestTaskId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
