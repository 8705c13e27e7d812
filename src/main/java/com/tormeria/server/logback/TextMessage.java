/*
 * Message body holding a single text string.
 */
package com.tormeria.server.logback;

import lombok.Data;

@Data
public class TextMessage {
    private String text;
}
