/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each annotated method maps an
 * HTTP verb and relative path to a request, @Query arguments go into the URL, and @Body arguments
 * become the request body. All methods but getChapterDetail return an RxJava Observable of a
 * CommonResponse envelope typed by its payload, so the request runs when the caller subscribes.
 * The endpoints fall into four groups: account, home page and emoji browsing, emoji making, and
 * the task center.
 */
package com.valberex.tomato.http;

import com.valberex.tomato.bean.AppUpdeteResponse;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.HomeRecommondResponse;
import com.valberex.tomato.bean.UsageGuideResponse;
import com.valberex.tomato.bean.course.CourseResponse;
import com.valberex.tomato.bean.emoj.EmojDetailsResponse;
import com.valberex.tomato.bean.emoj.EmojMakeResponse;
import com.valberex.tomato.bean.emoj.EmojMoreResponse;
import com.valberex.tomato.bean.home.HomeBottomBtn;
import com.valberex.tomato.bean.search.SearchResponse;
import com.valberex.tomato.bean.sign.SignResponse;
import com.valberex.tomato.bean.task.TaskList;
import com.valberex.tomato.bean.task.TaskUploadSuccessResponse;
import com.valberex.tomato.bean.task.TaskUrlResponse;
import com.valberex.tomato.bean.user.User;
import com.valberex.tomato.bean.user.UserLogin;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TomatoApi {

    /**
     * The caller passes a ready-built RequestBody, which Retrofit sends unchanged instead of
     * running it through a JSON converter, so the caller chooses its content type.
     */
    @POST("tomemoj/userInfo/wxLogin")
    Observable<CommonResponse<UserLogin>> wxLogin(@Body RequestBody body);
    //用户信息
    @GET("tomemoj/userInfo/user")
    Observable<CommonResponse<User>> getUser();

    /**
     * Raw CommonResponse with no type argument: callers get only the status envelope and no typed
     * payload, as with several other reporting endpoints here.
     */
    @GET("tomemoj/userInfo/wxLogout")
    Observable<CommonResponse> logout();

    /**
     * The int goes out as the status query parameter, e.g. updateYouthModel(1) requests
     * tomemoj/userInfo/updateYouthModel?status=1 relative to the base URL.
     */
    @GET("tomemoj/userInfo/updateYouthModel")
    Observable<CommonResponse> updateYouthModel(@Query("status")int status);

    /**
     * A POST with no body parameter, so this interface sends no payload for it.
     */
    @POST("tomemoj/userInfo/cancelAccount")
    Observable<CommonResponse> cancelAccount();

    //==========首页相关=============================

    //首页底部导航
    @GET("tomemoj/systems/menu")
    Observable<CommonResponse<ArrayList<HomeBottomBtn>>> getHomeBottomMenu();

    //首页推荐
    @GET("tomemoj/emoj/recommend")
    Observable<CommonResponse<HomeRecommondResponse>> getEmojRecommend(@Query("offset") int offset);

    //首页
    @POST("tomemoj/emoj/homePage")
    Observable<CommonResponse<HomePageResponse>> getHomePage(@Body RequestBody body);

    //版本更新
    @GET("tomemoj/emoj/update")
    Observable<CommonResponse<AppUpdeteResponse>> getAppUpdate();

    //首页搜索
    @GET("tomemoj/emoj/search")
    Observable<CommonResponse<SearchResponse>> searchEmoj(@Query("condition") String condition,@Query("offset") int offset);



    //表情详情
    @GET("tomemoj/emoj/detail")
    Observable<CommonResponse<EmojDetailsResponse>> getEmojDetail(@Query("emojId") long emojId);

    //更多表情
    @GET("tomemoj/emoj/more")
    Observable<CommonResponse<EmojMoreResponse>> getEmojMore(@Query("offset") int offset,@Query("type") int type);

    //点击表情上报
    @GET("tomemoj/emoj/emoticon-click")
    Observable<CommonResponse> clickEmoticon(@Query("emoticonId") long emoticonId);

    //使用指南
    @GET("tomemoj/usage-guide/list")
    Observable<CommonResponse<List<UsageGuideResponse.DataDTO>>> getUsageGuide(@Query("model") String model);


    //=======制作相关===================
    //制作模板
    @GET("tomemoj/emoj/make-template")
    Observable<CommonResponse<EmojMoreResponse>> getMakeTemplate(@Query("offset") int offset,@Query("pageSize") int pageSize,@Query("pageable") boolean pageable,@Query("type") int type);

    //制作表情
    @GET("tomemoj/emoj/make")
    Observable<CommonResponse<EmojMakeResponse>> makeEmoj(@Query("emojId") long emojId,@Query("type") int type,@Query("offset") long offset);

    //课程
    @GET("tomemoj/emoj/course")
    Observable<CommonResponse<CourseResponse>> getEmojCourse(@Query("type") int type);

    //==================任务中心
    //签到
    @GET("tomemoj/signIn/add")
    Observable<CommonResponse<SignResponse>> signIn();

    //任务中心列表数据
    @GET("tomemoj/interestTask/v2/list")
    Observable<CommonResponse<TaskList>> getTaskList(@Query("type") int type,@Query("offset") int offset);
    //任务点赞
    @GET("tomemoj/interestTask/v2/like")
    Observable<CommonResponse> likeTask(@Query("id") int id);
    //任务已阅读
    @GET("tomemoj/interestTask/v2/read")
    Observable<CommonResponse> readTask(@Query("id") int id);

    //任务地址
    @GET("tomemoj/interestTask/address")
    Observable<CommonResponse<TaskUrlResponse>> getTaskAddress();

    //添加任务
    @POST("tomemoj/interestTask/add")
    Observable<CommonResponse<TaskUploadSuccessResponse>> addTask(@Body RequestBody body);


    //上传文件
    @POST("upload")
    Observable<CommonResponse<String>> uploadFile(@Body RequestBody body);

    /**
     * Returns a plain Retrofit Call, not an Observable, so the caller runs it directly with
     * execute or enqueue instead of subscribing.
     */
    @POST("chapter/detail2")
    Call<String> getChapterDetail(@Body RequestBody body);





}
