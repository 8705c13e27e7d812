/*
 * Sends an alarm text and reports success as a boolean.
 */
package com.tormeria.server.logback.fs;

public interface FsAlarmService {
    boolean alarm(String messageText);
}
