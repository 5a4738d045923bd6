package com.obdera.framework.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obdera.framework.BaseVolleyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings every request reads: assets/config.properties, with its server addresses pointed at
 * another base for a run or a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigManagerTest {

    @After
    public void keepTheFilesHosts() {
        ConfigManager.getInstance().setServerBase(null);
    }

    @Test
    public void settingsComeFromTheAssetsFileOnceTheAppHasItsContext() {
        ConfigManager config = ConfigManager.getInstance();
        config.setServerBase(null);
        BaseVolleyApplication.appContext = RuntimeEnvironment.getApplication();
        assertEquals("accmobile", config.getProperty("rootpath"));
        assertEquals("http://member.example", config.getConfig().getProperty("courseapi"));
        assertEquals("https://gateway.example/doorman/op", config.getProperty("doormanapi"));
    }

    @Test
    public void aServerBaseReplacesSchemeAndHostOfEveryAddressAndKeepsPaths() {
        BaseVolleyApplication.appContext = RuntimeEnvironment.getApplication();
        ConfigManager config = ConfigManager.getInstance();
        config.setServerBase("http://localhost:8080/");
        assertEquals("http://localhost:8080", config.getProperty("courseapi"));
        assertEquals("http://localhost:8080", config.getProperty("courseapihttps"));
        assertEquals("http://localhost:8080/doorman/op", config.getProperty("doormanapi"));
        assertEquals("http://localhost:8080/", config.getProperty("flow"));
        assertEquals("accmobile", config.getProperty("rootpath"));

        config.setServerBase("");
        assertEquals("http://member.example", config.getProperty("courseapi"));
    }
}
