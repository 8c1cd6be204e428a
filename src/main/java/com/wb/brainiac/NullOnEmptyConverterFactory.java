/*
 * Makes Retrofit return null for a response body of declared length zero, instead of handing the
 * empty body to the next body converter to parse.
 */
package com.wb.brainiac;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit)
    {
        // nextResponseBodyConverter looks only at factories added after this one, so this factory
        // must be added before the parsing converter factory.
        final Converter<ResponseBody, ?> delegate = retrofit
                .nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // contentLength is -1 when the length is unknown, so only a body with a declared
                // length of zero returns null.
                if (body.contentLength() == 0) return null;
                return delegate.convert(body);
            }
        };
    }
}
