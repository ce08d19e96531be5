/*
 * Wraps the app's HTTP endpoints behind one lazily built, process-wide instance. The private
 * constructor builds two Retrofit clients that share one cookie store, and each public method
 * turns its arguments into a call on the TomatoApi proxy of the main client. Almost every call
 * takes the same path: the request runs on an RxJava io thread, the result switches to the Android
 * main thread, and a BaseApiSubscriber relays it to the caller's ResultCallback as onSuccess or
 * onError, with complete sent from onRequestFinished. A few methods differ: loadChapter uses a
 * plain Retrofit Callback, the usage-guide methods also write into the shared usageGuide on APP,
 * and the JSON-body methods stop before sending if building the body throws. Callers must go
 * through getInstance, and the base URL and clients stay fixed once the instance exists.
 */
package com.valberex.tomato.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valberex.tomato.APP;
import com.valberex.tomato.BuildConfig;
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
import com.valberex.tomato.bean.task.TaskAddRequest;
import com.valberex.tomato.bean.task.TaskList;
import com.valberex.tomato.bean.task.TaskUploadSuccessResponse;
import com.valberex.tomato.bean.task.TaskUrlResponse;
import com.valberex.tomato.bean.user.User;
import com.valberex.tomato.bean.user.UserLogin;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.converter.GsonConverterFactory;
import com.valberex.tomato.http.subscriber.BaseApiSubscriber;
import com.valberex.tomato.utils.EnvUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Holds exactly one configured pair of Retrofit clients for the whole process. Every request
 * method returns void and hands no request handle back, so the supplied callback is the only way a
 * caller learns the outcome.
 */
public class ApiClient {

    /**
     * The main client, built against either the test or the production base URL; apiService is
     * created from it.
     */
    private Retrofit retrofit;

    /**
     * 10 * 1000 gives 10000 ms. Through timeout it is used separately for connect, read and write
     * on both clients, so each of these phases may take up to 10 s by itself.
     */
    private final static int DEFAULT_TIMEOUT = 10 * 1000; // 默认连接超时

    private final static int DEFAULT_RETRY_COUNT = 3; // 默认重试次数

    private final static int DEFAULT_RETRY_DELAY = 500; // 默认重试延迟

    private TomatoApi service;

    /**
     * Instance field initialisers run before the constructor body, so timeout already holds 10000
     * when the OkHttp builders in the constructor read it.
     */
    private int timeout = DEFAULT_TIMEOUT;

    private int retryCount = DEFAULT_RETRY_COUNT;

    private int retryDelay = DEFAULT_RETRY_DELAY;


    /**
     * The constructor chooses between the test and production base URLs once, through
     * EnvUtils.isTestEnv. Changing the environment later has no effect on an instance that already
     * exists.
     */
    public final static String TEST_BASE_URL = "http://staging-service.example:8080/";
    public final static String PROD_BASE_URL = "https://service.example/";
    public final static String PAY_BASE_URL = "https://billing.example/pay-server/";
    public final static String VIEW_BASE_URL = "http://web.example/";
    /**
     * Built by joining a path to PROD_BASE_URL, so it always points at production, even when the
     * main client was built with TEST_BASE_URL.
     */
    public final static String CONVERT_URL = PROD_BASE_URL + "manga/v1/mangas/convert";

    /**
     * BuildConfig.DEBUG is a compile-time constant. Release builds still add the logging
     * interceptor, but it stays at its default level, which logs nothing.
     */
    private static final boolean LOG_ENABLED = BuildConfig.DEBUG;

    /**
     * volatile makes the fully constructed ApiClient visible to other threads once the reference
     * is assigned, and the unlocked first check in getInstance relies on that.
     */
    private static volatile ApiClient instance;

    /**
     * A zero-length array used only as the monitor for getInstance; its contents are never read.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * Added only to the main client, after the logging interceptor. Requests made through
     * viewRetrofit never pass through it.
     */
    private HeaderInterceptor headerInterceptor = new HeaderInterceptor();

