/*
 * Maps one home-page JSON payload onto Java objects, with each SerializedName key naming the JSON
 * property a field reads. The outer class holds lists and single objects, and each nested static
 * class mirrors one element shape. HotEmojsBean serves hotEmojs, starEmojs and every
 * SceneThemeEmojsBean's emojItems, and HomeRecommondResponse and AppUpdeteResponse reuse nested
 * types too, so editing one nested class changes several parses. Boxed fields stay null when their
 * key is missing or null, while primitive fields keep 0. Getters return stored references and
 * setters store them, with no copying or validation.
 */
package com.valberex.tomato.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HomePageResponse {
    /**
     * Null when the payload has no "banner" key, so callers should check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("banner")
    private List<BannerBean> banner;
    @SerializedName("disclaimer")
    private String disclaimer;
    @SerializedName("hotEmojs")
    private List<HotEmojsBean> hotEmojs;
    @SerializedName("hotSearchWords")
    private List<HotSearchWordsBean> hotSearchWords;
    /**
     * Plain strings rather than wrapped beans; Gson fails the parse if an element here is a JSON
     * object.
     */
    @SerializedName("keywords")
    private List<String> keywords;
    /**
     * Parsed into RecommendInterestTasksBean, not InterestTaskItem. The two classes overlap but
     * differ: this one has loveCount, while InterestTaskItem has forwardCount, likeCount, like and
     * recTypeDec.
     */
    @SerializedName("recommendInterestTasks")
    private List<RecommendInterestTasksBean> recommendInterestTasks;
    @SerializedName("sceneThemeEmojs")
    private List<SceneThemeEmojsBean> sceneThemeEmojs;
    /**
     * Uses the same HotEmojsBean shape as hotEmojs; Gson ignores keys in an element that
     * HotEmojsBean lacks rather than raising an error.
     */
    @SerializedName("starEmojs")
    private List<HotEmojsBean> starEmojs;
    /**
     * One object, not a list; null if "titles" is absent.
     */
    @SerializedName("titles")
    private TitlesBean titles;
    /**
     * Same type that AppUpdeteResponse holds, so an update block parses identically from either
     * response.
     */
    @SerializedName("update")
    private UpdateBean update;

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this
     * response.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public List<HotEmojsBean> getHotEmojs() {
        return hotEmojs;
    }

    public List<HotSearchWordsBean> getHotSearchWords() {
        return hotSearchWords;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<RecommendInterestTasksBean> getRecommendInterestTasks() {
        return recommendInterestTasks;
    }

    public List<SceneThemeEmojsBean> getSceneThemeEmojs() {
        return sceneThemeEmojs;
    }

    public List<HotEmojsBean> getStarEmojs() {
        return starEmojs;
    }

    public TitlesBean getTitles() {
        return titles;
    }

    public UpdateBean getUpdate() {
        return update;
    }

    /**
     * Stores the given list without copying; later changes made through the caller's reference
     * show up in getBanner.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setHotEmojs(List<HotEmojsBean> hotEmojs) {
        this.hotEmojs = hotEmojs;
    }

    public void setHotSearchWords(List<HotSearchWordsBean> hotSearchWords) {
        this.hotSearchWords = hotSearchWords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setRecommendInterestTasks(List<RecommendInterestTasksBean> recommendInterestTasks) {
        this.recommendInterestTasks = recommendInterestTasks;
    }

    public void setSceneThemeEmojs(List<SceneThemeEmojsBean> sceneThemeEmojs) {
        this.sceneThemeEmojs = sceneThemeEmojs;
    }

    public void setStarEmojs(List<HotEmojsBean> starEmojs) {
        this.starEmojs = starEmojs;
    }

    public void setTitles(TitlesBean titles) {
        this.titles = titles;
    }

    public void setUpdate(UpdateBean update) {
        this.update = update;
    }

    /**
     * One banner element. type is a boxed Integer, so a missing "type" key leaves it null, and
     * unboxing getType() into an int then throws NullPointerException; compare it with equals or
     * check for null first.
     */
    public static class BannerBean {
        /**
         * Null when the banner element has no "extra" object.
         */
        @SerializedName("extra")
        private ExtraBean extra;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private Integer type;

        public ExtraBean getExtra() {
            return extra;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * code and key carry no SerializedName value, unlike the other fields of this class.
         */
        public static class ExtraBean {
            /**
             * Primitive int, so a missing or null "code" reads as 0 and cannot be told apart from
             * an explicit 0.
             */
            private int code;
            @SerializedName("hint")
            private String hint;
            /**
             * With Gson's default naming, this reads the JSON key spelled exactly "key"; renaming
             * the field would silently stop it from receiving that value.
             */
            private String key;
            @SerializedName("note")
            private String note;
            /**
             * The SerializedName value is "QQ", in a different case from the field name qq and its accessors.
             */
            @SerializedName("QQ")
            private String qq;
            @SerializedName("url")
            private String url;

            public int getCode() {
                return code;
            }

            public String getHint() {
                return hint;
            }

            public String getKey() {
                return key;
            }

            public String getNote() {
                return note;
            }

            /**
             * Returns what was read from the JSON key "QQ". Gson matches keys case-sensitively, so
             * a payload that sends lowercase "qq" leaves this null.
             */
            public String getQq() {
                return qq;
            }

            public String getUrl() {
                return url;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Implements Serializable, unlike HotSearchWordsBean, so instances can go through Java
     * serialization; its fields are String, Double or long, all of which serialize.
     */
    public static class HotEmojsBean implements Serializable {
        /**
         * Boxed Double: null when absent, and a JSON integer such as 12 is read as 12.0.
         */
        @SerializedName("heatPower")
        private Double heatPower;
        /**
         * Primitive long that defaults to 0 when the key is missing; ids above Integer.MAX_VALUE
         * fit here, unlike the Integer id in RecommendInterestTasksBean.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("name")
        private String name;

        public Double getHeatPower() {
            return heatPower;
        }

        public long getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setHeatPower(Double heatPower) {
            this.heatPower = heatPower;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Pairs two strings, label and name, read from the same-named JSON keys; either may be null.
     */
    public static class HotSearchWordsBean {
        @SerializedName("label")
        private String label;
        @SerializedName("name")
        private String name;

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Serializable element of recommendInterestTasks. Its counts are boxed Integers, so a missing
     * count is null rather than 0 and must be checked before arithmetic. stateDec is a separate
     * string from the numeric state, and nothing here keeps the two consistent.
     */
    public static class RecommendInterestTasksBean implements Serializable {
        @SerializedName("browseCount")
        private Integer browseCount;
        @SerializedName("coinCount")
        private Integer coinCount;
        @SerializedName("content")
        private String content;
        /**
         * detailUrl is the only field in this class without a SerializedName value.
         */
        private String detailUrl;
        /**
         * The JSON key is the all-lowercase "headimageurl", matching the field name exactly;
         * InterestTaskItem uses the same spelling.
         */
        @SerializedName("headimageurl")
        private String headimageurl;
        @SerializedName("id")
        private Integer id;
        /**
         * Gson fills a List-typed field with an ArrayList, which is itself Serializable, so parsed
         * instances stay serializable. A list passed to setImageList keeps that guarantee only if
         * its own class is serializable.
         */
        @SerializedName("imageList")
        private List<String> imageList;
        @SerializedName("loveCount")
        private Integer loveCount;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("receiveCount")
        private Integer receiveCount;
        @SerializedName("state")
        private Integer state;
        @SerializedName("stateDec")
        private String stateDec;

        public Integer getBrowseCount() {
            return browseCount;
        }

        public Integer getCoinCount() {
            return coinCount;
        }

        public String getContent() {
            return content;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getHeadimageurl() {
            return headimageurl;
        }

        public Integer getId() {
            return id;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public Integer getLoveCount() {
            return loveCount;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getReceiveCount() {
            return receiveCount;
        }

        public Integer getState() {
            return state;
        }

        public String getStateDec() {
            return stateDec;
        }

        public void setBrowseCount(Integer browseCount) {
            this.browseCount = browseCount;
        }

        public void setCoinCount(Integer coinCount) {
            this.coinCount = coinCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setHeadimageurl(String headimageurl) {
            this.headimageurl = headimageurl;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public void setLoveCount(Integer loveCount) {
            this.loveCount = loveCount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReceiveCount(Integer receiveCount) {
            this.receiveCount = receiveCount;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setStateDec(String stateDec) {
            this.stateDec = stateDec;
        }
    }

    /**
     * Groups emoji entries under a title, an icon and a numeric type. emojItems uses the same
     * HotEmojsBean shape as the top-level hotEmojs list.
     */
    public static class SceneThemeEmojsBean {
        @SerializedName("emojItems")
        private List<HotEmojsBean> emojItems;
        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private Integer type;

        public List<HotEmojsBean> getEmojItems() {
            return emojItems;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        public void setEmojItems(List<HotEmojsBean> emojItems) {
            this.emojItems = emojItems;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }

    /**
     * Holds five independent strings, each read from its own JSON key; any missing key leaves that
     * string null.
     */
    public static class TitlesBean {
        @SerializedName("boyChannel")
        private String boyChannel;
        @SerializedName("browseHistory")
        private String browseHistory;
        @SerializedName("cartoonClassify")
        private String cartoonClassify;
        @SerializedName("girlChannel")
        private String girlChannel;
        @SerializedName("recommend")
        private String recommend;

        public String getBoyChannel() {
            return boyChannel;
        }

        public String getBrowseHistory() {
            return browseHistory;
        }

        public String getCartoonClassify() {
            return cartoonClassify;
        }

        public String getGirlChannel() {
            return girlChannel;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setBoyChannel(String boyChannel) {
            this.boyChannel = boyChannel;
        }

        public void setBrowseHistory(String browseHistory) {
            this.browseHistory = browseHistory;
        }

        public void setCartoonClassify(String cartoonClassify) {
            this.cartoonClassify = cartoonClassify;
        }

        public void setGirlChannel(String girlChannel) {
            this.girlChannel = girlChannel;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }
    }

    /**
     * versionCode is a Double, so comparing it with an integer version needs a conversion: a JSON
     * 12 reads as 12.0, and intValue() then gives 12. force is a boxed Boolean, so a missing
     * "force" key yields null, and unboxing getForce() into a boolean throws NullPointerException.
     */
    public static class UpdateBean {
        @SerializedName("apkDownloadUrl")
        private String apkDownloadUrl;
        /**
         * The SerializedName value uses snake_case while the field uses camelCase.
         */
        @SerializedName("complete_phone_model")
        private String completePhoneModel;
        /**
         * List of strings; null if the key is absent and empty if the JSON holds an empty array.
         */
        @SerializedName("contents")
        private List<String> contents;
        @SerializedName("force")
        private Boolean force;
        @SerializedName("title")
        private String title;
        @SerializedName("versionCode")
        private Double versionCode;

        public String getApkDownloadUrl() {
            return apkDownloadUrl;
        }

        public String getCompletePhoneModel() {
            return completePhoneModel;
        }

        public List<String> getContents() {
            return contents;
        }

        /**
         * Returns the boxed value unchanged; null means the key was missing or null, which is not
         * the same as false.
         */
        public Boolean getForce() {
            return force;
        }

        public String getTitle() {
            return title;
        }

        public Double getVersionCode() {
            return versionCode;
        }

        public void setApkDownloadUrl(String apkDownloadUrl) {
            this.apkDownloadUrl = apkDownloadUrl;
        }

        public void setCompletePhoneModel(String completePhoneModel) {
            this.completePhoneModel = completePhoneModel;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public void setForce(Boolean force) {
            this.force = force;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersionCode(Double versionCode) {
            this.versionCode = versionCode;
        }
    }
}
