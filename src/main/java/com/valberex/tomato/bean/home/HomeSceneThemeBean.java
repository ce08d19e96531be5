/*
 * Wraps a list of HomePageResponse.SceneThemeEmojsBean; the setter keeps the caller's list
 * reference, and the getter returns null until it has been set.
 */
package com.valberex.tomato.bean.home;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.List;

public class HomeSceneThemeBean {
    private List<HomePageResponse.SceneThemeEmojsBean> sceneThemeEmojs;

    public List<HomePageResponse.SceneThemeEmojsBean> getSceneThemeEmojs() {
        return sceneThemeEmojs;
    }

    public void setSceneThemeEmojs(List<HomePageResponse.SceneThemeEmojsBean> sceneThemeEmojs) {
        this.sceneThemeEmojs = sceneThemeEmojs;
    }
}
