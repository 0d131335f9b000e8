/*
 * Routes privetix-vw scheme URLs from a web page to native actions: login, opening a link outside
 * or inside the app, playing a video, opening a user page, and sharing. Each action is chosen by
 * URL prefix, and its argument is the text after the URL's last '/', which is percent-decoded and
 * sometimes parsed as JSON. Share actions build a BaseShareEntity. They show WebShareDialog or
 * call UmengShare directly when the WebView sits in an Activity, and fall back to ShareLauncher
 * otherwise. Home taps share one field that debounces repeated clicks.
 */
package com.privetix.xifenapp.singlePart.JsInteraction;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.privetix.aipaibase.share.constants.ShareContentType;
import com.privetix.aipaibase.share.dispatch.ShareLauncher;
import com.privetix.aipaibase.share.dispatch.UmengShare;
import com.privetix.aipaibase.share.entity.BaseShareEntity;
import com.privetix.aipaibase.share.entity.UmShareEntity;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.utils.NumberUtils;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivetixSchemeInteraction extends JsInteractionBase {

    /**
     * Time in milliseconds of the last home tap. It starts at 0, so the first tap always passes
     * the 800 ms check.
     */
    private long lastHomeClickTime = 0;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("shouldLoading", url);
        // Only URLs that start with privetix-vw are examined; every other URL falls through to the
        // final false. The "sharepage/" prefix includes its slash, so it never matches the
        // "sharepage_qq/" style prefixes, and the order of the branches does not matter.
        if (isVwUrl(url)) {
            if (url.startsWith("privetix-vw://login/")) {
                // This uses the component's current context, not the WebView's context.
                AppInjector.getComponent().getActivityNavigator().startActivity(ActivityComponents.getComponent().getContext());
                return true;
            }
            //外部浏览器打开
            else if (url.startsWith("privetix-vw://openout/")) {
                String temp = url.substring(url.lastIndexOf("/") + 1);
                VideoNavigator.openUrlInBrowser(view.getContext(), URLDecoder.decode(temp));
                return true;
            }
            //内部浏览器打开
            else if (url.startsWith("privetix-vw://openin/")) {
                String temp = url.substring(url.lastIndexOf("/") + 1);
                VideoNavigator.openWebPage(view.getContext(), URLDecoder.decode(temp));
                return true;
            } else if (url.startsWith("privetix-vw://video/")) {
                // The video id is passed on as is, with no decoding.
                String temp = url.substring(url.lastIndexOf("/") + 1);
                VideoNavigator.loadAndOpenVideo(view.getContext(), temp);
                return true;
            } else if (url.startsWith("privetix-vw://home/")) {
                // Every tap, even an ignored one, resets lastHomeClickTime. Taps at 1000, 1500 and
                // 2400 ms: the first is handled, the second comes 500 ms later and is ignored, and
                // the third comes 900 ms after the second and is handled.
                long curTime = System.currentTimeMillis();
                //最近几次点击间隔在800毫秒以内不响应。
                if (curTime - lastHomeClickTime > 800) {
                    // Here the whole URL is decoded before the text after the last '/' is taken.
                    // That text must be a JSON object with a "bid" string.
                    String temp = URLDecoder.decode(url);
                    try {
                        JSONObject jsonObject = new JSONObject(temp.substring(temp.lastIndexOf("/") + 1));
                        // getString throws when "bid" is missing, so no user page opens; the catch
                        // logs the error and the URL still counts as handled.
                        VideoNavigator.openUserPage(view.getContext(), jsonObject.getString("bid"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                lastHomeClickTime = curTime;
                // True even when the tap was debounced or the JSON failed, so the scheme URL is
                // always consumed.
                return true;
            } else if (url.startsWith("privetix-vw://sharepage/")) {
                // The payload is a percent-encoded JSON object. optString yields "" for a missing
                // key, so absent fields become empty strings rather than errors.
                String temp = url.substring(url.lastIndexOf("/") + 1);
                temp = URLDecoder.decode(temp);
                if (!TextUtils.isEmpty(temp)) {
                    try {
                        JSONObject jsonObject = new JSONObject(temp);
                        String tile = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        String tarUrl = jsonObject.optString("targetUrl");
                        String imageUrl = jsonObject.optString("imageUrl");//分享图片

                        BaseShareEntity baseShareEntity = new BaseShareEntity();
                        baseShareEntity.setTitle(tile);
                        baseShareEntity.setShareContent(content);
                        baseShareEntity.setTargetUrl(tarUrl);
                        baseShareEntity.setWeiboShareContent(content + tarUrl);
                        baseShareEntity.setPicUrl(imageUrl);

                        Context context = view.getContext();
                        // With an Activity context the platform chooser dialog is shown. It gets
                        // the raw imageUrl, which handleShare later replaces with the default when
                        // it is empty. Any other context falls back to ShareLauncher with the
                        // entity built above.
                        if (context instanceof Activity) {
                            WebShareDialog dialog = new WebShareDialog();
                            dialog.showShareDialog((Activity) context, tile, imageUrl, tarUrl, content);
                        } else {
                            ShareLauncher.startShareActivity(view.getContext(), ShareContentType.WEB_PAGE, baseShareEntity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Consumed whether or not the payload was empty or parsed.
                return true;
            } else if (url.startsWith("privetix-vw://sharepage_qq/")) {
                String temp = url.substring(url.lastIndexOf("/") + 1);
                temp = URLDecoder.decode(temp);
                if (!TextUtils.isEmpty(temp)) {
                    try {
                        JSONObject jsonObject = new JSONObject(temp);
                        String tile = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        String tarUrl = jsonObject.optString("targetUrl");
                        String imageUrl = jsonObject.optString("imageUrl");//分享图片
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = view.getContext().getResources().getString(R.string.web_share_image_url);
                        }
                        BaseShareEntity baseShareEntity = new BaseShareEntity();
                        baseShareEntity.setShareContent(content);
                        baseShareEntity.setPicUrl(imageUrl);
                        baseShareEntity.setTargetUrl(tarUrl);
                        baseShareEntity.setShareContentType(ShareContentType.WEB_PAGE);
                        baseShareEntity.setTitle(tile);

                        UmShareEntity umShareEntity = UmengShare.createUmShareEntity(view.getContext(), baseShareEntity);
                        Context context = view.getContext();
                        if (context instanceof Activity) {
                            UmengShare.shareToQq((Activity) context, umShareEntity, null);
                        } else {
                            ShareLauncher.startShareActivity(view.getContext(), ShareContentType.WEB_PAGE, baseShareEntity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            } else if (url.startsWith("privetix-vw://sharepage_qzone/")) {
                String temp = url.substring(url.lastIndexOf("/") + 1);
                temp = URLDecoder.decode(temp);
                if (!TextUtils.isEmpty(temp)) {
                    try {
                        JSONObject jsonObject = new JSONObject(temp);
                        String tile = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        String tarUrl = jsonObject.optString("targetUrl");
                        String imageUrl = jsonObject.optString("imageUrl");//分享图片
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = view.getContext().getResources().getString(R.string.web_share_image_url);
                        }
                        BaseShareEntity baseShareEntity = new BaseShareEntity();
                        baseShareEntity.setShareContent(content);
                        baseShareEntity.setPicUrl(imageUrl);
                        baseShareEntity.setTargetUrl(tarUrl);
                        baseShareEntity.setShareContentType(ShareContentType.WEB_PAGE);
                        baseShareEntity.setTitle(tile);

                        UmShareEntity umShareEntity = UmengShare.createUmShareEntity(view.getContext(), baseShareEntity);
                        Context context = view.getContext();
                        if (context instanceof Activity) {
                            UmengShare.shareToQzone((Activity) context, umShareEntity, null);
                        } else {
                            ShareLauncher.startShareActivity(view.getContext(), ShareContentType.WEB_PAGE, baseShareEntity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            } else if (url.startsWith("privetix-vw://sharepage_sina/")) {
                String temp = url.substring(url.lastIndexOf("/") + 1);
                temp = URLDecoder.decode(temp);
                if (!TextUtils.isEmpty(temp)) {
                    try {
                        JSONObject jsonObject = new JSONObject(temp);
                        String tile = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        String tarUrl = jsonObject.optString("targetUrl");
                        String imageUrl = jsonObject.optString("imageUrl");//分享图片
                        if (TextUtils.isEmpty(imageUrl)) {
                            imageUrl = view.getContext().getResources().getString(R.string.web_share_image_url);
                        }
                        BaseShareEntity baseShareEntity = new BaseShareEntity();
                        baseShareEntity.setShareContent(content);
                        baseShareEntity.setPicUrl(imageUrl);
                        baseShareEntity.setTargetUrl(tarUrl);
                        baseShareEntity.setShareContentType(ShareContentType.WEB_PAGE);
                        baseShareEntity.setTitle(tile);

                        // The lengths are measured with NumberUtils.getTextLength. If the URL and
                        // content together pass 140, the content is cut to what is left: with
                        // urlLen 30 and contentLen 120 the total is 150, so the content is
                        // truncated to 110.
                        long urlLen = NumberUtils.getTextLength(tarUrl);
                        long contentLen = NumberUtils.getTextLength(content);
                        if (urlLen + contentLen > 140) {
                            content = NumberUtils.truncateText((CharSequence) content, (double) (140 - urlLen));
                        }
                        baseShareEntity.setWeiboShareContent(content);

                        UmShareEntity umShareEntity = UmengShare.createUmShareEntity(view.getContext(), baseShareEntity);
                        Context context = view.getContext();
                        if (context instanceof Activity) {
                            UmengShare.shareToSina((Activity) context, umShareEntity, null);
                        } else {
                            ShareLauncher.startShareActivity(view.getContext(), ShareContentType.WEB_PAGE, baseShareEntity);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }
        // Non-scheme URLs and scheme URLs with an unknown prefix are left unhandled.
        return false;
    }

}
