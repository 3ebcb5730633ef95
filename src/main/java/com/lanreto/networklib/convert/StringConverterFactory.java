/*
 * Retrofit converter factory that encodes request bodies as JSON through Gson and decodes every
 * response body as a plain String.
 */
package com.lanreto.networklib.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class StringConverterFactory extends Converter.Factory {

    /**
     * Uses a default Gson instance; pass a configured one to create(Gson) to change how bodies are
     * serialized.
     */
    public static StringConverterFactory create() {
        return create(new Gson());
    }

    public static StringConverterFactory create(Gson gson) {
        return new StringConverterFactory(gson);
    }

    private final Gson gson;

    private StringConverterFactory(Gson gson) {
        // Fails at construction with a NullPointerException instead of on the first request.
        Objects.requireNonNull(gson, "gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] annotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
            // The adapter is looked up for each declared parameter type, so any type Gson can
            // serialize is accepted.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonRequestBodyConverter<>(gson, adapter);

    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
            // The declared type is ignored and responses are always read as a String, which
            // matches the String results declared in the client interfaces.
            return new StringResponseBodyConverter();

    }

}
