/*
 * Walks one thread through TimeLog's lifecycle. startLogging puts totalTime "1" into MDC, and
 * logTime replaces it with the milliseconds elapsed since the start. endLogging removes it, and a
 * second end without a start only logs a WARN "Not found initial time" instead of failing.
 */
package com.gs.ftt.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.slf4j.MDC;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class TimeLogTest {

    @Test
    void publishesElapsedMillisClearsOnEndAndOnlyWarnsWithoutStart(CapturedOutput output) throws InterruptedException {
        TimeLog.startLogging();
        assertEquals("1", MDC.get("totalTime"));

        // Sleeping 20 ms ensures the elapsed value is at least 20, so a reading of 21 passes.
        Thread.sleep(20);
        TimeLog.logTime();
        assertTrue(Long.parseLong(MDC.get("totalTime")) >= 20, MDC.get("totalTime"));

        TimeLog.endLogging();
        assertNull(MDC.get("totalTime"));

        // A second end finds no start: it only warns.
        TimeLog.endLogging();
        assertNull(MDC.get("totalTime"));
        assertTrue(output.getOut().contains("WARN") && output.getOut().contains("Not found initial time"), output.getOut());
    }
}
