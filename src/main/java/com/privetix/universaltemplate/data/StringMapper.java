/*
 * A shared, stateless Rx mapping function that turns a raw response into the data string extracted
 * by TemplateRepository.parseString.
 */
package com.privetix.universaltemplate.data;

import rx.functions.Func1;

final class StringMapper implements Func1<String, String> {

    private static final StringMapper INSTANCE = new StringMapper();

    private StringMapper() {}

    public static StringMapper getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(String s) {
        return TemplateRepository.parseString(s);
    }
}
