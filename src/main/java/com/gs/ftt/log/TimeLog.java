/*
 * Keeps each thread's start time in a thread-local and mirrors the elapsed milliseconds into the
 * SLF4J MDC under totalTime. startLogging sets the clock, logTime refreshes the value and starts
 * the clock if it is absent, and endLogging clears both; on a thread they are meant to run in that
 * order.
 */
package com.gs.ftt.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public final class TimeLog {
    private static final Logger LOGGER = LoggerFactory.getLogger(TimeLog.class);
    /**
     * Kept per thread so concurrent requests on different worker threads keep separate start
     * times.
     */
    private static final ThreadLocal<Long> startTimeThreadLocal = new ThreadLocal<>();

    private static final String MDC_KEY = "totalTime";

    private TimeLog() {}


    public static void startLogging() {
        //getting initial start time
        long startTime = System.currentTimeMillis();
        startTimeThreadLocal.set(startTime);
        MDC.put(MDC_KEY, "1");
    }

    public static long logTime() {
        // Lazy start: a thread with no start time gets one now, so its first reading is 0 ms.
        if (startTimeThreadLocal.get() == null) {
            startTimeThreadLocal.set(System.currentTimeMillis());
        }

        Long startTime = startTimeThreadLocal.get();
        if (startTime != null) {
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - startTime;

            // Example: a start of 1000 and a current time of 1250 give a totalTime of "250".
            MDC.put(MDC_KEY, String.valueOf(elapsedTime));
        } else {
            LOGGER.warn(" Not found started time for the message");
        }
        return startTime;
    }

    public static void endLogging() {
        Long startTime = startTimeThreadLocal.get();
        if (startTime != null) {
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            MDC.put(MDC_KEY, String.valueOf(elapsedTime));
            // Both are cleared so a pooled thread reused for the next request does not inherit
            // this start time or value.
            startTimeThreadLocal.remove();
            MDC.remove(MDC_KEY);
        } else {
            LOGGER.warn(" Not found initial time for close loggin");
        }
    }

}
