/*
 * Spring MVC argument resolver for controller parameters marked @AlloyContent: it reads the
 * request parameter of the same name and decrypts it into the parameter's declared type with the
 * injected AlloyContentHandler.
 */
package cn.k7g.alloy.ioc;

import cn.k7g.alloy.annotation.AlloyContent;
import cn.k7g.alloy.expose.AlloyContentHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

/**
 * 解密带有 @AlloyContent 的同名请求参数
 */
@Component
public class AlloyContentResolve implements HandlerMethodArgumentResolver {
    @Autowired
    private AlloyContentHandler alloyContentHandler;

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.hasParameterAnnotation(AlloyContent.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        // Matching is by the Java parameter name, so /item?id=... fills a parameter named id.
        String content = webRequest.getParameter(parameter.getParameterName());
        // An absent parameter resolves to null without calling the decoder.
        if (content == null) {
            return null;
        }
        // For a Long parameter the result is a Long, e.g. 42 in the example.
        return alloyContentHandler.decodeObject(content, parameter.getParameterType());
    }
}
