package com.gs.ftt.log;

import org.slf4j.Logger;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A controller of the service's own, as a user of this module writes one.
 */
@RestController
public class HelloController {
    private static final Logger LOG = new LogMonitor(HelloController.class);

    @GetMapping("/hello")
    public String hello() {
        LOG.info("hello request");
        return "hello";
    }

    @GetMapping("/boom")
    public String boom() {
        LOG.info("boom request");
        throw new IllegalStateException("boom");
    }
}
