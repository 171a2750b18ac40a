/*
 * Checks that a LogMonitor built for a class answers level queries the way that class's logback
 * logger does, and that it forwards messages through that logger. The test sets the logger to INFO
 * and attaches an in-memory ListAppender, so the monitor's output can be read back as events.
 * Afterwards it detaches the appender and calls TimeLog.endLogging, so timing state does not carry
 * into later tests on the same thread.
 */
package com.gs.ftt.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

class LogMonitorTest {

    @Test
    void answersLevelChecksAndForwardsAsTheClassLogger() {
        Logger delegate = (Logger) LoggerFactory.getLogger(LogMonitorTest.class);
        delegate.setLevel(Level.INFO);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        delegate.addAppender(appender);
        LogMonitor monitor = new LogMonitor(LogMonitorTest.class);
        Marker marker = MarkerFactory.getMarker("TEST");

        // Under INFO, trace and debug must be off and info, warn and error on, with or without a
        // marker.
        List<Boolean> expected = List.of(false, false, true, true, true);
        assertEquals(expected, List.of(monitor.isTraceEnabled(), monitor.isDebugEnabled(), monitor.isInfoEnabled(),
                monitor.isWarnEnabled(), monitor.isErrorEnabled()));
        assertEquals(expected, List.of(monitor.isTraceEnabled(marker), monitor.isDebugEnabled(marker),
                monitor.isInfoEnabled(marker), monitor.isWarnEnabled(marker), monitor.isErrorEnabled(marker)));

        monitor.info("timed");
        ILoggingEvent event = appender.list.get(0);
        assertEquals(LogMonitorTest.class.getName(), event.getLoggerName());
        // The forwarded event must carry totalTime in its MDC as whole digits.
        assertTrue(event.getMDCPropertyMap().get("totalTime").matches("\\d+"));
        delegate.detachAppender(appender);
        TimeLog.endLogging();
    }
}