    /**
     * A second client for VIEW_BASE_URL. It has no converter factory, so its proxy can only use
     * the body types Retrofit handles by itself, such as ResponseBody.
     */
    private Retrofit viewRetrofit;

    /**
     * The proxy that every request method in this class calls.
     */
    private TomatoApi apiService;

    /**
     * Created from the same TomatoApi interface as apiService, but resolved against VIEW_BASE_URL
     * and without headerInterceptor or logging.
     */
    private TomatoApi viewService;

    /**
     * Runs once, under LOCK, from getInstance. It passes APP.getContext() to EnvUtils.isTestEnv at
     * that moment, so the environment seen then stays fixed for the rest of the process.
     */
    private ApiClient() {
        // Always added to the main client; only its level depends on LOG_ENABLED. At BODY it logs
        // headers and the full request and response bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        if (LOG_ENABLED) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        // Both OkHttp clients wrap this same manager through JavaNetCookieJar. Cookies set by a
        // response on either client therefore go into one store and are sent back to matching
        // hosts by both.
        CookieManager cookieManager = new CookieManager();
        // setDefault replaces the JVM-wide default handler, so any other java.net code in the
        // process also reads and writes this store.
        CookieHandler.setDefault(cookieManager);
        // ACCEPT_ALL keeps every cookie a response sets. The manager's default policy would only
        // accept cookies from the original server.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        // Application interceptors run in the order they are added. The logger therefore sees each
        // request before headerInterceptor handles it, and sees the response after
        // headerInterceptor returns.
        retrofit = new Retrofit
                .Builder()
                .client(
                        new OkHttpClient()
                                .newBuilder()
                                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                                .addInterceptor(interceptor)
                                .addInterceptor(headerInterceptor)
                                .cookieJar(new JavaNetCookieJar(cookieManager))
                                .retryOnConnectionFailure(true)
                                .build()
                )
                .baseUrl(EnvUtils.isTestEnv(APP.getContext())?TEST_BASE_URL:PROD_BASE_URL)
                .addConverterFactory(GsonConverterFactory.createDefault(CommonResponse.class))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit builds the TomatoApi implementation here. The RxJava2 call adapter lets methods
        // return Observables, and the CommonResponse-based converter decodes their bodies.
        apiService = retrofit.create(TomatoApi.class);

        // Uses the same timeouts and the same cookie jar as the main client, but has no logging,
        // no headerInterceptor and no converter factory.
        viewRetrofit =  new Retrofit
                .Builder()
                .client(
                        new OkHttpClient()
                                .newBuilder()
                                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                                .cookieJar(new JavaNetCookieJar(cookieManager))
                                .retryOnConnectionFailure(true)
                                .build()
                )
                .baseUrl(VIEW_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        viewService=viewRetrofit.create(TomatoApi.class);
    }

    /**
     * Encodes jsonObject.toString() as a UTF-8 application/json body. For example, chapterId 12
     * produces the body {"chapterId":12}.
     */
    private RequestBody toJsonBody(JSONObject jsonObject) {
//如果上传json用这个
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()
        );
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists; the inner
     * check stops a second thread that waited on LOCK from building another client. Only the first
     * caller pays for building both Retrofit clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the pattern shared by the Rx calls. subscribeOn(io) sends the request off the main
     * thread, and observeOn(mainThread) delivers onSuccess, onError and onRequestFinished on the
     * main thread, so the callback may touch views.
     */
    public void logout(final ResultCallback<CommonResponse> callback) {
        apiService
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse>() {

                    @Override
                    protected void onSuccess(CommonResponse result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so BaseApiSubscriber's own error handling
                        // happens before the caller is told.
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onRequestFinished() {
                        // complete is sent from onRequestFinished, after the base class's
                        // handling. When that hook fires relative to onSuccess or onError is
                        // decided inside BaseApiSubscriber, not here.
                        super.onRequestFinished();
                        callback.complete();

                    }
                });
    }

    /**
     * Takes no arguments. The request carries only what the client adds itself, such as cookies
     * from the shared jar.
     */
    public void cancelAccount(final ResultCallback<CommonResponse> callback) {
        apiService
                .cancelAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse>() {

                    @Override
                    protected void onSuccess(CommonResponse result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onRequestFinished() {
                        super.onRequestFinished();
                        callback.complete();

                    }
                });
    }

    /**
     * type goes straight to getEmojCourse; nothing here checks its range.
     */
    public void getCourse(int type,final ResultCallback<CommonResponse<CourseResponse>> callback) {
        apiService
                .getEmojCourse(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse<CourseResponse>>() {
                    @Override
                    protected void onSuccess(CommonResponse<CourseResponse> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onRequestFinished() {
                        super.onRequestFinished();
                        callback.complete();

                    }
                });
    }

    /**
     * emojId is passed unchanged to getEmojDetail.
     */
    public void getEmojDetails(long emojId,final ResultCallback<CommonResponse<EmojDetailsResponse>> callback) {
        apiService
               .getEmojDetail(emojId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<EmojDetailsResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<EmojDetailsResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * Unlike the other calls, this one uses Retrofit's own enqueue. There is no BaseApiSubscriber
     * handling, and the caller's Callback receives onResponse or onFailure directly; on Android,
     * Retrofit delivers those on the main thread.
     */
    public void loadChapter(int chapterId,final Callback<String> callback) {
        JSONObject postData = new JSONObject();
        try {
            // Logged with Log.i in every build, not only when LOG_ENABLED is true.
            Log.i("myMessage", "chapterID : " + chapterId);
            postData.put("chapterId",chapterId);
            apiService
                    .getChapterDetail(toJsonBody(postData))
                    .enqueue(callback);
        } catch (JSONException e) {
            // If building the JSON fails, the request is never enqueued and callback receives
            // nothing.
            e.printStackTrace();
        }
    }

    /**
     * emojId, type and offset reach makeEmoj in the same order they arrive here.
     */
    public void makeEmoj(long emojId,int type,long offset,final ResultCallback<CommonResponse<EmojMakeResponse>> callback) {
        apiService
               .makeEmoj(emojId,type,offset)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<EmojMakeResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<EmojMakeResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * The service receives offset first and type second, the reverse of this method's parameter
     * order. Editing either call site without keeping that in mind would send each value in the
     * other's place.
     */
    public void getEmojMore(int type, int offset, final ResultCallback<CommonResponse<EmojMoreResponse>> callback) {
        apiService
               .getEmojMore(offset,type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<EmojMoreResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<EmojMoreResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * offset is the only paging value sent; no page size goes with it.
     */
    public void getRecommend( int offset ,final ResultCallback<CommonResponse<HomeRecommondResponse>> callback) {
        apiService
               .getEmojRecommend(offset)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<HomeRecommondResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<HomeRecommondResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * keyword is passed on exactly as given, with no trimming or empty check here.
     */
    public void search(String keyword,int offset, final ResultCallback<CommonResponse<SearchResponse>> callback) {
        apiService
               .searchEmoj(keyword,offset)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<SearchResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<SearchResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * The callback is a raw ResultCallback, so onSuccess hands over the CommonResponse with no
     * compile-time type check.
     */
    public void clickEmoticon(long emoticonId, final ResultCallback callback){
        apiService
               .clickEmoticon(emoticonId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse>() {
                   @Override
                   protected void onSuccess(CommonResponse result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * The result is a CommonResponse wrapping ArrayList<HomeBottomBtn>; how the list is decoded
     * depends on the converter registered on the main client.
     */
    public void getBottomButtons(final ResultCallback<CommonResponse<ArrayList<HomeBottomBtn>>> callback) {
        apiService
               .getHomeBottomMenu()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<ArrayList<HomeBottomBtn>>>() {
                   @Override
                   protected void onSuccess(CommonResponse<ArrayList<HomeBottomBtn>> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * Sends type as the JSON body {"type":type}, for example {"type":2} for 2, and hands a
     * CommonResponse<HomePageResponse> to a raw ResultCallback.
     */
    public void getHomePage(int type,final ResultCallback callback) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("type",type);
            apiService
                    .getHomePage(toJsonBody(postData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseApiSubscriber<CommonResponse<HomePageResponse>>() {
                        @Override
                        protected void onSuccess(CommonResponse<HomePageResponse> result) {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onError(e);
                        }

                        @Override
                        protected void onRequestFinished() {
                            super.onRequestFinished();
                            callback.complete();

                        }
                    });
        } catch (JSONException e) {
            // A JSONException from put leaves the request unsent, and the callback gets no call at
            // all.
            e.printStackTrace();
        }
    }

    /**
     * getMakeTemplate takes offset, pageSize, a constant true, then type. Compared with this
     * method's parameters, type moves from first place to last.
     */
    public void getEmojList(int type,int offset, int pageSize, final ResultCallback<CommonResponse<EmojMoreResponse>> callback) {
        apiService
               .getMakeTemplate(offset,pageSize,true,type)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<EmojMoreResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<EmojMoreResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * type and offset are passed on in the order received.
     */
    public void getTaskList(int type, int offset, final ResultCallback<CommonResponse<TaskList>> callback) {
        apiService
               .getTaskList(type,offset)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<TaskList>>() {
                   @Override
                   protected void onSuccess(CommonResponse<TaskList> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * Takes no input; it only relays the TaskUrlResponse from getTaskAddress to the caller.
     */
    public void getTaskUrl( final ResultCallback<CommonResponse<TaskUrlResponse>> callback) {
        apiService
               .getTaskAddress()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<TaskUrlResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<TaskUrlResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * Only fetches the update data. Nothing here compares versions or acts on the result; that is
     * left to the callback.
     */
    public void checkUpdate( final ResultCallback<CommonResponse<AppUpdeteResponse>> callback) {
        apiService
               .getAppUpdate()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<AppUpdeteResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<AppUpdeteResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * Loads the guide with no caller callback. Only onSuccess is overridden, so a failure reaches
     * only BaseApiSubscriber's default onError, and usageGuide is left untouched by this call.
     */
    public void loadUsageGuide() {
        apiService.getUsageGuide("system:usage-guide:make")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse<List<UsageGuideResponse.DataDTO>>>() {
                    @Override
                    protected void onSuccess(CommonResponse<List<UsageGuideResponse.DataDTO>> result) {
                        // Runs on the main thread because of observeOn, so the write to the shared
                        // usageGuide happens on that thread.
                        APP.getInstance().usageGuide.setData(result.getData());
                    }
                });
    }

    /**
     * Same request and key as loadUsageGuide, but it also reports success, failure and completion
     * to the caller.
     */
    public void fetchUsageGuide(final ResultCallback<CommonResponse<List<UsageGuideResponse.DataDTO>>> callback) {
        apiService.getUsageGuide("system:usage-guide:make")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse<List<UsageGuideResponse.DataDTO>>>() {

                    @Override
                    protected void onRequestFinished() {
                        super.onRequestFinished();
                        callback.complete();
                    }

                    @Override
                    protected void onSuccess(CommonResponse<List<UsageGuideResponse.DataDTO>> result) {
                        // The data is stored before the caller is notified, so the callback can
                        // already read the new value from APP.getInstance().usageGuide.
                        APP.getInstance().usageGuide.setData(result.getData());
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }
                });
    }

    /**
     * Takes no arguments; the result is relayed as a CommonResponse<User>.
     */
    public void getUser( final ResultCallback<CommonResponse<User>> callback) {
        apiService
               .getUser()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<User>>() {
                   @Override
                   protected void onSuccess(CommonResponse<User> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * Sends code to wxLogin as {"code":code}. If code is null, JSONObject.put removes the key
     * instead of adding it, so the body becomes {}.
     */
    public void login( String code, final ResultCallback<CommonResponse<UserLogin>> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("code",code);
            apiService
                   .wxLogin(toJsonBody(params))
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new BaseApiSubscriber<CommonResponse<UserLogin>>() {
                       @Override
                       protected void onSuccess(CommonResponse<UserLogin> result) {
                           callback.onSuccess(result);
                       }

                       @Override
                       public void onError(Throwable e) {
                           super.onError(e);
                           callback.onError(e);
                       }

                       @Override
                       protected void onRequestFinished() {
                           super.onRequestFinished();
                           callback.complete();

                       }
                   });
        } catch (Exception e) {
            // Any exception while building the body or subscribing goes to the crash reporter, not
            // to the callback, so callback gets no call on that path.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * id is sent to likeTask as given. The overrides here are declared in a different order than
     * in logout, but declaration order has no effect on when they are called.
     */
    public void likeTask(int id,final ResultCallback<CommonResponse> callback) {

        apiService
                .likeTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse>() {

                    @Override
                    protected void onSuccess(CommonResponse result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onRequestFinished() {
                        super.onRequestFinished();
                        callback.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }
                });

    }

    /**
     * Calls readTask with id unchanged and relays the result like likeTask does.
     */
    public void browseTask(int id,final ResultCallback<CommonResponse> callback) {


        apiService
                .readTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse>() {

                    @Override
                    protected void onSuccess(CommonResponse result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    protected void onRequestFinished() {
                        super.onRequestFinished();
                        callback.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }
                });

    }

    /**
     * Calls signIn with no arguments and relays the SignResponse.
     */
    public void sign(final ResultCallback<CommonResponse<SignResponse>> callback) {
        apiService
               .signIn()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse<SignResponse>>() {
                   @Override
                   protected void onSuccess(CommonResponse<SignResponse> result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }

    /**
     * Maps the flag in reverse: true sends 0 to updateYouthModel, and false sends 1.
     */
    public void switchYouthModel(boolean youthModelOn, final ResultCallback<CommonResponse> callback) {
        apiService
               .updateYouthModel(youthModelOn?0:1)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseApiSubscriber<CommonResponse>() {
                   @Override
                   protected void onSuccess(CommonResponse result) {
                       callback.onSuccess(result);
                   }

                   @Override
                   public void onError(Throwable e) {
                       super.onError(e);
                       callback.onError(e);
                   }

                   @Override
                   protected void onRequestFinished() {
                       super.onRequestFinished();
                       callback.complete();

                   }
               });
    }


    /**
     * Fills a TaskAddRequest, serializes it with fastjson's JSON.toJSONString and sends it as a
     * UTF-8 JSON body. interestTag goes in through setInterestTaskId and saveType through setType.
     */
    public void uploadTask(String content, List<String> imgUrls, int interestTag,int saveType, final ResultCallback<CommonResponse<TaskUploadSuccessResponse>> callback) {
        //post,json-string
        try {
            TaskAddRequest request = new TaskAddRequest();
            // imgUrls is stored as given. A null list and an empty list may serialize differently,
            // because fastjson leaves out null fields by default.
            request.setImageUrls(imgUrls);
            request.setContent(content);
            request.setInterestTaskId(interestTag);
            request.setType(saveType);
            String jsonString = JSON.toJSONString(request);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
            apiService
                    .addTask(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseApiSubscriber<CommonResponse<TaskUploadSuccessResponse>>() {
                        @Override
                        protected void onSuccess(CommonResponse<TaskUploadSuccessResponse> result) {
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onError(e);
                        }

                        @Override
                        protected void onRequestFinished() {
                            super.onRequestFinished();
                            callback.complete();

                        }
                    });
        } catch (Exception e) {
            // A failure while building the body only prints the stack trace; the callback is not
            // called.
            e.printStackTrace();
        }

    }

    /**
     * 上传图片: the file goes as the multipart part "file"; data is its URL on the server.
     */
    public void uploadFile(File file, final ResultCallback<CommonResponse<String>> callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        apiService
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiSubscriber<CommonResponse<String>>() {
                    @Override
                    protected void onSuccess(CommonResponse<String> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onRequestFinished() {
                        super.onRequestFinished();
                        callback.complete();
                    }
                });
    }
}
