/*
 * Wraps an SLF4J logger for one class. Before every level check and every logging call, it has
 * TimeLog write the milliseconds elapsed since the thread's start time into the MDC under the
 * totalTime key, then delegates with the arguments unchanged. The start time normally comes from
 * the interceptor at the start of a request; when a thread has none, the first call sets it and
 * reports 0. All timing state lives in TimeLog's thread-local and the MDC, so instances hold no
 * timing state of their own.
 */
package com.gs.ftt.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;

public class LogMonitor implements Logger {
	
	/**
	 * The SLF4J logger for the class passed to the constructor; each overridden call ends here
	 * after the timer refresh.
	 */
	private Logger logger;
	
	/**
	 * Building an instance starts the clock on the constructing thread if it has none; a start
	 * time the interceptor set earlier in the same request is kept. Other threads start their own
	 * clock on their first logged call.
	 */
	public LogMonitor(final Class<?> clazz) {
		logger = LoggerFactory.getLogger(clazz);
		TimeLog.logTime();
	}

	@Override
	public String getName() {
		// Unlike the level checks and logging calls, this leaves the MDC value untouched and logs
		// nothing.
		return logger.getName();
	}

	/**
	 * The level checks refresh the timer as well. Guarding a log call with one updates the MDC
	 * value twice.
	 */
	@Override
	public boolean isTraceEnabled() {
		TimeLog.logTime();
		return logger.isTraceEnabled();
	}

	@Override
	public void trace(String msg) {
		// Refreshing first puts the current elapsed time in the MDC before the delegate is called;
		// the refresh happens even when trace is disabled.
		TimeLog.logTime();
		logger.trace(msg);
	}

	@Override
	public void trace(String format, Object arg) {
		// Example: the interceptor started the clock at 1000 ms and this runs at 1250 ms, so
		// totalTime is "250" for this event.
		TimeLog.logTime();
		logger.trace(format, arg);
	}

	@Override
	public void trace(String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.trace(format, arg1, arg2);
	}

	@Override
	public void trace(String format, Object... arguments) {
		TimeLog.logTime();
		// The varargs array is handed on as is, so SLF4J still treats a trailing Throwable in it
		// as the exception.
		logger.trace(format, arguments);
	}

	@Override
	public void trace(String msg, Throwable t) {
		TimeLog.logTime();
		logger.trace(msg, t);
	}

	@Override
	public boolean isTraceEnabled(Marker marker) {
		// Marker overloads refresh the timer the same way and pass the marker through, so
		// marker-based filtering in the backend still applies.
		TimeLog.logTime();
		return logger.isTraceEnabled(marker);
	}

	@Override
	public void trace(Marker marker, String msg) {
		TimeLog.logTime();
		logger.trace(marker, msg);
	}

	@Override
	public void trace(Marker marker, String format, Object arg) {
		TimeLog.logTime();
		logger.trace(marker, format, arg);
	}

	@Override
	public void trace(Marker marker, String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.trace(marker, format, arg1, arg2);
	}

	@Override
	public void trace(Marker marker, String format, Object... argArray) {
		TimeLog.logTime();
		logger.trace(marker, format, argArray);
	}

	@Override
	public void trace(Marker marker, String msg, Throwable t) {
		TimeLog.logTime();
		logger.trace(marker, msg, t);
	}

	@Override
	public boolean isDebugEnabled() {
		TimeLog.logTime();
		return logger.isDebugEnabled();
	}

	@Override
	public void debug(String msg) {
		TimeLog.logTime();
		// Debug follows the same pattern: refresh the elapsed time, then delegate with the
		// arguments unchanged.
		logger.debug(msg);
	}

	@Override
	public void debug(String format, Object arg) {
		TimeLog.logTime();
		logger.debug(format, arg);
	}

	@Override
	public void debug(String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.debug(format, arg1, arg2);
	}

	@Override
	public void debug(String format, Object... arguments) {
		TimeLog.logTime();
		logger.debug(format, arguments);
	}

	@Override
	public void debug(String msg, Throwable t) {
		TimeLog.logTime();
		logger.debug(msg, t);
	}

	@Override
	public boolean isDebugEnabled(Marker marker) {
		TimeLog.logTime();
		return logger.isDebugEnabled(marker);
	}

	@Override
	public void debug(Marker marker, String msg) {
		TimeLog.logTime();
		logger.debug(marker, msg);
	}

	@Override
	public void debug(Marker marker, String format, Object arg) {
		TimeLog.logTime();
		logger.debug(marker, format, arg);
	}

	@Override
	public void debug(Marker marker, String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.debug(marker, format, arg1, arg2);
	}

	@Override
	public void debug(Marker marker, String format, Object... arguments) {
		TimeLog.logTime();
		logger.debug(marker, format, arguments);		
	}

	@Override
	public void debug(Marker marker, String msg, Throwable t) {
		TimeLog.logTime();
		logger.debug(marker, msg, t);
	}

