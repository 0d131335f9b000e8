package com.privetix.kit_impl_3rd.http;

public abstract class StringCallback extends ResponseCallbackAdapter{
    /**
     *
     * @param text 返回的文本
     */
    public abstract void onText(String text);

    @Override
    public void notifyBody(byte[] bytes) {
        // Decodes as UTF-8, the charset of the app's servers.
        onText(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
    }
}
