/*
 * Encrypts objects to URL-safe strings and decrypts them back, using AES with a key that depends
 * on login state. Subclasses supply the anonymous and owner keys and the login check. Once Spring
 * runs register, the instance is reachable statically through current() for the Jackson
 * serializers. encodeObject writes JSON and then encrypts it. decodeObject decrypts and parses,
 * retrying with the anonymous key when the first attempt fails.
 */
package cn.k7g.alloy.expose;

import cn.k7g.alloy.exception.AlloyContentDecodeException;
import cn.k7g.alloy.exception.AlloyContentEncodeException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.annotation.PostConstruct;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AlloyContentHandler {
    /**
     * Boxed and primitive numeric and boolean types plus String, all listed as both forms where
     * both exist.
     */
    public final static Class[] BASIC_TYPE = new Class[]{
            Long.class, String.class, Integer.class,
            long.class, int.class,
            Boolean.class, boolean.class,
            Byte.class, byte.class,
            Double.class, double.class,
            Float.class, float.class,
            Short.class, short.class
    };
    /**
     * 应用中生效的 handler，供 Jackson 的序列化器使用
     */
    private static AlloyContentHandler current;
    @Autowired
    private ObjectMapper objectMapper;

    public static AlloyContentHandler current() {
        return current;
    }

    /**
     * Runs after injection. Each handler bean that registers replaces the static instance, and
     * current() returns null until one has done so.
     */
    @PostConstruct
    public void register() {
        current = this;
    }

    public abstract byte[] anonymousOwnerKey();

    public abstract byte[] ownerKey();

    public abstract boolean isLogin();

    public abstract RuntimeException throwNotLoginException();

    public byte[] getKey() {
        return getKey(false);
    }

    /**
     * Uses the anonymous key when forceAny is set or nobody is logged in, otherwise the owner key.
     * Its length is brought up to the next AES key size of 16, 24 or 32 bytes.
     */
    public byte[] getKey(boolean forceAny) {
        final byte[] key = (forceAny || !isLogin()) ? anonymousOwnerKey() : ownerKey();
        // Examples: a 10-byte key is padded to 16 bytes, a 20-byte key to 24, a 30-byte key to 32,
        // and a 33-byte key is rejected.
        if (key.length > 32) {
            throw new RuntimeException("alloy key 长度不能超过32");
        } else if (key.length == 16 || key.length == 24 || key.length == 32) {
            return key;
        } else if (key.length < 16) {
            return fill(key, 16);
        } else if (key.length < 24) {
            return fill(key, 24);
        } else {
            return fill(key, 32);
        }
    }

    /**
     * Copies the key and pads the tail with the ASCII '0' character, so the same short key always
     * expands to the same full key. The len argument must be at least the key length.
     */
    public byte[] fill(byte[] key, int len) {
        final byte[] nk = new byte[len];
        System.arraycopy(key, 0, nk, 0, key.length);
        for (int i = key.length; i < nk.length; i++) {
            nk[i] = '0';
        }
        return nk;
    }

    public static String decode(String value, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // ECB mode with PKCS5 padding. encode must use the same transformation for round trips
            // to work.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // The input must be URL-safe Base64, matching encode's output. Bad Base64, a wrong key
            // or bad padding all end in AlloyContentDecodeException.
            byte[] decryptedBytes = cipher.doFinal(Base64.getUrlDecoder().decode(value));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AlloyContentDecodeException("无效的alloy content", e);
        }
    }

    public static String encode(String originId, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encryptedBytes = cipher.doFinal(originId.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().encodeToString(encryptedBytes);
        } catch (Exception e) {
            throw new AlloyContentEncodeException("加密失败", e);
        }
    }

    /**
     * Tries the current key first. Any failure, whether decryption or JSON parsing, triggers a
     * retry with the anonymous key. This lets content encrypted while logged out still be read
     * after login.
     */
    public <T> T decodeObject(String content, Class<T> dataType) throws JsonProcessingException {
        String originContent;
        try {
            originContent = decode(content, getKey());
            return objectMapper.readValue(originContent, dataType);
        } catch (Exception e) {
            // fall back to the anonymous key
            originContent = decode(content, getKey(true));
        }
        // Content decrypted with the anonymous key is parsed here. A parse error now surfaces as
        // JsonProcessingException.
        return objectMapper.readValue(originContent, dataType);
    }

    /**
     * Encrypts with getKey(), so output made while logged in can only be read back with the same
     * owner key or through the anonymous fallback.
     */
    public String encodeObject(Object o) throws JsonProcessingException {
        return encode(objectMapper.writeValueAsString(o), getKey());
    }
}