	@Override
	public boolean isInfoEnabled() {
		TimeLog.logTime();
		return logger.isInfoEnabled();
	}

	@Override
	public void info(String msg) {
		TimeLog.logTime();
		// On a thread with no start time, the first call here starts the clock and reports 0;
		// later calls measure from that point until endLogging runs on that thread.
		logger.info(msg);
	}

	@Override
	public void info(String format, Object arg) {
		TimeLog.logTime();
		logger.info(format, arg);		
	}

	@Override
	public void info(String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.info(format, arg1, arg2);
	}

	@Override
	public void info(String format, Object... arguments) {
		TimeLog.logTime();
		logger.info(format, arguments);
	}

	@Override
	public void info(String msg, Throwable t) {
		TimeLog.logTime();
		logger.info(msg, t);
	}

	@Override
	public boolean isInfoEnabled(Marker marker) {
		TimeLog.logTime();
		return logger.isInfoEnabled(marker);
	}

	@Override
	public void info(Marker marker, String msg) {
		TimeLog.logTime();
		logger.info(marker, msg);
	}

	@Override
	public void info(Marker marker, String format, Object arg) {
		TimeLog.logTime();
		logger.info(marker, format, arg);
	}

	@Override
	public void info(Marker marker, String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.info(marker, format, arg1, arg2);	
	}

	@Override
	public void info(Marker marker, String format, Object... arguments) {
		TimeLog.logTime();
		logger.info(marker, format, arguments);
	}

	@Override
	public void info(Marker marker, String msg, Throwable t) {
		TimeLog.logTime();
		logger.info(marker, msg,t);
	}

	@Override
	public boolean isWarnEnabled() {
		TimeLog.logTime();
		return logger.isWarnEnabled();
	}

	@Override
	public void warn(String msg) {
		TimeLog.logTime();
		// Warnings get the same refresh, so each warning line carries the time elapsed up to that
		// call.
		logger.warn(msg);
	}

	@Override
	public void warn(String format, Object arg) {
		TimeLog.logTime();
		logger.warn(format,arg);
	}

	@Override
	public void warn(String format, Object... arguments) {
		TimeLog.logTime();
		logger.warn(format,arguments);
	}

	@Override
	public void warn(String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.warn(format,arg1,arg2);		
	}

	@Override
	public void warn(String msg, Throwable t) {
		TimeLog.logTime();
		logger.warn(msg,t);		
	}

	@Override
	public boolean isWarnEnabled(Marker marker) {
		TimeLog.logTime();
		return logger.isWarnEnabled(marker);
	}

	@Override
	public void warn(Marker marker, String msg) {
		TimeLog.logTime();
		logger.warn(marker,msg);
	}

	@Override
	public void warn(Marker marker, String format, Object arg) {
		TimeLog.logTime();
		logger.warn(marker,format, arg);		
	}

	@Override
	public void warn(Marker marker, String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.warn(marker,format, arg1, arg2);		
	}

	@Override
	public void warn(Marker marker, String format, Object... arguments) {
		TimeLog.logTime();
		logger.warn(marker, format, arguments);
	}

	@Override
	public void warn(Marker marker, String msg, Throwable t) {
		TimeLog.logTime();
		logger.warn(marker, msg, t);		
	}

	@Override
	public boolean isErrorEnabled() {
		TimeLog.logTime();
		return logger.isErrorEnabled();
	}

	@Override
	public void error(String msg) {
		TimeLog.logTime();
		// Errors carry the elapsed time too, so a failure's line shows how long the request had
		// run before it.
		logger.error(msg);
	}

	@Override
	public void error(String format, Object arg) {
		TimeLog.logTime();
		logger.error(format, arg);
	}

	@Override
	public void error(String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.error(format, arg1,arg2);
	}

	@Override
	public void error(String format, Object... arguments) {
		TimeLog.logTime();
		logger.error(format,arguments);
	}

	@Override
	public void error(String msg, Throwable t) {
		TimeLog.logTime();
		logger.error(msg, t);
	}

	@Override
	public boolean isErrorEnabled(Marker marker) {
		TimeLog.logTime();
		return logger.isErrorEnabled(marker);
	}

	@Override
	public void error(Marker marker, String msg) {
		TimeLog.logTime();
		logger.error(marker,msg);
	}

	@Override
	public void error(Marker marker, String format, Object arg) {
		TimeLog.logTime();
		logger.error(marker, format, arg);
	}

	@Override
	public void error(Marker marker, String format, Object arg1, Object arg2) {
		TimeLog.logTime();
		logger.error(marker, format, arg1, arg2);
	}

	@Override
	public void error(Marker marker, String format, Object... arguments) {
		TimeLog.logTime();
		logger.error(marker, format, arguments);
	}

	@Override
	public void error(Marker marker, String msg, Throwable t) {
		TimeLog.logTime();
		// Every overridden method here follows the same refresh-then-delegate order, so the MDC
		// value is set before the delegate is called.
		logger.error(marker, msg, t);
	}
}
