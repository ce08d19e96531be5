/*
 * Turns a raw HTTP response body into the type a service method declares, after checking the
 * server's result envelope. In release builds the body is an outer JSON object whose message field
 * holds the encrypted real payload, which is decrypted before parsing. In debug builds the body is
 * used as is and logged. The text is parsed as the envelope class to check success, then returned
 * either as that envelope or reparsed into the declared type. Failures are reported to Bugly, and
 * anything other than an ApiException is replaced by a generic code 999 ApiException.
 */
package com.valberex.tomato.http.converter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valberex.tomato.APP;
import com.valberex.tomato.bean.BaseResponse;
import com.valberex.tomato.bean.IApiResult;
import com.valberex.tomato.http.exception.ApiException;
import com.valberex.tomato.http.exception.SuccessWithNullDataException;
import com.valberex.tomato.utils.EnvUtils;
import com.valberex.tomato.utils.sign.AesHexCrypto;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class ApiResponseBodyConverter<T, ApiResultType extends IApiResult> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private Class<ApiResultType> resultClass;
    private Type type;

    ApiResponseBodyConverter(Gson gson,Type type,Class<ApiResultType> resultClass) {
        this.gson = gson;
        this.type=type;
        this.resultClass=resultClass;

    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        try {
            String resultString = value.string();
            if (TextUtils.isEmpty(resultString)) {
              throw new ApiException("500","内部服务器异常");
            }
            if(!EnvUtils.isDebug(APP.getContext())){

                BaseResponse baseResponse = JSON.parseObject(resultString,BaseResponse.class);
                //解密
                if(baseResponse!=null){
                    // The decrypted text replaces the whole body. If the outer object fails to
                    // parse, the result is null, which the check below turns into code 990.
                    resultString= AesHexCrypto.decrypt(baseResponse.getMessage(),"YOUR_RESPONSE_KEY");

                }else{
                    resultString=null;
                }

            }
            if (EnvUtils.isDebug(APP.getContext())) {
                Log.d("http===", resultString);
            }


            if(TextUtils.isEmpty(resultString)) throw new ApiException("990","数据解密异常");



            IApiResult result = gson.fromJson(resultString, resultClass);




            if (!result.isSuccess()) {
                throw new ApiException(result.getCode(), result.getMessage());
            }
            // When the method asks for the envelope class itself, the data checks are skipped, so
            // an empty payload still counts as success.
            if (type.equals(resultClass)){
                return (T)result;
            }
            if (result.getData() == null || (result.getData() instanceof List && ((List) result.getData()).isEmpty())) {
                // A success with null data or an empty list throws here, using the server code, or
                // 500 when that code is empty.
                throw new SuccessWithNullDataException(result.getMessage(), !TextUtils.isEmpty(result.getCode()) ? result.getCode() : "500");
            }

            // The payload is parsed with Gson when getDataField is empty and with fastjson
            // otherwise.
            if(TextUtils.isEmpty(result.getDataField())){
                return gson.fromJson(resultString,type);
            }else{

                return JSON.parseObject(resultString,type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            if (e instanceof ApiException) {
               throw e;

            }

            throw new ApiException("999","数据解析异常");

        }finally {
            // The body is closed on every path, including success, API errors and parse errors.
            value.close();
        }
    }
}
