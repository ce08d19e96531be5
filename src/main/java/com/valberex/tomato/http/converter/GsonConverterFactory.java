/*
 * Plugs the app's JSON handling into Retrofit. Request bodies are serialized with Gson, and every
 * response body goes through ApiResponseBodyConverter, which checks it against the given result
 * envelope class. The factory keeps one Gson and the envelope class and passes both to each
 * converter it builds.
 */
package com.valberex.tomato.http.converter;

import com.valberex.tomato.bean.IApiResult;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory<ApiResultType extends IApiResult> extends Converter.Factory {

    private final Gson gson;
    private Class<ApiResultType> resultClass;

    public static <ApiResultType extends IApiResult>
    GsonConverterFactory create(Gson gson, Class<ApiResultType> resultClass) {
        return new GsonConverterFactory(gson, resultClass);
    }

    public static <ApiResultType extends IApiResult>
    GsonConverterFactory createDefault(Class<ApiResultType> resultClass) {
        return create(new Gson(), resultClass);
    }

    private GsonConverterFactory(Gson gson, Class<ApiResultType> resultClass) {
        // A null Gson is rejected at construction rather than later, when a converter is first
        // requested.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
        this.resultClass = resultClass;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {


        // Accepts every response type unconditionally, so converter factories registered after
        // this one never see response bodies.
        return new ApiResponseBodyConverter<>(gson, type, resultClass);
    }
}
