/*
 * Starts a minimal context with an ObjectMapper bean and DefaultAlloyContentHandler imported as
 * auto-configuration, sets alloy.anonymous-owner-key, and checks that getKey() returns that
 * setting's UTF-8 bytes.
 */
package cn.k7g.alloy.ioc;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class DefaultAlloyContentHandlerTest {
    @Test
    void anonymousKeyComesFromTheSetting() {
        new ApplicationContextRunner()
                .withBean(ObjectMapper.class)
                .withUserConfiguration(Application.class)
                .withPropertyValues("alloy.anonymous-owner-key=app-own-key-0016")
                .run(context -> assertArrayEquals("app-own-key-0016".getBytes(StandardCharsets.UTF_8),
                        context.getBean(DefaultAlloyContentHandler.class).getKey()));
    }

    /**
     * Configuration class whose only role is importing DefaultAlloyContentHandler.
     */
    @ImportAutoConfiguration(DefaultAlloyContentHandler.class)
    static class Application {
    }
}
