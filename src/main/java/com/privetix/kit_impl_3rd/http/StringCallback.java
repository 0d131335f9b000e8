package com.privetix.kit_impl_3rd.http;

public abstract class StringCallback extends ResponseCallbackAdapter{
    /**
     *
     * @param text 返回的文本
     */
    public abstract void onText(String text);

    @Override
    public void writeBytes(byte[] bytes) {
        // Decodes with the platform default charset, not the response's declared charset.
        onText(new String(bytes));
    }
}
