/*
 * Declares event id strings as public constants, grouped by the prefix that begins each value:
 * home, cartoon, task, com, detail, my, share, diy, battle and search. Each value ends in show
 * when a page is displayed, or in click for a tap on one of its controls. The class holds no state
 * and no methods, so it is used only by reading its constants.
 */
package com.valberex.tomato.bean.um;

/**
 * Each value is its constant's own name, apart from one lowercase variant, so no two events share
 * a string.
 */
public class UmEventId {
    //    主页
    public static final String home_show = "home_show";
    /**
     * Home click ids follow one pattern: home_, then the tapped element, then click, with no
     * separator before click; the three banner slots, for example, get banner1, banner2 and
     * banner3.
     */
    public static final String home_queryclick = "home_queryclick";
    public static final String home_myclick = "home_myclick";
    public static final String home_searchclick = "home_searchclick";
    public static final String home_recclick = "home_recclick";
    public static final String home_recmoreclick = "home_recmoreclick";
    public static final String home_starclick = "home_starclick";
    public static final String home_starmoreclick = "home_starmoreclick";
    public static final String home_hotclick = "home_hotclick";
    public static final String home_hotmoreclick = "home_hotmoreclick";
    /**
     * The field name has a capital C but the value is all lowercase, so any code that compares
     * event strings must match home_cartoonclick, not the field name.
     */
    public static final String home_cartoonClick = "home_cartoonclick";
    public static final String home_comclick = "home_comclick";
    public static final String home_battleclick = "home_battleclick";
    public static final String home_diytabclick = "home_diytabclick";
    public static final String home_landclick = "home_landclick";
    public static final String home_banner2click = "home_banner2click";
    public static final String home_banner3click = "home_banner3click";
    public static final String home_banner1click = "home_banner1click";
    public static final String home_hometabclick = "home_hometabclick";

    //    动漫化
    public static final String cartoon_show = "cartoon_show";
    /**
     * In this group cartoonize_back_click uses a longer prefix and puts underscores around back,
     * so a filter on the cartoon_ prefix would not match it.
     */
    public static final String cartoon_uploadclick = "cartoon_uploadclick";
    public static final String cartoon_uploadotherclick = "cartoon_uploadotherclick";
    public static final String cartoonize_back_click = "cartoonize_back_click";

    //    任务展示
    public static final String task_show = "task_show";
    // 考察
    public static final String com_show = "com_show";
    /**
     * The com group has only a show event plus see and praise taps; praise also appears under
     * battle, but the prefix keeps the two strings separate.
     */
    public static final String com_seeclick = "com_seeclick";
    public static final String com_praiseclick = "com_praiseclick";

    // 作品详情
    public static final String detail_show = "detail_show";
    /**
     * These detail taps are distinct from the share_ group, which has its own show event and one
     * tap id per target.
     */
    public static final String detail_shareclick = "detail_shareclick";
    public static final String detail_diyclick = "detail_diyclick";
    public static final String detail_recclick = "detail_recclick";
    public static final String detail_downclick = "detail_downclick";
    public static final String detail_backclick = "detail_backclick";

    // 我的
    public static final String my_show = "my_show";
    /**
     * Taps on the my page's entries; quit and cancel are separate ids, so each is counted on its
     * own.
     */
    public static final String my_collectionclick = "my_collectionclick";
    public static final String my_quitclick = "my_quitclick";
    public static final String my_cancelclick = "my_cancelclick";
    public static final String my_landclick = "my_landclick";
    public static final String my_appraiseclick = "my_appraiseclick";
    public static final String my_renewclick = "my_renewclick";
    public static final String my_youngclick = "my_youngclick";
    public static final String my_oppositionclick = "my_oppositionclick";
    public static final String my_agreementclick = "my_agreementclick";

    // 分享
    public static final String share_show = "share_show";
    /**
     * Each share target has its own id, so adding a target means adding a constant here.
     */
    public static final String share_wechatclick = "share_wechatclick";
    public static final String share_zoneclick = "share_zoneclick";
    public static final String share_qqclick = "share_qqclick";

    // DIY
    public static final String diy_show = "diy_show";
    /**
     * The diy group is the largest, with fifteen tap ids after diy_show; its wechat and qq ids
     * differ from the share_ ones only by prefix.
     */
    public static final String diy_returnclick = "diy_returnclick";
    public static final String diy_writeclick = "diy_writeclick";
    public static final String diy_eraserclick = "diy_eraserclick";
    public static final String diy_cancelclick = "diy_cancelclick";
    public static final String diy_faceclick = "diy_faceclick";
    public static final String diy_outlineclick = "diy_outlineclick";
    public static final String diy_foldclick = "diy_foldclick";
    public static final String diy_downclick = "diy_downclick";
    public static final String diy_chooseclick = "diy_chooseclick";
    public static final String diy_imageclick = "diy_imageclick";
    public static final String diy_wechatclick = "diy_wechatclick";
    public static final String diy_qqclick = "diy_qqclick";
    public static final String diy_searchclick = "diy_searchclick";
    public static final String diy_subclick = "diy_subclick";
    public static final String diy_backclick = "diy_backclick";

    // 斗图列表
    public static final String battle_show = "battle_show";
    public static final String battle_albumclick = "battle_albumclick";
    public static final String battle_myemojiclick = "battle_myemojiclick";
    public static final String battle_sendclick = "battle_sendclick";
    /**
     * battle_praiseclick shares its suffix with com_praiseclick but not its value.
     */
    public static final String battle_praiseclick = "battle_praiseclick";

    // 搜索
    public static final String search_show = "search_show";
    /**
     * home_searchclick and diy_searchclick are separate strings under their own prefixes, not part
     * of this group.
     */
    public static final String search_backclick = "search_backclick";
    public static final String search_queryclick = "search_queryclick";
    public static final String search_goonclick = "search_goonclick";
    public static final String search_resultclick = "search_resultclick";
}
