/*
 * Reads the whole response body into a String.
 */
package com.lanreto.networklib.convert;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class StringResponseBodyConverter implements Converter<ResponseBody, String> {

    StringResponseBodyConverter() {
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        try {
            return value.string();
        } finally {
            // Closing in finally releases the body even when reading fails.
            value.close();
        }
    }
}
