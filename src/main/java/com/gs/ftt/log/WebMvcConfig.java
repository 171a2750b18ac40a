/*
 * Registers the timing interceptor with Spring MVC for every request path, so each handled request
 * starts, refreshes and clears its thread's timer.
 */
package com.gs.ftt.log;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new ExecutionTimeInterceptor()).addPathPatterns("/**");
    }
}
