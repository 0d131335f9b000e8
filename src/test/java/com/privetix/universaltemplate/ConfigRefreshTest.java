package com.privetix.universaltemplate;

import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.testsupport.Wait;
import com.privetix.universaltemplate.data.TemplateConfig;
import com.privetix.universaltemplate.domain.model.TemplateNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The framework config from the server is written to the config file and used at the next
 * load; a failed request leaves the file alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigRefreshTest extends TemplateScreens {

    /**
     * This blocks until requestConfig calls back. The result holds a Boolean on success and the
     * Integer code on failure, so callers compare against TRUE or a number.
     */
    private AtomicReference<Object> request(String url) {
        AtomicReference<Object> result = new AtomicReference<>();
        TemplateConfig.getInstance().requestConfig(url, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                result.set(ok);
            }

            @Override
            public void onFailure(int code, String message) {
                result.set(code);
            }
        });
        Wait.until(() -> result.get() != null);
        return result;
    }

    @Test
    public void serverConfigIsSavedAndUsedAtTheNextStart() throws Exception {
        // the config of this process, read from the shipped asset
        TemplateConfig.reload();
        // The shipped asset has 4 frame nodes. The single-node config below can be told apart from
        // it.
        assertEquals(4, TemplateConfig.getInstance().getFrameNodes().size());
        endpoints.frameworkConfigs.put("xifen", "{\"appId\":\"xifen\",\"frame\":[{\"title\":\"新首页\",\"pageId\":\"home2\","
                + "\"templateContainerId\":\"container_blank\",\"itemViews\":[]}],\"pages\":[]}");
        assertEquals(Boolean.TRUE, request("http://portal.example/api/framework/conf/xifen").get());
        File file = new File(app.getFilesDir(), "config/config.json");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("新首页"));

        // this process keeps its config; the next start (a new instance) reads the saved one
        assertEquals(4, TemplateConfig.getInstance().getFrameNodes().size());
        // The private constructor builds a fresh instance that reads the saved file, as a new
        // process would. The shared instance is left as it was.
        Constructor<TemplateConfig> start = TemplateConfig.class.getDeclaredConstructor();
        start.setAccessible(true);
        List<TemplateNode> frame = start.newInstance().getFrameNodes();
        assertEquals(1, frame.size());
        assertEquals("新首页", frame.get(0).getTitle());
        // This restores the shared instance from the asset for the tests that follow.
        TemplateConfig.reload();
    }

    @Test
    public void appWithoutConfigSavesNothing() {
        TemplateConfig.reload();
        // the server's error envelope carries no config, so nothing is saved
        assertEquals(-1, request("http://portal.example/api/framework/conf/xifen").get());
        assertTrue(!new File(app.getFilesDir(), "config/config.json").exists());
    }
}
