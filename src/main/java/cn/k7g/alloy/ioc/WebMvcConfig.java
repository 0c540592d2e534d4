/*
 * Hooks alloy into Spring MVC: it adds the alloy argument resolver and installs the alloy
 * introspector on the application's ObjectMapper.
 */
package cn.k7g.alloy.ioc;

import cn.k7g.alloy.core.objectmapper.CodeLabelEnumAnnotationIntrospector;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {
    @Autowired
    private AlloyContentResolve alloyContentResolve;

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> argumentResolvers) {
        // Added to the end of the custom resolver list, after any resolvers registered before it.
        argumentResolvers.add(alloyContentResolve);
    }

    /**
     * 为应用的 ObjectMapper 加上 alloy 的注解处理；static，不依赖本配置的实例
     */
    @Bean
    public static Jackson2ObjectMapperBuilderCustomizer alloyObjectMapperCustomizer() {
        // Any introspector already on the builder is kept as the secondary, so standard Jackson
        // annotations still apply. When there is none, Jackson's default introspector takes its
        // place.
        return builder -> builder.annotationIntrospector(introspector -> AnnotationIntrospector.pair(new CodeLabelEnumAnnotationIntrospector(),
                introspector == null ? new JacksonAnnotationIntrospector() : introspector));
    }
}
