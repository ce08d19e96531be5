/*
 * Runs response bodies through the converter that
 * GsonConverterFactory.createDefault(CommonResponse.class) makes for CommonResponse<List<String>>.
 * sealed() wraps JSON as it would arrive: an encrypted hex string in a message field. convert()
 * runs the converter, and failureCode() expects an ApiException and returns its code. A success
 * code with non-empty data comes back as the response; an error code, empty or absent data, or a
 * message that cannot be decrypted each raise ApiException.
 */
package com.valberex.tomato.http.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;
import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.http.exception.ApiException;
import com.valberex.tomato.utils.sign.AesHexCrypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The answer envelope: `message` carries the AES-hex of the JSON, which the converter decrypts and checks. */
@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {

    /**
     * A TypeToken subclass is needed because the List<String> argument is erased at runtime.
     */
    private static final Type LIST_TYPE = new TypeToken<CommonResponse<List<String>>>() {}.getType();

    private Object convert(String body) throws Exception {
        Converter<ResponseBody, ?> converter = GsonConverterFactory.createDefault(CommonResponse.class)
                .responseBodyConverter(LIST_TYPE, new java.lang.annotation.Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.get("application/json"), body));
    }

    private String failureCode(String body) throws Exception {
        try {
            convert(body);
        } catch (ApiException e) {
            return e.getCode();
        }
        // Reached only if conversion succeeded; fail() throws, and the return only satisfies the
        // compiler.
        fail("no ApiException for " + body);
        return null;
    }

    private static String sealed(String json) throws Exception {
        // Hex output has no quotes or backslashes, so it can be placed inside the JSON string
        // without escaping.
        return "{\"message\":\"" + AesHexCrypto.encrypt(json, "YOUR_RESPONSE_KEY") + "\"}";
    }

    @Test
    public void encryptedMessageDecryptsToTheSentJson() throws Exception {
        CommonResponse<List<String>> response = (CommonResponse<List<String>>) convert(
                sealed("{\"code\":\"200\",\"message\":\"ok\",\"data\":[\"a\",\"b\"]}"));
        assertEquals(List.of("a", "b"), response.getData());
    }

    @Test
    public void failuresCarryTheirCodes() throws Exception {
        assertEquals("-3", failureCode(sealed("{\"code\":\"-3\",\"message\":\"expired\"}")));
        // success without data: an empty list or none at all, with the server's code
        assertEquals("200", failureCode(sealed("{\"code\":\"200\",\"message\":\"ok\",\"data\":[]}")));
        assertEquals("200", failureCode(sealed("{\"code\":\"200\",\"message\":\"ok\"}")));
        // This message is not encrypted hex, and the converter reports that with code 990.
        assertEquals("990", failureCode("{\"message\":\"zz\"}"));
    }
}
