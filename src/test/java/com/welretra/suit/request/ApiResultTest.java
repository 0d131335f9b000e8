/*
 * Checks that ApiResult.fromJson reads the envelope's code, msg and typed data through a Gson
 * TypeToken. The same checks show that CodeChecker accepts code 1 and rejects -3.
 */
package com.welretra.suit.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.welretra.suit.request.impl.ApiResult;

import java.util.List;

import org.junit.Test;

public class ApiResultTest {

    @Test
    public void envelopeParsesTypedDataAndCodeDecidesSuccess() {
        ApiResult<List<String>> ok = ApiResult.fromJson("{\"code\":1,\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}",
                new TypeToken<ApiResult<List<String>>>() {});
        assertTrue(ResponseCodes.CodeChecker.isSuccess(ok.code));
        assertEquals("ok", ok.message);
        assertEquals("b", ok.data.get(1));

        // This envelope has no data field, so only its code and message are checked.
        ApiResult<List<String>> failed = ApiResult.fromJson("{\"code\":-3,\"msg\":\"密码错误\"}",
                new TypeToken<ApiResult<List<String>>>() {});
        assertFalse(ResponseCodes.CodeChecker.isSuccess(failed.code));
        assertEquals("密码错误", failed.message);
    }
}
