/*
 * Checks that an alarm call returns true right away and that the message is later printed as a
 * text-type FeiShuMessage. Both the Spring-injected service and a FeiShuAlarm built directly with
 * a webhook URL are tested. Captured stdout is polled with Awaitility until each expected line
 * appears.
 */
package com.tormeria.server.logback.fs;

import static org.awaitility.Awaitility.await;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class FeiShuAlarmTest {
    @Autowired
    private FsAlarmService fsAlarmService;

    @Test
    void alarmPrintsTextMessageOnThePool(CapturedOutput output) {
        assertTrue(fsAlarmService.alarm("disk full"));
        // built without Spring, the alarm still queues and prints
        assertTrue(new FeiShuAlarm("http://localhost/hook").alarm("cpu high"));
        for (String text : new String[]{"disk full", "cpu high"}) {
            // Polling is needed because printing can happen after alarm returns. The expected line
            // is the message's toString, with the text placed in a JSON content object.
            await().until(() -> output.getOut().contains(
                    "发送http消息：FeiShuMessage(msg_type=text, content={\"text\":\"" + text + "\"})"));
        }
    }
}
