/*
 * Boots the MainLog application on a random port and checks what it prints to the captured
 * console. Request lines must carry the MSO_ID system property and an elapsed-millisecond figure,
 * and a failing request must leave no totalTime in MDC. It also checks that generateUID replaces
 * the id on each call. The id is generated once before the context starts and kept in msoId for
 * the pattern check. TestRestTemplate makes a real HTTP round trip, while MockMvc runs the request
 * in process.
 */
package com.gs.ftt.log;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = MainLog.class, webEnvironment = WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class MainLogTest {
    private static String msoId;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private MockMvc mockMvc;

    /** As main does, before the application starts. */
    @BeforeAll
    static void generateIdBeforeStart() {
        MainLog.generateUID();
        msoId = System.getProperty("MSO_ID");
    }

    @Test
    void requestLogLineShowsIdAndElapsedMillis(CapturedOutput output) {
        rest.getForObject("/hello", String.class);

        // The id goes into the regex as is; 32 lowercase hex characters have no special meaning
        // there.
        Pattern line = Pattern.compile("\\[" + msoId + "\\] \\[\\d+ ms\\] com\\.gs\\.ftt\\.log\\.HelloController : hello request");
        assertTrue(line.matcher(output.getOut()).find(), output.getOut());
    }

    @Test
    void failedRequestStillClearsTheClock(CapturedOutput output) {
        // The /boom handler throws, and the failure surfaces out of perform; the test only checks
        // that some exception is thrown.
        assertThrows(Exception.class, () -> mockMvc.perform(get("/boom")));

        assertNull(MDC.get("totalTime"));
        // A further end with no start prints the "Not found initial time" warning, which the
        // captured output is then checked for.
        TimeLog.endLogging();
        assertTrue(output.getOut().contains("Not found initial time"));
    }

    @Test
    void generateUIDSetsNewHexId() {
        MainLog.generateUID();
        String first = System.getProperty("MSO_ID");
        MainLog.generateUID();

        // The first id must be 32 lowercase hex characters, and a second call must give a
        // different value.
        assertTrue(first.matches("[0-9a-f]{32}"), first);
        assertNotEquals(first, System.getProperty("MSO_ID"));
    }
}
