/*
 * Fallback handler, registered only when the application defines no other AlloyContentHandler
 * bean. It treats every request as not logged in, so getKey always picks the anonymous key, read
 * from configuration.
 */
package cn.k7g.alloy.ioc;

import cn.k7g.alloy.expose.AlloyContentHandler;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnMissingBean(AlloyContentHandler.class)
public class DefaultAlloyContentHandler extends AlloyContentHandler {
    /**
     * Read from the alloy.anonymous-owner-key property, with a built-in default when the property
     * is unset.
     */
    @Value("${alloy.anonymous-owner-key:1234567890123456}")
    private String anonymousOwnerKey;

    @Override
    public byte[] anonymousOwnerKey() {
        return anonymousOwnerKey.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] ownerKey() {
        return null;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public RuntimeException throwNotLoginException() {
        return new RuntimeException("仙人耶不考虑登录？");
    }
}
