/*
 * Spring Boot application used by the example tests, defining two beans. The AlloyContentHandler
 * supplies fixed anonymous and owner keys and treats a request as logged in when it carries an
 * X-User header; the WebExceptionResponseHandler wraps every error message in a {"msg": ...} map,
 * and its presence is what switches on WebExceptionAdvice.
 */
package cn.k7g.alloy.example;

import cn.k7g.alloy.expose.AlloyContentHandler;
import cn.k7g.alloy.expose.WebExceptionResponseHandler;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 示例应用：README 的启动命令与测试都使用它，alloy 由自动配置加载
 */
@SpringBootApplication
public class ExampleApplication {
    /**
     * The tests import both keys to encode and decode ids on their own side.
     */
    public static final byte[] ANONYMOUS_KEY = "example-anon-key".getBytes(StandardCharsets.UTF_8);
    public static final byte[] OWNER_KEY = "example-user-key".getBytes(StandardCharsets.UTF_8);

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * 代替 DefaultAlloyContentHandler，请求头带 X-User 时视为已登录
     */
    @Bean
    public AlloyContentHandler alloyContentHandler() {
        return new AlloyContentHandler() {
            @Override
            public byte[] anonymousOwnerKey() {
                return ANONYMOUS_KEY;
            }

            @Override
            public byte[] ownerKey() {
                return OWNER_KEY;
            }

            @Override
            public boolean isLogin() {
                // Outside a request the holder returns null, which counts as not logged in.
                ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
                return attributes != null && attributes.getRequest().getHeader("X-User") != null;
            }

            @Override
            public RuntimeException throwNotLoginException() {
                // The exception is returned, not thrown, leaving the throw to the caller.
                return new RuntimeException("请先登录");
            }
        };
    }

    @Bean
    public WebExceptionResponseHandler webExceptionResponseHandler() {
        return (msg, e) -> Collections.singletonMap("msg", msg);
    }
}
