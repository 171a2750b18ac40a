/*
 * Starts the Spring Boot application after storing a random 32-character hex identifier in the
 * MSO_ID system property.
 */
package com.gs.ftt.log;

import java.util.UUID;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(proxyBeanMethods = false)
public final class MainLog {

	private MainLog(){}

	public static void main(String[] args) {
		// Runs before the context starts, so startup code reading system properties already sees
		// the value.
		generateUID();
		SpringApplication.run(MainLog.class, args);
	}

	public static void generateUID() {
		String uuid = UUID.randomUUID().toString().replace("-","");
		System.setProperty("MSO_ID", uuid);
	}
}
