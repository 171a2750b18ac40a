/*
 * Ties the per-thread request timer to the Spring MVC handler lifecycle: the clock starts before
 * the handler runs, the elapsed value is refreshed after it returns, and the timer is cleared once
 * the request completes.
 */
package com.gs.ftt.log;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

@Component
public class ExecutionTimeInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        TimeLog.startLogging();
        // Returning true lets the request go on to the handler; false would stop the chain here.
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
        // Spring skips this when the handler throws; afterCompletion still runs and clears the
        // timer.
        TimeLog.logTime();
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        TimeLog.endLogging();
    }
}
